/*
 * Confirms a shopping-cart order. It lists the cart's products and total, prefills contact fields
 * from the loaded profile, lets the user choose on-site pickup or logistics delivery, and submits
 * through the inherited order controller. The chosen delivery mode is held only in whether the
 * address labels are enabled. updateAddressUI toggles them, and the settlement click reads
 * tvName.isEnabled() to decide whether name, phone and address are required. The request carries
 * product ids and quantities as JSON, and a successful onCreateOrder passes the returned order
 * detail as Gson JSON to PayProductOrderActivity.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.Saleable;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseOrderActivity;
import cn.velravo.webexpo.adapter.ProductOrderAdapter;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Profile;

public class SubmitProductOrderActivity extends BaseOrderActivity {
    @BindView(R.id.lv_orders)
    ListViewForScrollView lvOrders;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cellphone)
    EditText etCellphone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.ll_submit_container)
    LinearLayout llSubmitContainer;
    @BindView(R.id.ll_onsite_lift)
    LinearLayout llOnsiteLift;
    @BindView(R.id.ll_logistics_distribution)
    LinearLayout llLogisticsDistribution;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_onsite_lift)
    TextView tvOnsiteLift;
    @BindView(R.id.tv_logistics_distribution)
    TextView tvLogisticsDistribution;

    /**
     * Adapter over a new list copied from the cart in initViews, so later changes to the cart's
     * membership do not reach this list.
     */
    private BaseListAdapter<Saleable> mAdapter;
    /**
     * Address-block labels collected in initViews; updateAddressUI recolors and enables or
     * disables all of them together.
     */
    private ArrayList<TextView> mTextViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_submit_order);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("提交订单");

        mAdapter = new ProductOrderAdapter(this, new ArrayList<Saleable>(Cart.getInstance(Product.class).getProducts()), getResources().getColor(android.R.color.holo_red_light));
        lvOrders.setAdapter(mAdapter);

        // Prefill only when MainTabActivity.sProfile has been loaded; otherwise the fields keep
        // what the layout gives them.
        if (MainTabActivity.sProfile != null) {
            etName.setText(MainTabActivity.sProfile.fullname);
            etCellphone.setText(MainTabActivity.sProfile.cellphone);
            etAddress.setText(MainTabActivity.sProfile.address);
        }

        // The cart total is formatted with Utility.formatDouble2 and prefixed with the yuan sign.
        tvTotalPrice.setText("¥" + Utility.formatDouble2(Cart.getInstance(Product.class).getTotalPrice().doubleValue()));
        // 初始化文本
        mTextViews.add(tvName);
        // The labels must be in mTextViews before updateAddressUI runs, because it only walks that
        // list. Starting with false opens the screen in the pickup state, so the address is not
        // required until delivery is chosen.
        mTextViews.add(tvCellphone);
        mTextViews.add(tvAddress);
        mTextViews.add(tvTitle);

        // 更新地址栏状态数据
        updateAddressUI(false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * 更新地址栏状态数据
     *
     * @param enable 是否启用
     */
    private void updateAddressUI(boolean enable) {
        // Enabled labels turn black and disabled ones dark gray, and the enabled flag is the state
        // settlement reads later.
        for (TextView textView : mTextViews) {
            if (enable) {
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setTextColor(Color.DKGRAY);
            }
            textView.setEnabled(enable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settlement:
                // 验证地址数据
                String nameStr = etName.getText().toString();
                String cellphoneStr = etCellphone.getText().toString();
                String addressStr = etAddress.getText().toString();
                // Name, phone and address are required only in delivery mode, checked in that
                // order, and the first empty one stops submission; in pickup mode the values are
                // sent as they are, empty or not.
                if (tvName.isEnabled()) {
                    if (TextUtils.isEmpty(nameStr)) {
                        showCustomToast("请输入联系人");
                        return;
                    }
                    if (TextUtils.isEmpty(cellphoneStr)) {
                        showCustomToast("请输入联系电话");
                        return;
                    }
                    if (TextUtils.isEmpty(addressStr)) {
                        showCustomToast("请输入邮寄地址");
                        return;
                    }
                }

                // One Good per cart product, holding its id and the cart quantity; two products
                // with quantities 1 and 3 give two entries with num 1 and num 3. This reads the
                // live cart, not the adapter's copy.
                List<Order.Good> goods = new ArrayList<>();
                Order.Good good;
                for (Saleable saleable : Cart.getInstance(Product.class).getProducts()) {
                    good = new Order.Good();
                    good.id = saleable.getId();
                    good.num = Cart.getInstance(Product.class).getQuantity(saleable);
                    goods.add(good);
                }
                LogUtil.d("zheng goods:" + new Gson().toJson(goods));

                // 提交订单
                Profile profile = MainTabActivity.sProfile;
                // Email, title, corp and telephone come from the profile and are sent only when
                // one is loaded; realname, cellphone and address always come from the form.
                RequestParams params = HttpConfig.getSystemParams();
                params.put("type", 1);
                params.put("goods", new Gson().toJson(goods));
                params.put("realname", nameStr);
                params.put("cellphone", cellphoneStr);
                if (profile != null) {
                    params.put("email", profile.email);
                    params.put("title", profile.title);
                    params.put("corp", profile.company);
                    params.put("telephone", profile.telephone);
                }
                params.put("address", addressStr);
                LogUtil.d("createOrder:" + params.toString());
                // The result arrives in onCreateOrder below.
                mOrderController.createOrder(params);

                break;
            // Pickup disables the address labels and moves the check mark to the pickup option;
            // the delivery case does the reverse.
            case R.id.ll_onsite_lift:
                updateAddressUI(false);
                tvOnsiteLift.setCompoundDrawablesWithIntrinsicBounds(R.drawable.duihao_ok, 0, 0, 0);
                tvLogisticsDistribution.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_normal, 0, 0, 0);

                break;
            case R.id.ll_logistics_distribution:
                updateAddressUI(true);
                tvOnsiteLift.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_normal, 0, 0, 0);
                tvLogisticsDistribution.setCompoundDrawablesWithIntrinsicBounds(R.drawable.duihao_ok, 0, 0, 0);

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onCreateOrder(boolean success, OrderDetail orderDetail, String msg) {
        if (success) {
            Bundle bundle = new Bundle();
            // The order detail is serialized under "order" for the payment screen, and this screen
            // is not finished; a failure shows the server message instead.
            bundle.putString("order", new Gson().toJson(orderDetail));

            startActivity(PayProductOrderActivity.class, bundle);
        } else {
            showCustomToast(msg);
        }
    }
}
