/*
 * Lists the membership levels that can be bought, from dearest to cheapest, and lets the user pay
 * for one. The dues list and the user account come back through separate controller callbacks, in
 * either order, and each arrival refreshes the rows and the name-and-level text. Tapping a row's
 * upgrade button opens a pay popup. The chosen channel is stored and an order is created, and when
 * that succeeds a Pingpp payment starts for the order's id with that channel. The account is
 * fetched again on every resume.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.controller.DuesController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.widget.PayPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import network.user.util.NetworkUtils;

/**
 * 升级身份
 */
public class UpgradeLevelActivity extends BasePayActivity implements IAccountCallback, IDuesCallback, IOrderCallback {

    /**
     * Sorts dues by price from highest to lowest. For prices 19900 and 9900, compare returns 9900
     * - 19900 = -10000, so the 19900 item comes first.
     */
    public static Comparator<Dues> mComparator = new Comparator<Dues>() {
        @Override
        public int compare(Dues dues1, Dues dues2) {
            return dues2.price - dues1.price;
        }
    };

    /**
     * Handed to the pay popup. Each choice records its channel and then creates the order for the
     * tapped level.
     */
    public interface IPaySelectCallback {

        void onWechatPaySelected();

        void onAliPaySelected();
    }

    /**
     * Each controller is given this activity twice and reports back through the matching callback
     * interface this class implements.
     */
    private AccountController mAccountController = new AccountController(this, this);
    private DuesController mDuesController = new DuesController(this, this);
    private OrderController mOrderController = new OrderController(this, this);

    /**
     * Null until the first successful account fetch; row enabling and the remind text both check
     * it.
     */
    private Account mAccount;

    /**
     * Set by the popup choice before createOrder runs, and read later in onCreateOrder when the
     * payment is started.
     */
    private String mPayChannel;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_level_role)
    ImageView ivLevelRole;
    @BindView(R.id.tv_upgrade_remind)
    TextView tvUpgradeRemind;
    @BindView(R.id.lv_upgrade)
    ListView lvUpgrade;

    private BaseListAdapter<Dues> mDuesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_upgrade_level);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("升级身份");

        mDuesAdapter = new BaseListAdapter<Dues>(this, new ArrayList<Dues>()) {
            @Override
            public View bindView(int position, View view, ViewGroup parent) {

                if (view == null) {
                    view = mInflater.inflate(R.layout.adapter_item_dues, parent, false);
                }

                Dues item = getItem(position);

                TextView tvName = (TextView) ViewHolder.get(view, R.id.tv_dues_name);
                TextView tvCost = (TextView) ViewHolder.get(view, R.id.tv_dues_cost);
                TextView tvUpgrade = (TextView) ViewHolder.get(view, R.id.tv_upgrade);

                tvName.setText(item.name);
                // The price is divided by 100 as a float, so 9900 shows as "￥99.0/年".
                tvCost.setText("￥" + (item.price / 100.0f) + "/年");

                // Levels at or below the current account level cannot be bought again, so their
                // button is disabled and dimmed. The list can come before the account, which
                // redraws the rows when it comes.
                if (mAccount != null && mAccount.level >= item.level) {
                    tvUpgrade.setEnabled(false);
                    tvUpgrade.setAlpha(0.6f);
                } else {
                    tvUpgrade.setEnabled(true);
                    tvUpgrade.setAlpha(1.0f);
                }

                return view;
            }
        };
        // The object passed to the listener is cast to Dues. It is held final so both pay choices
        // build the order for that same level.
        mDuesAdapter.setOnInViewClickListener(R.id.tv_upgrade, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, final Object values) {
                final Dues dues = (Dues) values;

                PayPopupWindow payPopupWindow = new PayPopupWindow();
                payPopupWindow.popUpFromBottom(UpgradeLevelActivity.this, mRootView, "成为" + dues.name, new IPaySelectCallback() {
                    @Override
                    public void onWechatPaySelected() {
                        mPayChannel = "wx";

                        createOrder(dues);
                    }

                    @Override
                    public void onAliPaySelected() {
                        mPayChannel = "alipay";

                        createOrder(dues);
                    }
                });
            }
        });
        lvUpgrade.setAdapter(mDuesAdapter);
    }

    /**
     * Needs both the profile and the account. Both callbacks call here, so whichever fetch
     * finishes last fills in the text.
     */
    private void updateUserInfo() {
        if (MainTabActivity.sProfile == null || mAccount == null) {
            return;
        }

        String realName = "";
        // Prefers realname, then fullname; if both are empty the first line stays blank.
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.realname)) {
            realName = MainTabActivity.sProfile.realname;
        } else if (!TextUtils.isEmpty(MainTabActivity.sProfile.fullname)) {
            realName = MainTabActivity.sProfile.fullname;
        }

        tvUpgradeRemind.setText(realName + "\n" + getCurrentLevelName());
    }

    /**
     * Searches the loaded dues for one whose level equals the account's. If none matches, for
     * example before the list has loaded, the fixed default name is returned. Callers must make
     * sure mAccount is not null.
     */
    private String getCurrentLevelName() {
        List<Dues> list = mDuesAdapter.getList();
        for (Dues dues : list) {
            if (dues.level == mAccount.level) {
                return dues.name;
            }
        }
        return "看客";
    }

    /**
     * Builds an order holding a single good, the tapped dues id with quantity 1, and sends it with
     * the current profile. The result comes back in onCreateOrder.
     */
    private void createOrder(Dues dues) {
        Order order = new cn.velravo.webexpo.model.Order();

        Order.Good orderGood = new Order.Good();
        orderGood.id = dues.id;
        orderGood.num = 1;

        order.goods.add(orderGood);
        order.type = 2;

        mOrderController.createOrder(order, MainTabActivity.sProfile);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The dues list is fetched once here, while the account is fetched in onResume.
        mDuesController.getDuesList();

        // MainTabActivity.sProfile is used here with no null check, so it must be set before this
        // screen opens. The avatar is drawn at 60dp converted to pixels.
        NetworkUtils.displayAvatar(MainTabActivity.sProfile.avatarurl, MainTabActivity.sProfile.gender, ivAvatar, PixelUtil.dp2px(60f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means a level change made while the screen was in the
        // background shows up when it returns.
        mAccountController.getUserAccount();
    }

    @Override
    public void onGetUserAccount(boolean success, Account account, String error) {
        if (success) {
            mAccount = account;

            // Only levels 0 and 1 set an icon; any other level leaves the current image in place.
            if (mAccount.level == 0) {
                ivLevelRole.setImageResource(R.drawable.role_icon);
            } else if (mAccount.level == 1) {
                ivLevelRole.setImageResource(R.drawable.role_icon_light);
            }

            // Redraws the rows so each button's enabled state follows the new level.
            mDuesAdapter.notifyDataSetChanged();
            updateUserInfo();
        } else {
            showCustomToast(error);
        }
    }

    @Override
    public void onGetDuesList(boolean success, ArrayList<Dues> duesList, String error) {
        if (success) {
            mDuesAdapter.clear();
            // Sorting before adding puts the dearest level first. updateUserInfo then looks up the
            // level name in the new list.
            Collections.sort(duesList, mComparator);
            mDuesAdapter.addAll(duesList);
            updateUserInfo();
        } else {
            showCustomToast(error);
        }
    }

    @Override
    public void onCreateOrder(boolean success, OrderDetail order, String error) {
        if (success) {
            // The order is kept in the inherited mOrder field, and payment is started with the
            // channel chosen in the popup.
            mOrder = order;
            mPayController.createPingppPay(mOrder.id, mPayChannel, 0, 0);
        } else {
            showCustomToast(error);
        }
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled here, so every click goes on to the base class.
        switch (view.getId()) {
            default: {
                super.onClick(view);
            }
            break;
        }
    }
}
