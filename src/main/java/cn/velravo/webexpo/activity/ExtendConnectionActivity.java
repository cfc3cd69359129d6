/*
 * Connection-extension screen that combines a search box, an opt-in switch and a fragment declared
 * in the layout. The opt-in is stored in Preferences under key_extend_connection with a default of
 * true. onResume reapplies it to the switch and to which of the two containers is visible. Turning
 * the switch on requires a loaded profile with status 100; with any other status it is forced back
 * off, and with no profile nothing changes. Searches go to the fragment's searchFans on the IME
 * search action and whenever the box becomes empty.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Preferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.fragment.ExtendConnectionFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;
import network.user.model.Profile;

public class ExtendConnectionActivity extends WebExpoActivity {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.s_extend_connection)
    Switch sExtendConnection;
    @BindView(R.id.tv_extend_my_connection)
    TextView tvExtendMyConnection;
    @BindView(R.id.ll_switch_container)
    LinearLayout llSwitchContainer;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.ll_connection_container)
    LinearLayout llConnectionContainer;
    private ExtendConnectionFragment mFragment;

    /**
     * Parsed from the friend_list JSON extra in initEvents; Gson returns null when the extra is
     * missing.
     */
    public ArrayList<Person> mFriendList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_extend_connection);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("拓展人脉");

        // The fragment is looked up by ID in the inflated layout, so this must run after
        // addContentView in onCreate.
        mFragment = (ExtendConnectionFragment) getSupportFragmentManager().findFragmentById(R.id.extend_connection_fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initEvents() {
        super.initEvents();
        // The anonymous TypeToken carries the generic List<Person> type past erasure. The cast
        // holds because Gson builds an ArrayList for a List target.
        mFriendList = (ArrayList<Person>) new Gson().fromJson(getIntent()
                .getStringExtra("friend_list"),
                new TypeToken<List<Person>>() {
                }.getType());
        search.setHint("输入姓名或手机号搜索");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action runs a query and consumes the event; other actions return
                // false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mFragment.searchFans(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a search, with the empty string (for example after
                // clearSearch). Typed text is searched only when the search key is pressed.
                if(TextUtils.isEmpty(s.toString())){
                    mFragment.searchFans(s.toString());
                }
            }
        });


        //Switch 的开关
        sExtendConnection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The profile is read from the application singleton at toggle time. When it is
                // null, the switch keeps its new state but nothing is saved and the containers are
                // not changed.
                Profile personProfile = WebExpoApplication.getInstance().mPersonProfile;
                if (personProfile == null) {
                    return;
                }
                // Any profile status other than 100 blocks turning the switch on; turning it off
                // is always accepted.
                if (checked && personProfile.status != 100) {
                    // 未进行身份验证时提示
                    sExtendConnection.setChecked(false);
                    Preferences.getInstance().putBoolean("key_extend_connection", false);
                    showCustomToast("需要先进行身份验证");
                    return;
                }
                // The saved value mirrors the accepted switch state and is what updateConnectionUI
                // reads back on resume.
                Preferences.getInstance().putBoolean("key_extend_connection", checked);
                if (checked) {
                    //同意后人脉拓展
                    llSwitchContainer.setVisibility(View.GONE);
                    llConnectionContainer.setVisibility(View.VISIBLE);
                } else {
                    //拒绝人脉拓展
                    llSwitchContainer.setVisibility(View.VISIBLE);
                    llConnectionContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化一些数据
        updateConnectionUI();
    }

    /**
     * 更新人脉拓展的内容页
     */
    private void updateConnectionUI() {
        // The default of true means that, when nothing is saved yet, the switch is set on and the
        // connection container is shown.
        boolean extendConnection = Preferences.getInstance().getBoolean("key_extend_connection", true);
        // If this differs from the switch's current state, the change listener fires and may still
        // revert to off for a profile whose status is not 100.
        sExtendConnection.setChecked(extendConnection);
        if (extendConnection) {
            //同意后人脉拓展
            llSwitchContainer.setVisibility(View.GONE);
            llConnectionContainer.setVisibility(View.VISIBLE);
        } else {
            //拒绝人脉拓展
            llSwitchContainer.setVisibility(View.VISIBLE);
            llConnectionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Emptying the box fires afterTextChanged, which runs an empty search on the fragment.
     */
    public void clearSearch() {
        search.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_extend_my_connection:
                // Saves the opt-in first. updateConnectionUI then sets the switch, and the switch
                // listener applies the status check if the state changes.
                Preferences.getInstance().putBoolean("key_extend_connection", true);
                updateConnectionUI();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
