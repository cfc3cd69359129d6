/*
 * After login, this class fetches an IM token, connects to the Rong IM service and turns incoming
 * messages into events, notifications and unread-count broadcasts. loginSuccess creates a
 * RongIMController, and the token comes back through onGetRongIMToken. That method stores the
 * token on the application's user, registers the receive listener and calls connect. A successful
 * connection installs the connection-status and unread-count listeners in initRongIMListener. Each
 * received message is posted to EventBus, shown in the notification bar with vibration, and
 * triggers a recount of unread messages. logout clears the stored login data, disconnects from the
 * IM service and returns to the sign-in screen.
 */
package cn.velravo.webexpo.activity.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.event.MessageReceivedEvent;
import cn.velravo.webexpo.event.UpdateContactsEvent;
import cn.velravo.webexpo.fragment.BaseMineFragment;
import cn.velravo.webexpo.fragment.MessageFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import network.user.callback.IRongIMCallback;
import network.user.controller.RongIMController;
import network.user.model.Person;
import network.user.model.User;

import org.greenrobot.eventbus.EventBus;

public class BaseRongIMActivity extends BaseEventActivity implements
		IRongIMCallback {

	/**
	 * 融云控制器
	 */
	private RongIMController mRongIMController;
	protected BaseMineFragment mMineFragment;



	@Override
	public void loginSuccess() {
		super.loginSuccess();

		// The controller is created only here, so it stays null until loginSuccess runs; this
		// activity is passed as the IRongIMCallback that receives onGetRongIMToken.
		mRongIMController = new RongIMController(this, BaseRongIMActivity.this);

		// The token request completes asynchronously, and its result arrives through
		// onGetRongIMToken.
		mRongIMController.getRongIMToken(false);
	}

	@Override
	public void onGetRongIMToken(boolean success, String rongToken,
			String errorMsg) {
		// When the request fails, nothing is registered and no connection is attempted; errorMsg
		// is not read.
		if (success) {
			LogUtil.d("imtrace rong token received");
			// The token is kept on the application-wide user, so this step expects getUser_2 to be
			// non-null once login has succeeded.
			WebExpoApplication.getInstance().getUser_2().rongToken = rongToken;
			// The listener is registered before connect is called, so it is already in place when
			// the connection opens.
			RongIMClient
					.setOnReceiveMessageListener(new ReceiveRongMessageListener());
			connect(WebExpoApplication.getInstance().getUser_2().rongToken);
		}
	}

	protected void connect(String token) {
		// Connects only when the current process name equals the package name, i.e. in the app's
		// main process; in any other process the call is skipped.
		if (getApplicationInfo().packageName
				.equals(Utility.getCurProcessName(getApplicationContext()))) {

			String token1 = token;
			LogUtil.d("imtrace --start connect");

			RongIM.connect(token1, new RongIMClient.ConnectCallback() {

				/**
				 * Token 错误
				 */
				@Override
				public void onTokenIncorrect() {
					LogUtil.d("imtrace --onTokenIncorrect");

				}

				/**
				 * 连接融云成功
				 * 
				 * @param userid
				 *            当前用户 id
				 */
				@Override
				public void onSuccess(String userid) {
					// The id reported by the IM service overwrites the user's userid; a null user
					// is skipped.
					User user = WebExpoApplication.getInstance().getUser_2();
					if (user != null) {
						user.userid = userid;
					}

					LogUtil.d("imtrace --onSuccess---" + userid);

					RongIM.getInstance().getRongIMClient();
					// Listeners are attached only after a successful connection, so
					// onTokenIncorrect or onError leaves them unregistered.
					initRongIMListener();
				}

				/**
				 * 连接融云失败
				 * 
				 * @param errorCode
				 *            错误码
				 */
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					LogUtil.d("imtrace --onError" + errorCode);
				}
			});
		}
	}

	private void initRongIMListener() {
		RongIM.getInstance();
		RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

			@Override
			public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

				// Only being kicked offline by another client is handled; every other status
				// change is ignored.
				if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
					// The toast and logout are posted to the UI thread because they touch views
					// and start an activity.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									BaseRongIMActivity.this,
									"您的账号已经被其他人登陆或帐号已过期，请尝试重新登陆!",
									Toast.LENGTH_LONG).show();
							logout();
						}
					});

					Log.d("imtrace", "KICKED_OFFLINE_BY_OTHER_CLIENT");
				}
			}
		});
		LogUtil.d("imtrace setOnReceiveMessageListener");
		RongIMClient.init(this);
		RongIM.getInstance().setMessageAttachedUserInfo(true);

		// 监听 融云消息提醒的总数
		RongIM.getInstance().addUnReadMessageCountChangedObserver(
				new IUnReadMessageObserver() {
					// This observer counts only private conversations, whereas onReceived recounts
					// private and group conversations together; both counts are broadcast through
					// sendUnreadCount.
					@Override
					public void onCountChanged(int count) {
						LogUtil.d("imtrace onMessageIncreased:" + count);
						sendUnreadCount(count);
					}
				}, Conversation.ConversationType.PRIVATE);
	}

	private void sendUnreadCount(int count) {
		// Three unread messages are broadcast as unread_count=3 under action
		// Rong.IM.action.unreadCount.
		Intent intent = new Intent("Rong.IM.action.unreadCount");
		intent.putExtra("unread_count", count);
		BaseApplication.getInstance().sendBroadcast(intent);

	}

	/**
	 * 收到聊天后的统一处理，发送通知到通知栏并震动
	 */

	private void notifyChat(Message message, Class<?> cls) {
		String desPkn;
		Context context = BaseApplication.getInstance()
				.getApplicationContext();

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
		if (rti != null) {
			desPkn = rti.get(0).topActivity.getClassName();

		}
		// The notification opens cls and carries tab=3 in its extras.
		Intent intent = new Intent(BaseApplication.getInstance()
				.getApplicationContext(), cls);
		intent.putExtra("tab", 3);
		// The message id is both the PendingIntent request code and the notification id, so each
		// message gets its own entry, and a repeated id replaces the earlier entry.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				message.getMessageId(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager nm = (NotificationManager) BaseApplication
				.getInstance().getApplicationContext()
				.getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context)
				.setAutoCancel(true)
				.setContentTitle(
						BaseApplication.getInstance().getApplicationContext()
								.getText(R.string.app_name))
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.ic_launcher)
				.setWhen(System.currentTimeMillis());
		builder.setContentText(getMessageContent(message));

		Notification notification = builder.getNotification();

		// Assigning defaults and flags directly overrides what the builder set, which leaves the
		// default sound and auto-cancel.
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		nm.notify(message.getMessageId(), notification);
		// The timings are in milliseconds: wait 0, vibrate 350, pause 220, vibrate 350; a repeat
		// index of -1 plays the pattern once.
		long[] pattern = { 0, 350, 220, 350 };
		Vibrator vibrator = (Vibrator) BaseApplication.getInstance()
				.getApplicationContext()
				.getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * Builds the notification text as "sender: content". Text messages give their text, voice and
	 * image messages a bracketed label, and other types give nothing. Empty content returns the
	 * generic new-message line. The sender name is the profile name when the current user sent the
	 * message, otherwise the friend's name from getCurrentFriend, and the profile name again when
	 * no friend is found.
	 */
	private String getMessageContent(Message intentMsg) {
		MessageContent msgcontent = intentMsg.getContent();
		String content = "";
		if (msgcontent instanceof TextMessage) {
			content = ((TextMessage) msgcontent).getContent();
		} else if (msgcontent instanceof VoiceMessage) {
			content = "[语音]";
		} else if (msgcontent instanceof ImageMessage) {
			content = "[图片]";
		}

		String senderName = "";
		if (TextUtils.equals(intentMsg.getSenderUserId(),
				MainTabActivity.sProfile.id + "")) {
			senderName = MainTabActivity.sProfile.fullname;
		} else {
			if (getCurrentFriend(intentMsg) != null) {
				senderName = getCurrentFriend(intentMsg).fullname;
			} else {
				senderName = MainTabActivity.sProfile.fullname;

			}
		}

		if (android.text.TextUtils.isEmpty(content)) {
			return "您有新的消息";
		}
		if (!TextUtils.isEmpty(senderName)) {
			return senderName + ": " + content;
		} else {
			return "您有新的消息: " + content;
		}
	}

	/**
	 * 融云消息收取监听器
	 */
	public class ReceiveRongMessageListener implements
			RongIMClient.OnReceiveMessageListener {

		/**
		 * 收到消息的处理。 融云：收到消息后执行，left为剩余多少个没有接收(0就是已经接收完毕）
		 */
		@Override
		public boolean onReceived(Message message, int left) {
			// Runs for each incoming message; left is the number still waiting to be delivered,
			// with 0 meaning the batch is complete, and it is passed along in the event.
			LogUtil.d("imtrace send MessageReceivedEvent:" + left);
			EventBus.getDefault().post(new MessageReceivedEvent(message, left));

			notifyChat(message, MainTabActivity.class);

			// The total is recomputed across private and group conversations for every message; if
			// the query fails, nothing is broadcast and the last count stands.
			RongIM.getInstance()
					.getUnreadCount(
							new Conversation.ConversationType[] {
									Conversation.ConversationType.PRIVATE,
									Conversation.ConversationType.GROUP },
							new RongIMClient.ResultCallback<Integer>() {
								@Override
								public void onSuccess(Integer unReadCount) {
									sendUnreadCount(unReadCount);
								}

								@Override
								public void onError(RongIMClient.ErrorCode errorCode) {

								}
							});
			// An information notice whose text contains 开始聊天 posts UpdateContactsEvent.
			if (message.getContent() instanceof InformationNotificationMessage) {
				String desc = ((InformationNotificationMessage) message.getContent()).getMessage();
				if (!TextUtils.isEmpty(desc) && desc.contains("开始聊天")) {
					LogUtil.d("imtrace send UpdateContactsEvent");
					EventBus.getDefault().post(new UpdateContactsEvent());
				}
			}
			return false;

		}

	}

	/**
	 * Returns the other party in the conversation. If the message was addressed to the current
	 * profile, the friend is looked up by sender id; otherwise it is looked up by target id. It
	 * returns null when the shared friend map has no entry for that id.
	 */
	public static Person getCurrentFriend(Message message) {
		if (TextUtils.equals(message.getTargetId(),
				MainTabActivity.sProfile.id + "")) {
			return MessageFragment.mFriendMap.get(message.getSenderUserId());
		} else {
			return MessageFragment.mFriendMap.get(message.getTargetId());
		}
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is dropped here, including results for requests the
		// superclass would handle.
		if (resultCode != RESULT_OK)
			return;

		switch (reqCode) {
		// Request code 120 returning OK ends the session.
		case 120:
			logout();
			break;
		default:
			super.onActivityResult(reqCode, resultCode, data);
			break;
		}
	}

	/**
	 * Clears the saved password, company id and serialized user, and drops the in-memory user. It
	 * then disconnects and logs out of the IM client and clears notifications. Finally it opens
	 * the sign-in screen and finishes this activity.
	 */
	public void logout() {
		Preferences.getInstance().putString("key_login_password", "");
		Preferences.getInstance().putLong("company_id", 0);


		WebExpoApplication.getInstance().setUser(null);
		Preferences.getInstance().putString("key_user", "");
		RongIMClient.getInstance().disconnect();
		RongIMClient.getInstance().logout();
		Utility.clearNotification();
		startActivity(SignInActivity.class);
		finish();

	}

	@Override
	public void showCustomToast(String text) {
		WebExpoApplication.showCustomToast(text);
	}
}
