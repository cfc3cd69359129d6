/*
 * Lets the user find people by phone number or name and pick one to add as a friend, with two
 * invite options shown until results arrive. A keyboard search, or arriving with the auto_search
 * extra, sends the keyword through a SearchController. Results come back through
 * onGetUserSearchResult, which refills the list adapter. Tapping a row serialises its data to JSON
 * and opens AddFriendActivity, and a successful result there closes this screen. The scan option
 * opens CaptureActivity, and the QR text it returns is handed to a QRController.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRDecodeActivity;
import cn.velravo.webexpo.callback.ISearchCallback;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.controller.SearchController;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Person;

public class SearchFriendActivity extends BaseQRDecodeActivity implements ISearchCallback {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.ll_invite_scan)
    LinearLayout llInviteScan;
    @BindView(R.id.ll_invite_wechat)
    LinearLayout llInviteWechat;

    /**
     * Shared by initViews, which creates it, and by the search callback, which replaces its
     * contents.
     */
    private BaseListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_search_friend);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("添加好友");
        search.setHint("搜索手机号或姓名");
        // Only the keyboard's search action starts a query; any other action returns false so the
        // system handles it as usual.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch(v.getText().toString());
                    return true;
                }

                return false;
            }
        });

        // Callers can preload a keyword with the word extra; it is shown in the box and searched
        // at once, without the user pressing search.
        if (getIntent().getBooleanExtra("auto_search", false)) {
            String word = getIntent().getStringExtra("word");
            search.setText(word);
            startSearch(word);
        }

        mAdapter = new BaseListAdapter<Person>(this,
                new ArrayList<Person>()) {

            public View bindView(int position,
                                 View convertView, ViewGroup parent) {
                Person person = getItem(position);
                // Rows are recycled: a layout is inflated only when no old view is offered, and
                // both name and avatar are set on every call so a reused row never keeps the
                // previous person's data.
                if (convertView == null) {
                    convertView = mInflater.inflate(
                            R.layout.adapter_item_contact, parent, false);
                }

                TextView name = ViewHolder.get(convertView, R.id.name);
                name.setText(person.fullname);
                ImageView avatar = ViewHolder.get(convertView, R.id.avatar);
                ImageLoader.getInstance().displayImage(person.avatarurl, avatar, ImageLoadOptions.getOptions());
                return convertView;
            }
        };

        // Tapping a row's root view serialises, with Gson, the values object the adapter supplies
        // for that row and passes it as the contact string; request code 100 lets onActivityResult
        // close this screen once the add succeeds.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Bundle bundle = new Bundle();
                String json = new Gson().toJson(values);
                bundle.putString("contact", json);
                startActivityForResult(AddFriendActivity.class, bundle, 100);
            }
        });
        listView.setAdapter(mAdapter);
    }

    private void startSearch(String keyword) {
        // A new controller is built for each query; this activity is passed as both arguments, and
        // it implements ISearchCallback, where the results arrive.
        SearchController controller = new SearchController(this, this);
        controller.searchUsers(keyword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen is ignored for every request code, including codes the base
        // class would otherwise handle.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The friend was added, so the search screen closes too.
            case 100:
                finish();
                break;
            // The scanner's QR_CODE text is decoded here, so this code never reaches the base
            // class.
            case 1000:
                String qr = data.getStringExtra("QR_CODE");
                new QRController(this, this).decode(qr);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_invite_scan:
                startActivityForResult(new Intent(this, CaptureActivity.class), 1000);
                break;
            case R.id.ll_invite_wechat:
                // Opens the share dialog with a download link built from this app's package name,
                // an invite title containing the app name, and the download description text.
                ShareUtils.showShare(this,
                        "http://a.app.qq.com/o/simple.jsp?pkgname=" + Utility.getPackageName(this),
                        "我邀请你使用\"" + getString(R.string.app_name) + "\"APP",
                        getString(R.string.share_download_app_desc),
                        ShareUtils.getShareLogo(this),
                        true);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onGetUserSearchResult(boolean stateIsSucceed, ArrayList<Person> users, String mMessage) {
        if (stateIsSucceed) {
            mAdapter.clear();
            mAdapter.addAll(users);
            // The invite rows are hidden once any match is listed; an empty success clears the
            // list but leaves their visibility as it was.
            if (mAdapter.getCount() > 0) {
                llInviteScan.setVisibility(View.GONE);
                llInviteWechat.setVisibility(View.GONE);
            }
        } else {
            // On failure the current list stays unchanged and only the message is shown.
            showCustomToast(mMessage);
        }
    }
}
