// Stand-in for io.rong.imlib.RongIMClient (the chat SDK is not served): an in-process chat client.
// It keeps the messages of every conversation in memory; a message sent is delivered at once to
// the receive listener, as the server would hand it on, and counts as unread in its conversation
// until that conversation is shown. There is no server: connecting takes the token as the user's
// id.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    public enum ErrorCode {
        /**
         * The client is not connected.
         */
        NOT_CONNECTED
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        /**
         * The token is empty.
         */
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            /**
             * Another client signed in with the same user; the in-process client never sees one.
             */
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /**
         * left is how many messages are still to come in this batch.
         */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient sInstance = new RongIMClient();
    private static OnReceiveMessageListener sReceiveMessageListener;

    private final List<Message> mMessages = new ArrayList<>();
    private final Map<String, Integer> mUnread = new HashMap<>();
    private final List<Runnable> mUnreadChangeListeners = new ArrayList<>();
    private ConnectionStatusListener mConnectionStatusListener;
    private String mCurrentUserId;
    private boolean mConnected;
    private String mOpenConversation;
    private int mNextMessageId = 1;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /**
     * The in-process client needs nothing from the context.
     */
    public static void init(Context context) {
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /**
     * Signs the user in: the token is taken as the user's id, and an empty one is refused.
     */
    public void connect(String token, ConnectCallback callback) {
        if (token == null || token.length() == 0) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        mCurrentUserId = token;
        mConnected = true;
        notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(mCurrentUserId);
        }
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        mConnectionStatusListener = listener;
    }

    private void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (mConnectionStatusListener != null) {
            mConnectionStatusListener.onChanged(status);
        }
    }

    public void disconnect() {
        if (mConnected) {
            mConnected = false;
            notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /**
     * Disconnects and forgets the user.
     */
    public void logout() {
        disconnect();
        mCurrentUserId = null;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    /**
     * Stores content as a message from the current user to targetId and delivers it to the receive
     * listener; unread unless its conversation is shown. Null when not connected.
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (!mConnected) {
            return null;
        }
        Message message = new Message(mNextMessageId++, type, targetId, mCurrentUserId, content);
        mMessages.add(message);
        String key = key(type, targetId);
        if (!key.equals(mOpenConversation)) {
            Integer count = mUnread.get(key);
            mUnread.put(key, count == null ? 1 : count + 1);
            notifyUnreadChanged();
        }
        if (sReceiveMessageListener != null) {
            sReceiveMessageListener.onReceived(message, 0);
        }
        return message;
    }

    /**
     * The messages of one conversation, oldest first.
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = new ArrayList<>();
        for (Message message : mMessages) {
            if (key(type, targetId).equals(key(message.getConversationType(), message.getTargetId()))) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * The conversation is on screen: its messages are read, and new ones stay read while it shows.
     */
    public void openConversation(Conversation.ConversationType type, String targetId) {
        mOpenConversation = key(type, targetId);
        if (mUnread.remove(mOpenConversation) != null) {
            notifyUnreadChanged();
        }
    }

    public void closeConversation(Conversation.ConversationType type, String targetId) {
        if (key(type, targetId).equals(mOpenConversation)) {
            mOpenConversation = null;
        }
    }

    /**
     * Unread messages in all conversations of the given types.
     */
    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Map.Entry<String, Integer> entry : mUnread.entrySet()) {
            for (Conversation.ConversationType type : types) {
                if (entry.getKey().startsWith(type + ":")) {
                    count += entry.getValue();
                }
            }
        }
        return count;
    }

    /**
     * Runs listener each time an unread count changes.
     */
    public void addUnreadChangeListener(Runnable listener) {
        mUnreadChangeListeners.add(listener);
    }

    private void notifyUnreadChanged() {
        for (Runnable listener : new ArrayList<>(mUnreadChangeListeners)) {
            listener.run();
        }
    }

    /**
     * Drops the conversation's messages and unread count; answers true.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String key = key(type, targetId);
        Iterator<Message> it = mMessages.iterator();
        while (it.hasNext()) {
            Message message = it.next();
            if (key.equals(key(message.getConversationType(), message.getTargetId()))) {
                it.remove();
            }
        }
        if (mUnread.remove(key) != null) {
            notifyUnreadChanged();
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }
}
