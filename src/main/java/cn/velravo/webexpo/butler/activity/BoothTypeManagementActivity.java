/*
 * Shows the booth types of the current event in a list and lets the user add or edit them. The
 * adapter starts empty, and initEvents asks BoothTypeController for the list of the event with
 * MainTabActivity.sEvent's id. The list comes back through onGetBoothTypeList, which replaces the
 * adapter contents. Tapping a row or the title bar's right button opens CreateBoothTypeActivity
 * with request code 300; a row tap also passes its BoothType under "booth_type". An OK result from
 * that screen triggers a fresh fetch, so the list shows the change.
 */
package cn.velravo.webexpo.butler.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.controller.BoothTypeController;
import cn.velravo.webexpo.butler.dialog.CreateBoothTypeActivity;
import cn.velravo.webexpo.butler.model.BoothType;

import java.util.ArrayList;

/**
 * 展位类型管理
 */
public class BoothTypeManagementActivity extends WebExpoActivity implements IBoothTypeCallback {

  /**
   * Both the add and the edit launches use this request code, and onActivityResult reads it to
   * know that the list must be reloaded.
   */
  public static final int REQUEST_CODE_EXHIBITION_TYPE = 300;

  @BindView(R.id.lv_booth_type)
  ListView lvBoothType;
  @BindView(R.id.tv_exhibit_area_count)
  TextView tvExhibitAreaCount;
  @BindView(R.id.tv_set_exhibit_area)
  TextView tvSetExhibitArea;

  /**
   * Both arguments are this activity, which implements IBoothTypeCallback, so list results are
   * expected back in onGetBoothTypeList below.
   */
  private BoothTypeController mBoothTypeController = new BoothTypeController(this, this);
  private BaseListAdapter<BoothType> mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_booth_type_management);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("展位类型管理");
    mTopView.setRightCompoundDrawables(R.drawable.friend_add, 0, 0, 0);

    mAdapter = new BaseListAdapter<BoothType>(this, new ArrayList<BoothType>()) {
      @Override
      public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
          convertView = mInflater.inflate(R.layout.adapter_item_booth_type, parent, false);
        }

        BoothType boothType = getItem(position);

        TextView tvTypeName = (TextView) ViewHolder.get(convertView, R.id.tv_type_name);
        TextView tvTypeDetail = (TextView) ViewHolder.get(convertView, R.id.tv_type_detail);

        tvTypeName.setText(boothType.name);
        // Joins price, currency, a slash, base and pcs in that order with no spaces between them.
        tvTypeDetail.setText(boothType.price + boothType.currency + "/" + boothType.base + boothType.pcs);
        return convertView;
      }
    };

    // The listener sits on each row's root_container view. Its last argument is that row's
    // BoothType, which is handed to the editor so it receives the existing record.
    mAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
      @Override
      public void onClick(View view, View view1, Integer integer, Object o) {
        BoothType boothType = (BoothType) o;
        Bundle params = new Bundle();
        params.putSerializable("booth_type", boothType);
        startActivityForResult(CreateBoothTypeActivity.class, params, REQUEST_CODE_EXHIBITION_TYPE);
      }
    });

    lvBoothType.setAdapter(mAdapter);
  }

  @Override
  public void onRightClicked(View v) {
    startActivityForResult(CreateBoothTypeActivity.class, REQUEST_CODE_EXHIBITION_TYPE);
  }

  @Override
  protected void initEvents() {
    super.initEvents();

    mBoothTypeController.getBoothTypeList(MainTabActivity.sEvent.id);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK are ignored for every request code, including ones passed on to
    // super.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_CODE_EXHIBITION_TYPE) {
        mBoothTypeController.getBoothTypeList(MainTabActivity.sEvent.id);
      } else if (requestCode == 9099) {
        // Coming back OK from SetExhibitAreaActivity (request code 9099) empties the area count
        // text.
        tvExhibitAreaCount.setText("");
      } else {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onGetBoothTypeList(boolean isSuccess, ArrayList<BoothType> boothTypeList, String message) {
    // Clearing before adding makes a reload replace the rows instead of appending to them. On
    // failure the current rows stay and only the message is toasted.
    if (isSuccess) {
      mAdapter.clear();
      mAdapter.addAll(boothTypeList);
    } else {
      showCustomToast(message);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_set_exhibit_area:
        startActivityForResult(SetExhibitAreaActivity.class, 9099);
        break;
      default:
        super.onClick(v);
    }
  }

  @Override
  public void onSetBoothType(boolean isSuccess, BoothType boothType, String message) {

  }
}
