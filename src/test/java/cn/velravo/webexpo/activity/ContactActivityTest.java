/*
 * Tests the contacts screens against friend records in sStandIn. Before each test, 13800000001
 * signs in, a third user is added and a friendship from 1 to 2 with status 1 is stored. Each test
 * builds its screens with Robolectric from the intents the previous screen started. It then checks
 * both what is shown and the friend records left behind. friendship reads those records by uid and
 * invitee, and the row helpers find views in adapters or view trees; json and row are public so
 * ConversationActivityTest reuses them.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.ContactsFragment;
import cn.velravo.webexpo.fragment.MineFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * C1-C4: the friends list (from the Mine tab), finding and inviting a friend, accepting a
 * request, and a contact's detail with its actions.
 */
public class ContactActivityTest extends JobTestBase {

    /**
     * Parses text into a JsonObject for inserting records; it throws if the text is not a JSON
     * object.
     */
    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Runs before every test, so each one starts signed in with an accepted friendship from 1 to 2
     * and a user 3 who has no friendship yet.
     */
    @Before
    public void friends() throws Exception {
        signIn("13800000001", "expo1234");
        // User 3's qr value, U1003, is the code aScannedCodeInvitesItsUser hands back as a scan
        // result.
        sStandIn.getRecords().insert("user", json("{\"id\":3,\"username\":\"13800000003\",\"cellphone\":\"13800000003\",\"fullname\":\"王芳\",\"qr\":\"U1003\"}"));
        sStandIn.getRecords().insert("friend", json("{\"uid\":1,\"invitee\":2,\"status\":1}"));
    }

    /** The row of the list whose view holds the text, made as the list makes it. */
    public static View row(final ListView list, final int textId, final String text) throws Exception {
        // Each try asks the adapter to make every row afresh, so the match is on rows as the
        // adapter draws them, not only those on screen. The callable returns null when no row
        // matches, and the result of await is what row returns.
        return await(new Callable<View>() {
            @Override
            public View call() {
                ListAdapter adapter = list.getAdapter();
                // A null adapter counts as an empty list, so the lookup returns null until an
                // adapter is set.
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    // Passing a null convertView makes the adapter build a new row view on every
                    // call.
                    View row = adapter.getView(i, null, list);
                    TextView view = (TextView) row.findViewById(textId);
                    if (view != null && text.equals(view.getText().toString())) {
                        return row;
                    }
                }
                return null;
            }
        });
    }

    /**
     * Finds the friend record going from uid to invitee, or null if none exists. Direction
     * matters: (1, 3) and (3, 1) are different records.
     */
    public static JsonObject friendship(long uid, long invitee) {
        Map<String, String> filter = new HashMap<>();
        filter.put("uid", String.valueOf(uid));
        filter.put("invitee", String.valueOf(invitee));
        // The same select runs twice, once to test for no match and once to take the first match.
        return sStandIn.getRecords().select("friend", filter, true).isEmpty() ? null
                : sStandIn.getRecords().select("friend", filter, true).get(0);
    }

    private static ContactActivity contacts() {
        return Robolectric.buildActivity(ContactActivity.class).setup().get();
    }

    @Test
    public void friendsAndNewRequestDotShowFromTheMineTab() throws Exception {
        // A pending request from 3 to 1 (status 0) is what the new-request dot is expected to show
        // for.
        sStandIn.getRecords().insert("friend", json("{\"uid\":3,\"invitee\":1,\"status\":0}"));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        // Every fragment is checked and only the MineFragment is clicked; if there is none, no
        // click happens and the assertion below fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                fragment.getView().findViewById(R.id.my_friend).performClick();
            }
        }
        Intent next = nextStarted(main);
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, next).setup().get();
        // 李雨 is the row for the friend stored in the setup; aContactsActionsAndDeletingThem shows
        // the same row carrying 13800000002.
        assertNotNull(row((ListView) contacts.findViewById(R.id.list), R.id.name, "李雨"));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.iv_new_message).getVisibility());
    }

    @Test
    public void searchAUserAndInviteThem() throws Exception {
        ContactActivity contacts = contacts();
        contacts.findViewById(R.id.tv_right_2).performClick();
        Intent next = nextStarted(contacts);
        assertEquals(SearchFriendActivity.class.getName(), next.getComponent().getClassName());
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class, next).setup().get();
        EditText box = (EditText) search.findViewById(R.id.search);
        box.setText("王芳");
        // The search is started as the keyboard's search key would start it, through the editor
        // action.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(row((ListView) search.findViewById(R.id.list_view), R.id.name, "王芳"));

        // A phone number typed in the contacts' own search offers to invite: the search runs at once.
        EditText contactSearch = (EditText) contacts.findViewById(R.id.search);
        contactSearch.setText("王");
        // A partial name leaves the invite button disabled, while the full phone number set next
        // enables it.
        assertFalse(contacts.findViewById(R.id.tv_invite).isEnabled());
        contactSearch.setText("13800000003");
        contacts.findViewById(R.id.tv_invite).performClick();
        next = nextStarted(contacts);
        assertTrue(next.getBooleanExtra("auto_search", false));
        search = Robolectric.buildActivity(SearchFriendActivity.class, next).setup().get();
        // row returns the matching row view, and the click goes to that row's root view.
        row((ListView) search.findViewById(R.id.list_view), R.id.name, "王芳").findViewById(R.id.root).performClick();
        next = nextStarted(search);
        assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());

        final AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.findViewById(R.id.add_friend_view).getVisibility() == View.VISIBLE;
            }
        });
        add.findViewById(R.id.add_friend_view).performClick();
        awaitToast("邀请好友成功");
        // The invite is stored from 1 to 3 with status 0, the pending state that the accept test
        // later turns into 1.
        assertEquals(0, friendship(1, 3).get("status").getAsInt());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aScannedCodeInvitesItsUser() throws Exception {
        ContactActivity contacts = contacts();
        ContactsFragment fragment = (ContactsFragment) contacts.getSupportFragmentManager().findFragmentById(R.id.f_contact);
        // the code as the scanner hands it back
        fragment.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("QR_CODE", "U1003"));
        awaitToast("邀请已发送!");
        // Only the record's existence is checked here, not its status.
        assertNotNull(friendship(1, 3));
    }

    @Test
    public void acceptAFriendRequest() throws Exception {
        // The pending request goes from 3 to 1, so user 1 receives it.
        sStandIn.getRecords().insert("friend", json("{\"uid\":3,\"invitee\":1,\"status\":0}"));
        ContactActivity contacts = contacts();
        contacts.findViewById(R.id.new_message_container).performClick();
        Intent next = nextStarted(contacts);
        assertEquals(NewMessageActivity.class.getName(), next.getComponent().getClassName());

        NewMessageActivity requests = Robolectric.buildActivity(NewMessageActivity.class, next).setup().get();
        View row = row((ListView) requests.findViewById(R.id.list_view), R.id.tv_name, "王芳");
        assertEquals("接受", ((TextView) row.findViewById(R.id.tv_accept_friend)).getText().toString());
        row.findViewById(R.id.tv_accept_friend).performClick();
        awaitToast("已接受好友邀请");
        // Accepting sets the request's own record, from 3 to 1, to status 1.
        assertEquals(1, friendship(3, 1).get("status").getAsInt());
    }

    @Test
    public void aContactsActionsAndDeletingThem() throws Exception {
        ContactActivity contacts = contacts();
        row((ListView) contacts.findViewById(R.id.list), R.id.name, "李雨").findViewById(R.id.root).performClick();
        Intent next = nextStarted(contacts);
        assertEquals(ContactDetailActivity.class.getName(), next.getComponent().getClassName());

        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, next).setup().get();
        assertEquals("13800000002", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());
        detail.findViewById(R.id.iv_call).performClick();
        // The dial intent is read straight from the shadow and carries the contact's number as a
        // tel: URI.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        // A long press on the mobile row copies the number; both the toast and the clipboard's
        // first item are checked.
        detail.findViewById(R.id.ll_mobile_container).performLongClick();
        assertEquals("手机号已复制到剪贴板", latestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.tv_right_0).performClick();
        // The latest popup window is the menu opened by the title's right button, and its delete
        // item is found by its text.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(menu.getContentView(), "删除").performClick();
        awaitToast("您已成功取消好友");
        assertNull(friendship(1, 2));
        assertTrue(detail.isFinishing());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("cancel_friend", false));
    }

    /** The view in the tree that shows the text. */
    public static View row(View root, String text) {
        // Matches the whole text only.
        return row(root, text, false);
    }

    /** The view in the tree that shows the text (or, with part, a text holding it). */
    public static View row(View root, String text, boolean part) {
        // With part false the view's whole text must equal text; with part true it only has to
        // contain it. The view itself is tested before its children, so the first match in
        // depth-first order wins.
        if (root instanceof TextView && (part ? ((TextView) root).getText().toString().contains(text)
                : text.contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text, part);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the tree matches.
        return null;
    }
}
