/*
 * Lists chat conversations from two sources: FriendController fills the static mFriendMap, and the
 * Rong IM client holds the private messages under each friend's id. showConversations keeps only
 * friends whose conversation is non-empty, then redraws the list and the empty notice. It runs on
 * each friend list, on resume and, through the UI thread, on every MessageReceivedEvent. The
 * EventBus registration made in initEvents is undone in onDestroyView.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.event.MessageReceivedEvent;
import cn.velravo.webexpo.util.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.user.model.Person;
import network.user.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The chat conversations: every friend with messages, with the last one; a tap opens the
 * conversation. The friends are kept in mFriendMap by their id, where the chat screens look up
 * names and avatars.
 */
public class MessageFragment extends WebExpoFragment implements IFriendCallback {

    /**
     * Static, so it outlives this fragment. Keys are the id as a decimal string, the same form
     * passed to the IM client as the conversation target.
     */
    public static HashMap<String, Person> mFriendMap = new HashMap<String, Person>();

    private ListView lvConversation;
    private TextView tvNoContent;
    private BaseListAdapter<Person> mAdapter;
    private FriendController mFriendController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once, before the parent's onCreateView runs, so a return to the tab reuses
        // the existing view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_message, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        lvConversation = (ListView) findViewById(R.id.lv_conversation);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);

        mAdapter = new BaseListAdapter<Person>(mActivity, new ArrayList<Person>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_conversation, parent, false);
                }
                Person friend = getItem(position);
                NetworkUtils.displayAvatar(friend.avatarurl, friend.gender, (ImageView) ViewHolder.get(convertView, R.id.avatar));
                ((TextView) ViewHolder.get(convertView, R.id.name)).setText(Utils.getName(friend));
                // Each bound row fetches the conversation's messages again and previews the list's
                // final element; an empty list shows a blank line.
                List<Message> messages = RongIMClient.getInstance()
                        .getMessages(Conversation.ConversationType.PRIVATE, friend.id + "");
                ((TextView) ViewHolder.get(convertView, R.id.tv_last_message))
                        .setText(messages.isEmpty() ? "" : getPreview(messages.get(messages.size() - 1).getContent()));
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Person friend = (Person) values;
                // The friend's id string is the chat target, and the display name comes from
                // Utils.getName.
                RongIM.getInstance().startPrivateChat(mActivity, friend.id + "", Utils.getName(friend));
            }
        });
        lvConversation.setAdapter(mAdapter);

        // Created after the adapter; updateInfo skips reloading while it is still null.
        mFriendController = new FriendController(mActivity, this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // EventBus throws if the same subscriber registers twice, so a repeated initEvents checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mFriendController.getFriendList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on resume from the current mFriendMap, so messages that came while the tab was
        // hidden are shown.
        showConversations();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The user signed in or changed: the friends are loaded again.
     */
    @Override
    public void updateInfo() {
        super.updateInfo();
        if (mFriendController != null) {
            mFriendController.getFriendList(false);
        }
    }

    @Subscribe
    public void onEvent(MessageReceivedEvent event) {
        // With the default posting thread mode, the event is delivered on whatever thread posted
        // it, so the refresh goes through runOnUiThread. Without an activity the event is dropped.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConversations();
                }
            });
        }
    }

    /**
     * The friends with at least one message.
     */
    private void showConversations() {
        // Before initViews has created the adapter, the call does nothing.
        if (mAdapter == null) {
            return;
        }
        ArrayList<Person> conversations = new ArrayList<Person>();
        // HashMap order is not defined, so the rows keep no stable order between refreshes.
        for (Person friend : mFriendMap.values()) {
            if (!RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.id + "").isEmpty()) {
                conversations.add(friend);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(conversations);
        // The empty notice also shows while mFriendMap is empty, for example before the first
        // friend list arrives.
        tvNoContent.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String getPreview(MessageContent content) {
        // Text is shown as it is, and voice and image messages as bracketed labels. Any other
        // content, including null, gets the generic new-message line.
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        }
        return "您有新的消息";
    }

    @Override
    public void onGetFriendList(boolean success, ArrayList<Person> friends, String errorMsg) {
        // A failed request or a null list keeps the previous map. A success replaces it whole, so
        // removed friends disappear and a repeated id keeps the later entry.
        if (success && friends != null) {
            mFriendMap.clear();
            for (Person friend : friends) {
                mFriendMap.put(friend.id + "", friend);
            }
            showConversations();
        }
    }

    @Override
    public void onGetFriendInvitorList(boolean success, ArrayList<Person> data, String errorMsg) {
    }

    @Override
    public void onAcceptFriend(boolean success, String errorMsg) {
    }

    @Override
    public void onDeclineFriend(boolean success, String errorMsg) {
    }

    @Override
    public void onGetFriendship(boolean success, int data, String errorMsg) {
    }

    @Override
    public void onInviteFriend(boolean success, String email, String errorMsg) {
    }

    @Override
    public void onDeleteFriend(boolean success, long data, String errorMsg) {
    }
}
