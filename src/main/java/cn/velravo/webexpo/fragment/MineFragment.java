/*
 * Builds the personal "mine" screen: it inflates and binds a layout, then changes icons, labels
 * and which sections show according to the build's flavor constant. Login state from the
 * application object gates clicks, the extend-connection switch and the level upgrade. The person
 * profile, fetched on every resume, sets the verification label and writes the extend-connection
 * preference as false unless its status is 100. Dues are loaded in updateInfo and the account in
 * initEvents; onGetUserAccount matches the account level against the stored dues list, so the
 * level label only changes when the dues list arrived first.
 */
package cn.velravo.webexpo.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.CardVoucherActivity;
import cn.velravo.webexpo.activity.ContactActivity;
import cn.velravo.webexpo.activity.MyOrdersActivity;
import cn.velravo.webexpo.activity.UpgradeLevelActivity;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.controller.DuesController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.event.ProfileEvent;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

import network.user.model.Profile;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the callback target for both the account and dues controllers, whose results arrive in
 * onGetUserAccount and onGetDuesList; onGetPersonProfile is the profile controller's result.
 */
public class MineFragment extends BaseMineFragment implements IAccountCallback, IDuesCallback {
    /**
     * SharedPreferences key，扩展人脉可见
     */
    public static final String KEY_EXTEND_CONNECTION = "key_extend_connection";
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.ll_extend_connection_container)
    LinearLayout llExtendConnectionContainer;
    @BindView(R.id.my_friend)
    TextView myFriend;
    @BindView(R.id.my_favorite)
    TextView myFavorite;
    @BindView(R.id.tv_meeting_record)
    TextView tvMeetingRecord;
    @BindView(R.id.ll_meeting_container)
    LinearLayout llMeetingContainer;
    @BindView(R.id.my_ticket)
    TextView myTicket;
    @BindView(R.id.ll_ticket_container)
    LinearLayout llTicketContainer;
    @BindView(R.id.my_ticket2)
    TextView myTicket2;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.fl_cart_container)
    FrameLayout flCartContainer;
    @BindView(R.id.ll_ticket2_container)
    LinearLayout llTicket2Container;
    @BindView(R.id.ll_card_voucher_container)
    LinearLayout llCardVoucherContainer;
    @BindView(R.id.ll_level_container)
    LinearLayout llLevelContainer;
    @BindView(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.tv_upgrade_level)
    TextView tvUpgradeLevel;
    @BindView(R.id.s_extend_connection)
    Switch sExtendConnection;
    @BindView(R.id.ll_vip_container)
    LinearLayout llVipContainer;
    @BindView(R.id.tv_signin_now)
    Button tvSigninNow;
    @BindView(R.id.fl_balance_container)
    ViewGroup flBalanceContainer;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_not_signin_container)
    LinearLayout llNotSigninContainer;
    @BindView(R.id.fl_authentication_container)
    FrameLayout flAuthenticationContainer;
    @BindView(R.id.tv_mine_leave_message)
    TextView tvMineLeaveMessage;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.ll_leave_message)
    LinearLayout llLeaveMessage;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.ll_order_container)
    LinearLayout llOrderContainer;
    @BindView(R.id.authentication)
    TextView authentication;
    @BindView(R.id.tv_authentication_status)
    TextView tvAuthenticationStatus;
    @BindView(R.id.iv_check_profile)
    ImageView ivCheckProfile;
    @BindView(R.id.my_profile)
    LinearLayout myProfile;
    @BindView(R.id.ll_my_friend_container)
    LinearLayout llMyFriendContainer;
    @BindView(R.id.tv_governance_website)
    TextView tvGovernanceWebsite;
    @BindView(R.id.tv_extend_connection)
    TextView tvExtendConnection;
    @BindView(R.id.tv_my_vip)
    TextView tvMyVip;
    @BindView(R.id.ll_my_favorite_container)
    LinearLayout llMyFavoriteContainer;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * 控制器
     */
    private PersonController mPersonController = new PersonController(mActivity, this);
    /**
     * The controllers are created during field initialization, so each receives the value
     * mActivity holds when this fragment object is constructed.
     */
    private AccountController mAccountController = new AccountController(mActivity, this);
    private DuesController mDuesController = new DuesController(mActivity, this);
    /**
     * 数据
     */
    private ArrayList<Dues> mDuesList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView and unbinder are assigned before delegating, and the view returned is whatever the
        // base class's onCreateView returns.
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        myFriend.setOnClickListener(this);
        myTicket2.setOnClickListener(this);
        llCardVoucherContainer.setOnClickListener(this);
        // With no stored value the switch starts checked, since the default passed here is true.
        boolean isExtendConnection = Preferences.getInstance().getBoolean(KEY_EXTEND_CONNECTION, true);
        sExtendConnection.setChecked((isExtendConnection));
        sExtendConnection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A logged-out user cannot change the setting: the switch is flipped back to its
                // previous state and the sign-in flow starts, with nothing written to preferences.
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    sExtendConnection.setChecked(!isChecked);
                    // 需要登录
                    Utils.signIn(mActivity, false);
                } else {
                    // Only switching on is checked against verification; switching off is always
                    // saved. When the profile has not loaded yet (null) the change is saved too.
                    // Example: status 1 and the user turns it on, so a toast shows, the switch
                    // returns to off and the preference keeps its old value.
                    if (isChecked && WebExpoApplication.getInstance().mPersonProfile != null &&
                            WebExpoApplication.getInstance().mPersonProfile.status != 100) {
                        // 身份审核未通过
                        showCustomToast("您的身份认证尚未审核通过");
                        sExtendConnection.setChecked(false);
                    } else {
                        Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, isChecked);
                    }
                }
            }
        });
        tvCurrentLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    // 跳转至登录页面
                    Utils.signIn(mActivity, false);
                } else {
                    // A null profile skips the verification prompt and goes straight to the
                    // upgrade page.
                    if (WebExpoApplication.getInstance().mPersonProfile != null &&
                            WebExpoApplication.getInstance().mPersonProfile.status != 100) {
                        // 未通过身份验证时提示先进行验证
                        String msg = "升级身份需要先进行身份验证";
                        ConfirmActivity.startActivity(MineFragment.this, msg, "OK", null);
                    } else {
                        // 已经进行身份验证 跳转至Upgrade页面
                        mActivity.startActivity(UpgradeLevelActivity.class);
                    }
                }
            }
        });
        // Only the eleven flavors listed here change the layout; any other flavor keeps the layout
        // as inflated.
        switch (Constants.APP_FLAVOR_2) {
            case IIEE:
            case BIGDATA:
            case CHIC:
            case CHILDWOMEN:
            case HZEXHIBITION:
            case EXPOPLUS:
            case EXHIBITION_COMMUNITY:
            case JIZHIJIE:
            case GMIC_SYDNEY:
            case REFRIGERATION:
            case CHINAMED:
                authentication.setCompoundDrawablesWithIntrinsicBounds(R.drawable.identify, 0, R.drawable.ic_arrow_right, 0);
                tvExtendConnection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_extention, 0, 0, 0);
                myTicket2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_order, 0, R.drawable.ic_arrow_right, 0);
                myTicket.setCompoundDrawablesWithIntrinsicBounds(R.drawable.event_checkin, 0, R.drawable.ic_arrow_right, 0);
                tvMeetingRecord.setCompoundDrawablesWithIntrinsicBounds(R.drawable.record, 0, R.drawable.ic_arrow_right, 0);
                tvMineLeaveMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_order, 0, R.drawable.ic_arrow_right, 0);
                tvGovernanceWebsite.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvGovernanceWebsite.getPaint().setAntiAlias(true);//抗锯齿
                myFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_favorite, 0, R.drawable.ic_arrow_right, 0);
                myFriend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.event_jiabin, 0, R.drawable.ic_arrow_right, 0);
                // The order section is hidden for every listed flavor first; the inner switch
                // below shows it again for CHILDWOMEN, BIGDATA and CHIC.
                llOrderContainer.setVisibility(View.GONE);
                // REFRIGERATION has no case in the inner switch, so hiding the top container is
                // its only change beyond the shared icon setup.
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
                    findViewById(R.id.ll_top_container).setVisibility(View.GONE);
                }
                // Per-flavor overrides applied on top of the shared setup above; a flavor with no
                // case here keeps just that shared setup.
                switch (Constants.APP_FLAVOR_2) {
                    case CHILDWOMEN:
                        flAuthenticationContainer.setVisibility(View.GONE);
                        llExtendConnectionContainer.setVisibility(View.GONE);
                        llOrderContainer.setVisibility(View.VISIBLE);
                        flCartContainer.setVisibility(View.VISIBLE);
                        break;
                    case HZEXHIBITION:
                        flAuthenticationContainer.setVisibility(View.GONE);
                        llExtendConnectionContainer.setVisibility(View.GONE);
                        llMyFriendContainer.setVisibility(View.VISIBLE);
                        llOrderContainer.setVisibility(View.GONE);
                        llTicket2Container.setVisibility(View.VISIBLE);
                        llCardVoucherContainer.setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_meeting_container).setVisibility(View.GONE);
                        myTicket.setText("我的门票");
                        tvMyVip.setText("我的会员");
                        tvMineLeaveMessage.setText("意见反馈");
                        llVipContainer.setVisibility(View.VISIBLE);
                        break;
                    case EXPOPLUS:
                    case EXHIBITION_COMMUNITY:
                        flAuthenticationContainer.setVisibility(View.GONE);
                        llExtendConnectionContainer.setVisibility(View.GONE);
                        flCartContainer.setVisibility(View.VISIBLE);
                        llVipContainer.setVisibility(View.VISIBLE);
                        myTicket.setText(R.string.mine_order);
                        tvMyVip.setText("加入公社");
                        llLevelContainer.setVisibility(View.GONE);
                        llTicketContainer.setVisibility(View.VISIBLE);
                        break;
                    case GMIC_SYDNEY:
                        flCartContainer.setVisibility(View.GONE);
                        flAuthenticationContainer.setVisibility(View.GONE);
                        llExtendConnectionContainer.setVisibility(View.GONE);
                        llOrderContainer.setVisibility(View.GONE);
                        llVipContainer.setVisibility(View.GONE);
                        tvMeetingRecord.setVisibility(View.GONE);
                        myTicket.setText(R.string.mine_order);
                        break;
                    case IIEE:
                        tvGovernanceWebsite.setVisibility(View.VISIBLE);
                        break;
                    case JIZHIJIE:
                        flCartContainer.setVisibility(View.VISIBLE);
                        flAuthenticationContainer.setVisibility(View.GONE);
                        llExtendConnectionContainer.setVisibility(View.GONE);
                        llOrderContainer.setVisibility(View.GONE);
                        llVipContainer.setVisibility(View.VISIBLE);
                        break;
                    case BIGDATA:
                    case CHIC:
                        // BIGDATA and CHIC share the same relabel and visibility changes.
                        tvMeetingRecord.setText(R.string.mine_events);
                        llOrderContainer.setVisibility(View.VISIBLE);
                        llTopContainer.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        EventBus.getDefault().register(this);
        mAccountController.getUserAccount();

    }

    @Override
    public void updateInfo() {
        super.updateInfo();
        // Dues are fetched only for these four flavors and only when a user is signed in; the
        // result is stored by onGetDuesList.
        switch (Constants.APP_FLAVOR_2) {
            case EXPOPLUS:
            case EXHIBITION_COMMUNITY:
            case CHILDWOMEN:
            case HZEXHIBITION:
                if (WebExpoApplication.getInstance().getUser_2() != null) {
                    // 登录了 才可以执行这些操作
                    mDuesController.getDuesList();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // While logged out every click, including ids that the base class handles, ends at this
        // sign-in prompt and never reaches super.onClick.
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            // 弹出登录页面
            ConfirmActivity.startActivity(mActivity, "您还没有登录，现在去登录？", "确定", "取消");
        } else {
            // if login
            switch (v.getId()) {
                case R.id.my_friend:
                    // my friends / relation
                    startActivity(ContactActivity.class);
                    break;
                case R.id.my_ticket2:
                    // 我的订单
                    startActivity(MyOrdersActivity.class);
                    break;
                case R.id.ll_card_voucher_container:
                    // 票券
                    startActivity(CardVoucherActivity.class);
                    break;
                default:
                    // Ids not handled here go to the base class's click handling.
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is requested again on every resume, so verification status and the
        // extend-connection preference follow changes made on other screens.
        mPersonController.getPersonProfile(false);

        // The cart icon shows only when the shared cart holds at least one product; an empty cart
        // hides it.
        int size = Cart.getInstance(Product.class).getProducts().size();
        if (size > 0) {
            // 购物车有东西时显示
            ivCart.setVisibility(View.VISIBLE);
        } else {
            ivCart.setVisibility(View.GONE);
        }


    }

    /**
     * 获取个人资料成功（回调）
     *
     * @param success
     * @param personProfile
     */
    @Override
    public void onGetPersonProfile(boolean success, Profile personProfile, String errorMsg) {
        // On success the profile is stored on the application object, where the extend-connection
        // listener and the level click handler read its status.
        if (success) {
            WebExpoApplication.getInstance().mPersonProfile = personProfile;
            // 实名认证状态 authentication
            TextView authentication = (TextView) findViewById(R.id.tv_authentication_status);
            // Status 100 means verified, 1 under review and 2 rejected; any other value is shown
            // as not applied. Every non-100 branch writes the extend-connection preference as
            // false, but does not change the switch on screen.
            if (personProfile.status == 100) {
                // "实名认证 已认证"
                authentication.setText("已认证");
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_renzheng, 0);
            } else if (personProfile.status == 1) {
                // "实名认证 审核中"
                authentication.setText("审核中");
                // 身份审核中 关闭扩展人脉
                Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, false);
            } else if (personProfile.status == 2) {
                // "实名认证 审核未通过"
                authentication.setText("审核未通过");
                // Red text is set only for the rejected and not-applied states.
                authentication.setTextColor(Color.RED);
                // 身份审核未通过 关闭扩展人脉
                Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, false);
            } else {
                // "实名认证 未认证"
                authentication.setText("未申请");
                authentication.setTextColor(Color.RED);
                // 身份未认证 关闭扩展人脉
                Preferences.getInstance().putBoolean(KEY_EXTEND_CONNECTION, false);
            }
            // Any status other than 100 removes the verified badge from the name, undoing the
            // drawable the 100 branch sets.
            if (personProfile.status != 100) {
                // 判断是否身份认证通过
                if (name != null) {
                    name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        } else {
            // On failure the stored profile and the labels stay as they were, and only the error
            // message is shown.
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters what initEvents registered, matching the view's lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ProfileEvent event) {
        // Passes the profile carried by the event to the base class's updateProfile.
        updateProfile(event.mProfile);
    }

    @Override
    public void onGetDuesList(boolean success, ArrayList<Dues> mDuesList, String mErrorMsg) {
        if (success) {
            // The list is only kept here; it takes effect the next time onGetUserAccount runs and
            // does not refresh the level label by itself.
            this.mDuesList = mDuesList;
        } else {
            showCustomToast(mErrorMsg);
        }
    }

    @Override
    public void onGetUserAccount(boolean success, Account mAccount, String mErrorMsg) {
        if (success) {
            // The balance is divided by 100 as a float before formatting, so a balance of 12345
            // becomes 123.45 between the currency sign and the unit text.
            tvBalance.setText("¥" + Utility.formatDouble2(mAccount.balance / 100f) + "元");
            // Without a dues list the level label and VIP tag are left untouched, so they are only
            // set when dues were loaded before this callback.
            if (mDuesList == null || mDuesList.size() == 0) return;
            for (Dues dues : mDuesList) {
                // The first dues entry whose level equals the account level names the current
                // level and shows the VIP tag. Example: account level 2 with entries at levels 1
                // and 2 shows the name of the level-2 entry.
                if (dues.level == mAccount.level) {
                    tvCurrentLevel.setText(dues.name);
                    tvVip.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // When no entry matches, the level falls back to the "看客" label and the VIP tag is
            // hidden.
            tvCurrentLevel.setText("看客");
            tvVip.setVisibility(View.GONE);
        } else {
            // Balance and level text keep their previous values when the account request fails.
            showCustomToast(mErrorMsg);
        }
    }
}
