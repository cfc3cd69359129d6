/*
 * Paged list of organization contacts with an add-friend action on each row. Pages come from
 * RoledexController. updateOrganizationRoledexList appends each page and records the next page
 * number per tab. A keyword search swaps in search results and keeps a snapshot of the unsearched
 * list so it can be restored later. Tapping the add button sends an invite through
 * FriendController. A successful invite is saved in preferences under KEY_INVITE and the rows are
 * re-rendered. Each row's label comes from the host activity's friend list, the saved invites and
 * ContactsFragment.sFriendList. The fragment must be hosted by ExtendConnectionActivity, because
 * rows and clearSearch cast mActivity to it.
 */
package cn.velravo.webexpo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AddFriendActivity;
import cn.velravo.webexpo.activity.ExtendConnectionActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class ExtendConnectionFragment extends BaseListFragment implements IRoledexCallback, IFriendCallback {
    private RoledexController mRoledexController;
    private FriendController mFriendController;

    /**
     * Snapshot of the unsearched list. Non-null means a search is active.
     */
    private ArrayList<Person> mOriginList;
    /**
     * Preferences instance name that stores invited ids. initViews prefixes it with the app name.
     */
    private String KEY_INVITE = "_invite";

    @Override
    protected void initViews() {
        // Assigned ahead of super.initViews(), so any use there already sees page 0.
        INIT_PAGE_NUMBER = 0;
        super.initViews();
        KEY_INVITE = getString(R.string.app_name) + KEY_INVITE;
        mAdapter = new BaseRecyclerViewAdapter<Profile>(mActivity, new ArrayList<Profile>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Profile item = (Profile) getItem(position);
                ImageView avatar = (ImageView) holder.get(R.id.avatar);
                TextView name = (TextView) holder.get(R.id.name);
                TextView addFriend = (TextView) holder.get(R.id.add_friend);
                TextView companyTitle = (TextView) holder.get(R.id.tv_company_title);

                name.setText(item.fullname);
                companyTitle.setText(item.company + "  " + item.title);
                // Precedence is: already in the activity's friend list, then an invite saved for
                // item.id, then isFriend(). Each of the first three gives a grey label with no
                // background; only the final case shows the accent add button.
                if (((ExtendConnectionActivity) mActivity).mFriendList.contains(item)) {
                    addFriend.setText("已添加");
                    addFriend.setBackgroundColor(0);
                    addFriend.setTextColor(Color.DKGRAY);
                } else if (Preferences.getInstance(KEY_INVITE).getBoolean(item.id + "")) {
                    addFriend.setText("已邀请");
                    addFriend.setBackgroundColor(0);
                    addFriend.setTextColor(Color.DKGRAY);
                } else if (isFriend(item)) {
                    addFriend.setText("已添加");
                    addFriend.setBackgroundColor(0);
                    addFriend.setTextColor(Color.DKGRAY);
                } else {
                    addFriend.setText(R.string.add_friend);
                    addFriend.setBackgroundResource(R.drawable.btn_accent_empty_rectangle_selector);
                    addFriend.setTextColor(getResources().getColor(R.color.colorAccent));
                }

                ImageLoader.getInstance().displayImage(item.avatarurl, avatar, ImageLoadOptions.getOptions());
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_extend_connection, parent, false);
            }
        };
        // Acts only while the row shows the add-friend text. Rows labelled as added or invited
        // ignore taps, so the same profile is not invited twice from one rendering.
        mAdapter.setOnInViewClickListener(R.id.add_friend, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View interalView, Integer position, Object values) {
                if (TextUtils.equals(((TextView) interalView).getText(), getString(R.string.add_friend))) {
                    Profile profile = (Profile) values;
                    mFriendController.inviteFriend("UID", "" + profile.id);
                }
            }
        });
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View interalView, Integer position, Object values) {
                Bundle bundle = new Bundle();
                // The whole row item is passed to AddFriendActivity as JSON under "contact".
                bundle.putString("contact", new Gson().toJson(values));
                startActivity(AddFriendActivity.class, bundle);
            }
        });
        mRoledexController = new RoledexController(mActivity, this);
        mFriendController = new FriendController(mActivity, this);
    }

    /**
     * Uses the cached flag first, then scans the shared friend list by id. A match is written back
     * to profile.isFriend so later binds skip the scan. A null shared list counts as not a friend.
     */
    private boolean isFriend(Profile profile) {
        if (profile.isFriend) {
            return true;
        } else if (ContactsFragment.sFriendList != null) {
            for (Person friend : ContactsFragment.sFriendList) {
                if (friend.id == profile.id) {
                    profile.isFriend = true;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * An empty keyword ends an active search, and does nothing if no search is running. A
     * non-empty keyword takes the snapshot only on the first search, so chained searches still
     * restore the original list.
     */
    public void searchFans(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (mOriginList != null) {
                clearSearch();
            }

        } else {
            if (mOriginList == null) {
                mOriginList = new ArrayList<Person>();
                mOriginList.addAll(mAdapter.getList());
            }
            mRoledexController.searchOrganizationRoledex(0, keyword);
        }
    }

    /**
     * Puts the snapshot back, clears it so the next search takes a fresh snapshot, and lets the
     * host activity reset its own search state.
     */
    private void clearSearch() {
        mAdapter.clear();
        mAdapter.addAll(mOriginList);
        mOriginList = null;

        ((ExtendConnectionActivity) mActivity).clearSearch();
    }

    @Override
    public void onRefresh() {
        // resetLoadState comes first so the request below uses the reset page for the current tab.
        resetLoadState();
        getFansList();
    }

    @Override
    public void onLoadMore() {
        getFansList();
    }

    private void getFansList() {
        // Requests the page stored for the current tab, COUNT_PER_PAGE items at a time.
        // updateOrganizationRoledexList moves that page forward.
        mRoledexController.getOrganizationRoledexList(mPageArray[mCurrentTabPosition], HttpConfig.COUNT_PER_PAGE);
    }

    @Override
    public void onSetRoledex(boolean isSuccess, Roledex relationship, String message) {

    }

    @Override
    public void onUpdateBusinessCard(boolean isSuccess, Roledex relationship, String message) {

    }

    @Override
    public void onGetRoledexList(boolean isSuccess, ArrayList<Roledex> relationships, String message) {

    }

    @Override
    public void onSearchOrganizationRoledex(boolean isSuccess, ArrayList<Profile> profiles, String message) {
        // Search results replace the list instead of appending. The pre-search list survives only
        // in mOriginList.
        if (isSuccess) {
            mAdapter.clear();
            mAdapter.addAll(profiles);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetOrganizationRoledexList(boolean isSuccess, ArrayList<Profile> profiles, Pagination pagination, String message) {
        updateOrganizationRoledexList(isSuccess, profiles, pagination, message);
    }

    private void updateOrganizationRoledexList(boolean isSuccess, ArrayList<Profile> profiles, Pagination pagination, String message) {
        onLoadfinished();
        if (isSuccess) {
            if (pagination != null) {
                // Stores the server's next page. For example, next=3 means the following
                // onLoadMore requests page 3.
                mPageArray[mCurrentTabPosition] = pagination.next;
            }

            // A next of -1 or no pagination at all means the last page has arrived, so load-more
            // stops.
            if (mPageArray[mCurrentTabPosition] == -1 || pagination == null) {
                isHasLoadedAll = true;
            }
            // Appends this page and skips items already shown.
            mAdapter.addAllWithoutDuplicate(profiles);
        } else { // 若加载数据失败,解析失败等
            showCustomToast(message);
        }
    }

    @Override
    public void onGetUserList(boolean isSuccess, ArrayList<Profile> profiles, Pagination pagination, String message) {

    }

    @Override
    public void onDeleteRoledex(boolean isSuccess, String message) {

    }

    @Override
    public void onGetFriendList(boolean isSuccess, ArrayList<Person> friends, String message) {

    }

    @Override
    public void onGetFriendInvitorList(boolean isSuccess, ArrayList<Person> invitors, String message) {

    }

    @Override
    public void onInviteFriend(boolean isSuccess, String uid, String message) {
        if (isSuccess) {
            showCustomToast("您已发送验证申请");
            // Remembers the invite for this uid across restarts. notifyDataSetChanged re-runs
            // bindView so the button switches to the invited label.
            Preferences.getInstance(KEY_INVITE).putBoolean(uid, true);
            mAdapter.notifyDataSetChanged();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetFriendship(boolean isSuccess, int friendship, String message) {

    }

    @Override
    public void onAcceptFriend(boolean isSuccess, String message) {

    }

    @Override
    public void onDeclineFriend(boolean isSuccess, String message) {

    }

    @Override
    public void onDeleteFriend(boolean isSuccess, long uid, String message) {

    }
}
