/*
 * Shows a RongIM chat for the conversation described by the intent's data URI. initViews reads the
 * "title" and "targetId" query parameters from that URI. initEvents loads a ConversationFragment,
 * registers with EventBus, installs a user-info provider, and caches names and avatars for the
 * target and the current user. Every MessageReceivedEvent replaces the fragment with a fresh one
 * built from the same URI. onDestroy removes the EventBus registration.
 */
package cn.velravo.webexpo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.util.Log;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.event.MessageReceivedEvent;
import cn.velravo.webexpo.fragment.MessageFragment;
import cn.velravo.webexpo.util.Utils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import network.user.model.Person;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConversationActivity extends WebExpoActivity {
    private Uri mUri;
    /**
     * Starts as PRIVATE and is never reassigned in this class.
     */
    private Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    private String mTargetId;
    private String mTargetIds;
    private ConversationFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.conversation);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // This requires the launching intent to carry a data URI, because getData() is
        // dereferenced directly.
        setTitle(getIntent().getData().getQueryParameter("title"));

        mTargetId = getIntent().getData().getQueryParameter("targetId");
    }


    @Override
    protected void initEvents() {
        super.initEvents();

        enterFragment();

        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // The true flag asks RongIM to cache the UserInfo objects the provider returns.
        RongIM.setUserInfoProvider(mUserInfoProvider, true);

        // 将userInfo加入缓存
        cacheUserInfo(mTargetId);
        cacheUserInfo(WebExpoApplication.getInstance().getUser_2().userid);
    }

    private void cacheUserInfo(String targetId) {
        // The method looks first in MessageFragment's shared friend map and falls back to
        // Utils.getFriend. If both return null, nothing is pushed to the RongIM cache.
        Person person = MessageFragment.mFriendMap.get(targetId);
        if (person == null) {
            person = Utils.getFriend(targetId);
        }
        if (person != null) {
            UserInfo userInfo = new UserInfo(targetId, person.fullname, Uri.parse(person.avatarurl));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    protected RongIM.UserInfoProvider mUserInfoProvider = new RongIM.UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String userId) {
            Log.d("imdebug", "usrid: " + userId);
            Person person = MessageFragment.mFriendMap.get(userId);
            if (person == null) {
                // Unlike cacheUserInfo, the provider consults only the friend map and has no
                // Utils.getFriend fallback. Users missing from the map get null.
                return null;
            }
            UserInfo ui = new UserInfo(userId, person.fullname, Uri.parse(person.avatarurl));
            return ui;
        }
    };

    @Subscribe
    public void onEvent(MessageReceivedEvent event) {
        LogUtil.d("imdebug MessageReceivedEvent");

        // Each received message rebuilds the conversation fragment from the same intent URI.
        enterFragment();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 加载会话页面 ConversationFragment
     */

    private void enterFragment() {
        mFragment = new ConversationFragment();
        // commitAllowingStateLoss lets the replace go ahead even after the activity has saved its
        // state, for example when an event arrives in the background. The cost is that this
        // transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.conversation, mFragment).commitAllowingStateLoss();
        // The commit only schedules the transaction on the main thread. That is why the URI set
        // here is already in place when the fragment attaches.
        mFragment.setUri(getIntent().getData());
    }
}
