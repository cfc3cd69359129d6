/*
 * Lists the user's card vouchers. initViews asks the admission controller for the list and sets up
 * a vertical RecyclerView; the reply arrives in onGetAdmissionList, which refills the adapter.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseAdmissionActivity;
import cn.velravo.webexpo.adapter.CardVoucherAdapter;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

public class CardVoucherActivity extends BaseAdmissionActivity {
	
	@BindView(R.id.rv_card)
	RecyclerView rvCard;
	
	private CardVoucherAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_card_voucher);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		setTitle("我的卡券");
		
		// The arguments are 0, a fixed long and the id of MainTabActivity.sProfile, so that
		// profile must be set before this screen opens.
		mAdmissionController.getAdmissionList(0, 1440859316L, MainTabActivity.sProfile.id);
		
		mAdapter = new CardVoucherAdapter(this, new ArrayList<>());
		rvCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rvCard.setAdapter(mAdapter);
	}
	
	@Override
	protected void initEvents() {
		super.initEvents();
		
	}
	
	@Override
	public void onGetAdmissionList(boolean success, List<Admission> admissionList, Pagination pagination, String message) {
		// On success the adapter is cleared and then refilled without duplicates, so the new list
		// replaces the old one. On failure the server message is shown as a toast and the current
		// items stay.
		if (success) {
			mAdapter.clear();
			mAdapter.addAllWithoutDuplicate(admissionList);
		}else{
			showCustomToast(message);
		}
	}
}
