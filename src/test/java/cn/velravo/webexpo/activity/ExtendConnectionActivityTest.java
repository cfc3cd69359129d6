/*
 * Covers the connection entry of the contacts screen. The @Before signs in user 13800000001 and
 * seeds a third user plus a friend record from uid 1 to invitee 2. Each test opens
 * ContactActivity, waits for the profile and taps the connection container. With status 100 set on
 * user 1, that tap starts ExtendConnectionActivity, where rows are found by their name text and
 * the add button is checked before and after inviting. Without it, the tap starts ConfirmActivity
 * asking for verification.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.pattern.dialog.ConfirmActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * C6: a verified user opens the extended connections from the contacts and invites someone;
 * an unverified one is asked to verify first.
 */
public class ExtendConnectionActivityTest extends JobTestBase {

    @Before
    public void people() throws Exception {
        signIn("13800000001", "expo1234");
        // User 3 has no friend record, so the test expects that row's button to offer adding.
        sStandIn.getRecords().insert("user", ContactActivityTest.json("{\"id\":3,\"username\":\"13800000003\",\"fullname\":\"王芳\",\"company\":\"温州电器\",\"title\":\"经理\"}"));
        // With status 1, this record is the one the test expects to show as an already added row.
        sStandIn.getRecords().insert("friend", ContactActivityTest.json("{\"uid\":1,\"invitee\":2,\"status\":1}"));
    }

    /**
     * The click is made only once the application holds mPersonProfile, the profile whose status
     * the two tests set differently.
     */
    private static ContactActivity contactsWithProfile() throws Exception {
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WebExpoApplication.getInstance().mPersonProfile != null;
            }
        });
        contacts.findViewById(R.id.connection_container).performClick();
        return contacts;
    }

    /**
     * Polls through await until a RecyclerView under root has a laid-out child whose name text
     * equals name, and returns that child. Returning null means not yet, so await keeps retrying.
     * Only children that are currently attached are searched.
     */
    private static View row(final View root, final String name) throws Exception {
        return await(new Callable<View>() {
            @Override
            public View call() {
                RecyclerView list = (RecyclerView) find(root, RecyclerView.class);
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    TextView text = (TextView) list.getChildAt(i).findViewById(R.id.name);
                    if (text != null && name.equals(text.getText().toString())) {
                        return list.getChildAt(i);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Depth-first search of the view tree, root included. Returns the first view that is an
     * instance of type, or null if there is none.
     */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void inviteSomeoneFromTheExtendedConnections() throws Exception {
        // Setting status 100 on user 1 is what leads to the extended list. The other test leaves
        // it unset and gets the verify prompt.
        sStandIn.getRecords().find("user", "1", "id").addProperty("status", 100);
        ContactActivity contacts = contactsWithProfile();
        Intent next = nextStarted(contacts);
        assertEquals(ExtendConnectionActivity.class.getName(), next.getComponent().getClassName());

        final ExtendConnectionActivity extend = Robolectric.buildActivity(ExtendConnectionActivity.class, next).setup().get();
        View root = extend.findViewById(android.R.id.content);
        assertEquals("已添加", ((TextView) row(root, "李雨").findViewById(R.id.add_friend)).getText().toString());
        TextView add = (TextView) row(root, "王芳").findViewById(R.id.add_friend);
        assertEquals("加好友", add.getText().toString());
        // The invite must produce the toast, a friendship record from 1 to 3 and a changed label.
        // The row is looked up again afterwards because the list may rebind its views.
        add.performClick();
        awaitToast("您已发送验证申请");
        assertNotNull(ContactActivityTest.friendship(1, 3));
        assertEquals("已邀请", ((TextView) row(root, "王芳").findViewById(R.id.add_friend)).getText().toString());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyFirst() throws Exception {
        ContactActivity contacts = contactsWithProfile();
        Intent next = nextStarted(contacts);
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先完成您的身份验证", next.getStringExtra("content"));
    }
}
