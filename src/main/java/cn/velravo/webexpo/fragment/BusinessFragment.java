/*
 * Builds a four-column grid of feature tiles, opens a matching screen when a tile is tapped, and
 * adds a separate text link that opens the business-circle screen. initViews fills a list of label
 * and icon pairs and hands it to an anonymous adapter that binds each pair into a grid cell. It
 * also installs a click listener that maps the tapped position to an activity. The tile order in
 * initViews and the case numbers in the click switch must stay aligned: the first two tiles differ
 * between the EXHIBITION_BUTLER_SDWX flavor and the others, and the remaining five are the same in
 * every flavor.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BigShotActivity;
import cn.velravo.webexpo.activity.EnterpriseActivity;
import cn.velravo.webexpo.activity.MemberActivity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.activity.ServiceOrderActivity;
import cn.velravo.webexpo.butler.activity.AdvertiseActivity;
import cn.velravo.webexpo.butler.activity.BusinessCircleActivity;
import cn.velravo.webexpo.butler.activity.ButlerNewsActivity;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

public class BusinessFragment extends WebExpoFragment implements View.OnClickListener {

	@BindView(R.id.rv_business)
	RecyclerView rvBusiness;
	@BindView(R.id.tv_business_circles)
	TextView tvBusinessCircles;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mView is set before the superclass call, and the view that call returns is the one
		// ButterKnife binds and the one handed back to the framework.
		mView = inflater.inflate(R.layout.fragment_business, container, false);
		ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();

		rvBusiness = (RecyclerView) findViewById(R.id.rv_business);

		// Each tile gets a fresh Business instance; reusing one object would make every list slot
		// share the last label and icon.
		ArrayList<Business> mItems = new ArrayList<>();
		Business business = new Business();
		// In the EXHIBITION_BUTLER_SDWX flavor the first two tiles use the product icon, then the
		// booth icon; other flavors use the booth icon first, with different labels. Either branch
		// yields seven entries in total, positions 0 to 6.
		if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_SDWX) {
			business.item = "销售";
			business.resId = R.drawable.product_business;
			mItems.add(business);

			business = new Business();
			business.item = "活动";
			business.resId = R.drawable.booth_business;
			mItems.add(business);
		} else {
			business.item = "展商";
			business.resId = R.drawable.booth_business;
			mItems.add(business);

			business = new Business();
			business.item = "商城";
			business.resId = R.drawable.product_business;
			mItems.add(business);
		}

		// Positions 2 through 6 are common to every flavor and map one-to-one onto cases 2 through
		// 6 of the click switch below.
		business = new Business();
		business.item = "会员";
		business.resId = R.drawable.memb_business;
		mItems.add(business);

		business = new Business();
		business.item = "大咖";
		business.resId = R.drawable.manage_dk;
		mItems.add(business);

		business = new Business();
		business.item = "广告";
		business.resId = R.drawable.ad_business;
		mItems.add(business);

		business = new Business();
		business.item = "服务";
		business.resId = R.drawable.serv_business;
		mItems.add(business);

		business = new Business();
		business.item = "资讯";
		business.resId = R.drawable.ic_news;
		mItems.add(business);

		// createView inflates one grid cell layout per holder, and bindView copies the label and
		// drawable of the item at the given position into that cell.
		BaseRecyclerViewAdapter<Business> mAdapter = new BaseRecyclerViewAdapter<Business>(mActivity, mItems) {

			public void bindView(RecyclerViewHolder holder,
								 final int position) {

				ImageView ivIcon = (ImageView) holder.get(R.id.iv_picture);
				TextView tvName = (TextView) holder.get(R.id.tv_business_name);
				Business entity = getItem(position);

				ivIcon.setImageResource(entity.resId);
				tvName.setText(entity.item);
			}

			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(
						R.layout.adapter_item_grid_business, parent, false);
			}
		};

		// The listener is registered for the ll_root_container view inside each cell, and the
		// reported adapter position selects the target screen in the switch.
		mAdapter.setOnInViewClickListener(R.id.ll_root_container,
				new BaseRecyclerViewAdapter.OnInternalClickListener() {
					@Override
					public void onClick(View v, View inView, Integer position, Object values) {
						switch (position) {
							case 0:
								// The flavor check mirrors initViews. The EXHIBITION_BUTLER_SDWX
								// tile at position 0 opens ProductActivity and passes the tile's
								// own label as the title extra, while other flavors open
								// EnterpriseActivity.
								if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_SDWX) {
									Bundle bundle = new Bundle();
									bundle.putString("title", "销售");
									startActivity(ProductActivity.class, bundle);
								} else {
									startActivity(EnterpriseActivity.class);
								}
								break;
							case 1:
								// Position 1 swaps the targets of position 0, so every flavor
								// reaches both EnterpriseActivity and ProductActivity, just from
								// different tiles.
								if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_SDWX) {
									startActivity(EnterpriseActivity.class);
								} else {
									startActivity(ProductActivity.class);
								}
								break;
							case 2:
								startActivity(MemberActivity.class);
								break;
							case 3:
								startActivity(BigShotActivity.class);
								break;
							case 4:
								startActivity(AdvertiseActivity.class);
								break;
							case 5:
								startActivity(ServiceOrderActivity.class);
								break;
							case 6:
								startActivity(ButlerNewsActivity.class);
								break;
							// The list holds seven items, so positions above 6 never match a tile
							// and are ignored.
							default:
								break;
						}
					}
				}
		);

		// Four columns and seven tiles give two rows, one full row of four and a second row of
		// three.
		rvBusiness.setLayoutManager(new GridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false));
		rvBusiness.setAdapter(mAdapter);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// The business-circle link is outside the grid adapter, so its clicks are routed to this
		// fragment's own onClick.
		findViewById(R.id.tv_business_circles).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the business-circle link id is handled here; any other view id falls through with
		// no action.
		int vid = v.getId();
		if (vid == R.id.tv_business_circles) {
			startActivity(BusinessCircleActivity.class);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	/**
	 * Holds one tile: item is the label text and resId a drawable resource id, both assigned
	 * directly in initViews.
	 */
	private static class Business {
		public String item;
		public int resId;

	}
}
