/*
 * Runs a private chat through the RongIM client. After signing in and storing an accepted
 * friendship from 1 to 2, the test waits for the client to connect. It then opens the chat from
 * the contact detail, sends a text and reads the message tab's conversation list. The main tab
 * activity is built first and kept, because the message tab checked at the end is the one inside
 * it. find searches a view tree for the first view of a given class, which is how the input box
 * and the send button are reached.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.MessageFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * C5: a private chat opened from a contact's "send message" button; the message tab then lists
 * the conversation with its last message.
 */
public class ConversationActivityTest extends JobTestBase {

    @Test
    public void chatWithAFriendAndSeeItOnTheMessageTab() throws Exception {
        signIn("13800000001", "expo1234");
        // The friendship puts user 2 in the contact list that the chat is opened from.
        sStandIn.getRecords().insert("friend", ContactActivityTest.json("{\"uid\":1,\"invitee\":2,\"status\":1}"));
        // a user without a photo has an empty photo address (the chat screen parses it as a Uri)
        sStandIn.getRecords().find("user", "2", "id").addProperty("avatarurl", "");
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // the device's task list, which the chat notification reads, holds the app's task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The chat is opened only after the client reports a connection, so the message below is
        // sent on a connected client.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RongIMClient.getInstance().isConnected();
            }
        });

        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ContactActivityTest.row((ListView) contacts.findViewById(R.id.list), R.id.name, "李雨").findViewById(R.id.root).performClick();
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, nextStarted(contacts)).setup().get();
        detail.findViewById(R.id.tv_send_msg).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read from getComponent,
        // so the check holds however the intent is addressed.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
        assertEquals(ConversationActivity.class.getName(), screen.activityInfo.name);

        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("李雨", ((TextView) conversation.findViewById(R.id.top_bar_title)).getText().toString());
        ViewGroup box = (ViewGroup) conversation.findViewById(R.id.conversation);
        ((EditText) find(box, EditText.class)).setText("明天展位见");
        // The first Button under the conversation view is taken as the send button.
        find(box, Button.class).performClick();
        // The last message of the private conversation with target id 2 must be the text just
        // sent.
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "2");
        assertEquals("明天展位见", ((TextMessage) sent.get(sent.size() - 1).getContent()).getContent());
        // The sent text must also appear in the chat view; with part true, a text that contains it
        // is enough.
        assertNotNull(ContactActivityTest.row(box, "明天展位见", true));

        main.findViewById(R.id.tab_3).performClick();
        MessageFragment messages = null;
        // The last MessageFragment in the list is the one used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                messages = (MessageFragment) fragment;
            }
        }
        View row = ContactActivityTest.row((ListView) messages.getView().findViewById(R.id.lv_conversation), R.id.name, "李雨");
        assertEquals("明天展位见", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
    }

    /**
     * Depth-first search that tests the root first; it returns the first view that is an instance
     * of type, or null.
     */
    private static View find(View root, Class<?> type) {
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
}
