/*
 * Lists incoming friend invitations and lets the user accept them. The controller is built in the
 * constructor with this activity as its callback. Each onResume asks it for the invitor list, and
 * onGetFriendInvitorList replaces the rows and caches the list in preferences. A row shows as
 * accepted when its person is in the friend list passed as a JSON intent extra. Tapping accept
 * calls acceptFriend, and a successful accept requests the list again.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Preferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.controller.FriendController;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

/**
 * 新好友请求
 */
public class NewMessageActivity extends BaseFriendActivity implements IFriendCallback {

    @BindView(R.id.list_view)
    ListView listView;

    private BaseListAdapter mAdapter;

    private FriendController mFriendController;

    private List<Person> mFriendList;

    public NewMessageActivity() {
        super();

        // Built in the constructor, so the controller exists before onResume first uses it.
        mFriendController = new FriendController(this, NewMessageActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_new_message);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("好友请求列表");

        //好友列表对象
        String friend_list = getIntent().getStringExtra("friend_list");
        Gson gson = new Gson();
        // The TypeToken gives Gson the generic type so it builds a List of Person objects.
        mFriendList = gson.fromJson(friend_list, new TypeToken<List<Person>>() {}.getType());

        // The adapter starts empty; rows only arrive through onGetFriendInvitorList.
        mAdapter = new BaseListAdapter<Person>(NewMessageActivity.this, new ArrayList<>()) {
            @Override
            public View bindView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_friend_invitor, parent, false);
                }
                ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_avatar);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
                final TextView tvAcceptFriend = ViewHolder.get(convertView, R.id.tv_accept_friend);

                final Person person = getItem(position);

                ImageLoader.getInstance().displayImage(person.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
                tvName.setText(person.fullname);
                // List.contains uses Person's equals, so the accepted label depends on how that
                // class compares people; otherwise the row shows the active accept button.
                if (mFriendList.contains(person)) {
                    tvAcceptFriend.setText("已接受");
                    tvAcceptFriend.setBackgroundColor(Color.TRANSPARENT);
                    tvAcceptFriend.setTextColor(getResources().getColor(android.R.color.darker_gray));
                } else {
                    tvAcceptFriend.setText("接受");
                    tvAcceptFriend.setBackgroundResource(R.drawable.btn_add_friend);
                    tvAcceptFriend.setTextColor(Color.WHITE);
                }

                return convertView;
            }
        };
        // The listener gets the row's Person as values; its numeric id is turned into a string by
        // prefixing an empty string.
        mAdapter.setOnInViewClickListener(R.id.tv_accept_friend, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Person person = (Person) values;
                mFriendController.acceptFriend("" + person.id);
            }
        });

        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the list is fetched again each time the
        // screen is shown.
        mFriendController.getFriendInvitorList(true);
    }

    @Override
    public void onGetFriendInvitorList(boolean success, ArrayList<Person> data, String message) {
        if (success) {
            // Clear before addAll so each response replaces the rows rather than appending to
            // them.
            mAdapter.clear();
            mAdapter.addAll(data);

            // 将数据缓存起来
            Gson gson = new Gson();
            String json = gson.toJson(data);
            // The latest list is stored as JSON under the key "invitor_list"; a failed request
            // leaves the earlier cache as it was.
            Preferences.getInstance().putString("invitor_list", json);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onAcceptFriend(boolean success, String message) {
        // The base class handles the result first, then this screen adds its own toast and reload.
        super.onAcceptFriend(success, message);

        if (success) {
            showCustomToast("已接受好友邀请");
            // Reloads so the rows reflect the server's list after the accept.
            mFriendController.getFriendInvitorList(false);
        } else {
            showCustomToast(message);
        }
    }
}
