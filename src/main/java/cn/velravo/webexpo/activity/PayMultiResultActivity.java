/*
 * Shows the result of a paid multi-ticket order and lets the buyer get each ticket registered.
 * initViews parses the order from the "order" intent extra, fills the header and builds a row
 * adapter that starts empty. initEvents asks OrderController for fresh order details, and
 * onGetOrderDetail puts the order's catalog entries into the list. Each row either shows who
 * registered the ticket or offers an encrypted share link and a sign-up screen. A successful
 * return from sign-up (request 900) fetches the order again.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.EncryptUtil;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseOrderActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.service.AdmissionService;
import cn.velravo.webexpo.util.CryptAES;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Admission;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayMultiResultActivity extends BaseOrderActivity {

	@BindView(R.id.tv_order_no)
	TextView tvOrderNo;
	@BindView(R.id.tv_event_name)
	TextView tvEventName;
	@BindView(R.id.tv_product_name)
	TextView tvProductName;
	@BindView(R.id.tv_pay_amount)
	TextView tvPayAmount;
	@BindView(R.id.rv_ticket)
	RecyclerViewForScrollView rvTicket;

	private BaseRecyclerViewAdapter<Catalog> mAdapter;
	private OrderDetail mOrderDetail;

	/**
	 * Admission records keyed by catalog id; bindView reads them, and getAdmission's callback
	 * writes them, so each registered row is fetched once it succeeds.
	 */
	private HashMap<Long,network.user.model.Admission> mAdmissionMap = new HashMap<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_pay_multi_result);
	}

	/**
	 * Runs asynchronously; a non-null body is cached and notifyDataSetChanged rebinds rows so they
	 * pick it up. A null body or a failure leaves the map unchanged, so the next bind of that row
	 * asks again.
	 */
	private void getAdmission(final Catalog catalog){
		WebExpoApplication.retrofit.create(AdmissionService.class).getAdmission(NetworkConfig.getQueryMap(),catalog.id).enqueue(new Callback<network.user.model.Admission>() {
			@Override
			public void onResponse(Call<network.user.model.Admission> call, Response<network.user.model.Admission> response) {
				network.user.model.Admission admission = response.body();
				if(admission != null ) {
					mAdmissionMap.put(catalog.id,admission);
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Call<network.user.model.Admission> call, Throwable t) {

			}
		});

	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("支付结果");

		// The extra must hold order JSON, since the fields below are read without a null check.
		mOrderDetail = new Gson().fromJson(getIntent().getStringExtra("order"), OrderDetail.class);
		LogUtil.d("trace order:"+new Gson().toJson(mOrderDetail));

		tvOrderNo.setText(mOrderDetail.id + "");
		tvEventName.setText("2018数博会");
		tvProductName.setText(mOrderDetail.summary);
		// The amount is divided by 100 before formatting, e.g. dealamount 12345 becomes 123.45.
		tvPayAmount.setText("¥ " + Utility.formatDouble2(mOrderDetail.dealamount/100f));
		// Built with an empty list; rows appear only once onGetOrderDetail adds the catalog.
		mAdapter = new BaseRecyclerViewAdapter<Catalog>(this, new ArrayList<Catalog>()) {

			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				ImageView ivShare = holder.get(R.id.iv_share);
				TextView tvStatus = holder.get(R.id.tv_status);
				TextView tvSummary = holder.get(R.id.tv_summary);
				TextView tvSignUp = holder.get(R.id.tv_sign_up);

				Catalog catalog = getItem(position);
				// Status 1 is the registered case: no share or sign-up, and the memo is shown
				// until an admission is cached, then "name(phone)".
				if (catalog.status == 1) {
					tvStatus.setText("已注册");
					tvSummary.setText(catalog.memo);
					tvSignUp.setVisibility(View.GONE);
					ivShare.setVisibility(View.GONE);

					network.user.model.Admission admission = mAdmissionMap.get(catalog.id);
					if(admission != null ){
						tvSummary.setText(admission.realname+"("+admission.cellphone+")");
					}else{
						getAdmission(catalog);
					}
				} else {
					tvStatus.setText("未注册");
					tvSummary.setText("转发邀请注册链接，完成注册");

					tvSignUp.setVisibility(View.VISIBLE);
					ivShare.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public View createView(ViewGroup parent, int position) {
				return mInflater.inflate(R.layout.adapter_item_order_catalog, parent, false);
			}
		};
		// The link carries {orderid, ticketno} as JSON with newlines stripped, AES-encrypted with
		// the MD5 of the order's orgid. The result is made URL-safe by mapping '+' to '-' and '/'
		// to '_' and dropping one trailing '='. Any exception is printed and no share sheet opens.
		mAdapter.setOnInViewClickListener(R.id.iv_share, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View parent, Integer position, Object item) {
				// 弹出分享界面
				Catalog catalog = (Catalog) item;
				TicketInfo ticketInfo = new TicketInfo();
				ticketInfo.ticketno = catalog.id;
				ticketInfo.orderid = mOrderDetail.id;
				LogUtil.d("trace ticketInfo: "+ new Gson().toJson(ticketInfo));
				LogUtil.d("trace orgid: "+mOrderDetail.orgid);
				try {
					String key = EncryptUtil.MD5(""+mOrderDetail.orgid);
					String encParam = CryptAES.AES_Encrypt(key,new Gson().toJson(ticketInfo).replace("\n",""));
					LogUtil.d("trace des encparam:"+encParam);
					encParam = encParam.replace("+","-").replace("/","_");
					if(encParam.endsWith("=")){
						encParam = encParam.substring(0,encParam.length()-1);
					}
					LogUtil.d("trace final encparam:"+encParam);
					ShareUtils.showShare(PayMultiResultActivity.this,"wx.fair.example/adms/grpreg?encparam="+encParam,
							"邀请您参观数博会展览",
							"请您输入本人信息，领取数博会入场凭证。",
							ShareUtils.getShareLogo(PayMultiResultActivity.this),true);
				}catch (Exception e){
					e.printStackTrace();
				}


			}
		});
		// Passes the row's catalog as JSON under "catalog"; request code 900 is matched in
		// onActivityResult.
		mAdapter.setOnInViewClickListener(R.id.tv_sign_up, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View parent, Integer position, Object item) {
				Bundle bundle = new Bundle();
				bundle.putString("catalog", new Gson().toJson(item));
				startActivityForResult(SignUpAdmissionActivity.class, bundle, 900);
			}
		});

		rvTicket.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
		rvTicket.setAdapter(mAdapter);

	}

	/**
	 * Serialized into the encrypted share link, so these field names are the JSON keys the link
	 * carries.
	 */
	public static class TicketInfo{
		public long orderid;
		public long ticketno;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results return here for every request code, so the superclass never sees them.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			//从注册界面返回
			case 900:
				// 获取最新订单详情，刷新页面
				OrderController controller = new OrderController(this, this);
				controller.getOrderDetail(mOrderDetail.id);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onGetOrderDetail(boolean success, OrderDetail data, String message) {
		// Replaces the whole list; a failed or empty response keeps the current rows.
		if (success && data != null) {
			mOrderDetail = data;
			mAdapter.clear();
			mAdapter.addAll(mOrderDetail.catalog);
			tvEventName.setText("2018数博会");
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		// 重新获取新订单详情
		OrderController controller = new OrderController(this, this);
		// Needs mOrderDetail, which initViews parses, so initViews must already have run.
		controller.getOrderDetail(mOrderDetail.id);
	}

}
