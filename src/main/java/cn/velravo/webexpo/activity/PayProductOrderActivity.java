/*
 * Shows a product order waiting for payment and starts the payment. initViews parses the order
 * from the "order" intent extra and shows the cart's products and the cart's total. initEvents
 * loads the user's account, and onGetUserAccount shows the balance that can be deducted. The two
 * channel rows switch mPayChannel and their check icons. Settlement works out the balance
 * deduction and hands order id, channel, amount and deduction type to the inherited pay
 * controller. updateOrderResult then opens ProductActivity.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.Utility;
import android.pattern.widget.ListViewForScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.Saleable;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.adapter.ProductOrderAdapter;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PayProductOrderActivity extends BasePayActivity implements IAccountCallback {

	@BindView(R.id.tv_order_no)
	TextView tvOrderNo;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_cellphone)
	TextView tvCellphone;
	@BindView(R.id.lv_orders)
	ListViewForScrollView lvOrders;
	@BindView(R.id.tv_ali_pay)
	TextView tvAliPay;
	@BindView(R.id.tv_wx_pay)
	TextView tvWxPay;
	@BindView(R.id.tv_total_price)
	TextView tvTotalPrice;
	@BindView(R.id.tv_settlement)
	TextView tvSettlement;
	@BindView(R.id.ll_submit_container)
	LinearLayout llSubmitContainer;
	@BindView(R.id.et_balance_deduction)
	public EditText etBalanceDeduction;
	@BindView(R.id.tv_balance)
	public TextView tvBalance;
	@BindView(R.id.ll_use_balance)
	LinearLayout llUseBalance;

	private BaseListAdapter<Saleable> mAdapter;

	/**
	 * Only "alipay" and "wx" are ever assigned; the default matches the Alipay row.
	 */
	private String mPayChannel = "alipay";
	/**
	 * Created at field initialization with this activity as context and callback, so results
	 * arrive in onGetUserAccount.
	 */
	private AccountController mAccountController = new AccountController(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_pay_order);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("订单详情");

		mOrder = new Gson().fromJson(getIntent().getStringExtra("order"), OrderDetail.class);

		llUseBalance.setVisibility(View.VISIBLE);

		// The total comes from the shopping cart, not from the order parsed above.
		double price = Cart.getInstance(Product.class).getTotalPrice().doubleValue();
		tvTotalPrice.setText("¥" + Utility.formatDouble2(price));

		tvOrderNo.setText("订单号: " + mOrder.id);
		tvName.setText(mOrder.realname);
		tvCellphone.setText(mOrder.cellphone);

		mAdapter = new ProductOrderAdapter(this,
				new ArrayList<Saleable>(Cart.getInstance(Product.class).getProducts()),
				getResources().getColor(android.R.color.black));
		lvOrders.setAdapter(mAdapter);
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		mAccountController.getUserAccount();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ali_pay:
			mPayChannel = "alipay";
			tvAliPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_ok, 0);
			tvWxPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_buok, 0);
			break;
		case R.id.tv_wx_pay:
			mPayChannel = "wx";
			tvAliPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_buok, 0);
			tvWxPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_ok, 0);
			break;
		case R.id.tv_settlement:
			// 判断是否有余额抵扣
			long payAmount = getUseBalance(mAccount, etBalanceDeduction.getText().toString());
			if (payAmount == -1) {
				return;
			}
			// Type 1 marks a balance deduction, e.g. payAmount 500 gives 1 and payAmount 0 gives
			// 0.
			int dedcutType = 0;
			if (payAmount > 0) {
				dedcutType = 1;
			}

			// 余额抵扣，调用Ping++接口，进入充值Ping++渠道
			mPayController.createPingppPay(mOrder.id, mPayChannel, payAmount, dedcutType);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void updateOrderResult() {
		// Called after the payment outcome and goes back to the product screen.
		startActivity(ProductActivity.class);
	}

	@Override
	public void onGetUserAccount(boolean success, Account data, String message) {
		// On failure mAccount and the label stay unchanged.
		if(success) {
			mAccount = data;
			// Balance is divided by 100, e.g. 2550 shows as 25.50.
			tvBalance.setText("可用余额" + Utility.formatDouble2(mAccount.balance / 100f) + "元");
		}
	}
}
