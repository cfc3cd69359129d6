// Stand-in for io.rong.imkit.fragment.ConversationFragment (the chat SDK's kit; not served): the
// messages of one conversation, oldest first, with a box to send a text message through the
// in-process chat client. While it shows, its conversation counts as read.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    private String mTargetId;
    private LinearLayout mMessageList;
    private ScrollView mScrollView;

    /**
     * uri names the conversation: its last path segment is the type (private, group), its
     * targetId parameter the other end.
     */
    public void setUri(Uri uri) {
        if (uri == null) {
            return;
        }
        mTargetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.name().equalsIgnoreCase(type)) {
                mConversationType = t;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        mScrollView = new ScrollView(getActivity());
        mMessageList = new LinearLayout(getActivity());
        mMessageList.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mMessageList);
        root.addView(mScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // The input row sends plain text only, whereas the kit's own conversation input bar also
        // offers voice recording, an emoji board and plugins such as sending pictures.
        LinearLayout inputRow = new LinearLayout(getActivity());
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(getActivity());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        inputRow.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text) || mTargetId == null) {
                    return;
                }
                RongIMClient client = RongIMClient.getInstance();
                TextMessage content = new TextMessage(text);
                if (RongIM.getInstance().isMessageAttachedUserInfo() && client.getCurrentUserId() != null) {
                    content.setUserInfo(RongIM.getInstance().getUserInfo(client.getCurrentUserId()));
                }
                if (client.sendMessage(mConversationType, mTargetId, content) == null) {
                    Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                input.setText("");
                showMessages();
            }
        });
        showMessages();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTargetId != null) {
            RongIMClient.getInstance().openConversation(mConversationType, mTargetId);
        }
        showMessages();
    }

    @Override
    public void onPause() {
        if (mTargetId != null) {
            RongIMClient.getInstance().closeConversation(mConversationType, mTargetId);
        }
        super.onPause();
    }

    private void showMessages() {
        if (mMessageList == null || mTargetId == null) {
            return;
        }
        mMessageList.removeAllViews();
        for (Message message : RongIMClient.getInstance().getMessages(mConversationType, mTargetId)) {
            // Each message becomes one plain "name: text" line, with no avatar or bubble as the
            // kit's own conversation list draws them.
            TextView line = new TextView(getActivity());
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            line.setPadding(padding, padding / 2, padding, padding / 2);
            line.setText(senderName(message) + ": " + describe(message.getContent()));
            mMessageList.addView(line);
        }
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private static String senderName(Message message) {
        UserInfo userInfo = message.getContent() == null ? null : message.getContent().getUserInfo();
        if (userInfo == null) {
            userInfo = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return String.valueOf(message.getSenderUserId());
    }

    private static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof ImageMessage) {
            // A picture or voice message shows only as a bracketed label here, where the kit's own
            // fragment shows an image thumbnail or a playable voice bubble.
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        return "";
    }
}
