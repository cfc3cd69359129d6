/*
 * Shows a fixed list of customer types, each with a count fetched from the server, and opens
 * CustomerActivity for a tapped type. initViews builds the list from a string-array resource.
 * initEvents starts three attendee-list requests and one user-list request. The controller
 * callbacks store each result's pagination total in mCustomerCountMap, keyed by the type label.
 * The row binder reads that map whenever a row is drawn. Only the two list callbacks do any work;
 * the rest are empty.
 */
package cn.velravo.webexpo.butler.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.widget.ExtendEditText;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CustomerActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.fragment.WebExpoFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Roledex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * @Brief 客户类型列表 Fragment.
 */
public class CustomerFragment extends WebExpoFragment implements IAttendeeCallback, IRoledexCallback {
  @BindView(R.id.search)
  ExtendEditText search;
  @BindView(R.id.cancel_search)
  TextView cancelSearch;
  @BindView(R.id.search_container)
  LinearLayout searchContainer;
  @BindView(R.id.lv_customer)
  ListView lvCustomer;
  @BindView(R.id.fab_add_customer)
  FloatingActionButton fabAddPerson;

  /**
   * Each controller reports its results back through this fragment's IAttendeeCallback or
   * IRoledexCallback methods.
   */
  private AttendeeController mAttendeeController = new AttendeeController(mActivity, this);
  private RoledexController mRoledexController = new RoledexController(mActivity, this);

  /**
   * Filled from R.array.customer_type_list in initViews. The entries are both the row labels and
   * the keys of mCustomerCountMap.
   */
  private String[] mCustomerTypes;
  /**
   * Maps a type label to its total. A type has no entry until its request succeeds.
   */
  private HashMap<String, Integer> mCustomerCountMap = new HashMap<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_customer, container, false);
    unbinder = ButterKnife.bind(this, mView);

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initViews() {
    super.initViews();
    search.setHint("搜索客户／手机号／姓名／公司");
    fabAddPerson.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });

    mCustomerTypes = getResources().getStringArray(R.array.customer_type_list);
    BaseListAdapter<String> adapter = new BaseListAdapter<String>(mActivity, Arrays.asList(mCustomerTypes)) {
      @Override
      public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
          convertView = mInflater.inflate(R.layout.adapter_item_customer_type, parent, false);
        }

        TextView typeView = (TextView) ViewHolder.get(convertView, R.id.tv_customer_type);
        TextView countView = (TextView) ViewHolder.get(convertView, R.id.tv_count);

        String customerType = getItem(position);
        typeView.setText(customerType);
        // A type whose count has not arrived yet leaves the count view's text untouched.
        if (mCustomerCountMap.get(customerType) != null) {
          countView.setText("" + mCustomerCountMap.get(customerType));
        }

        return convertView;
      }
    };
    adapter.setOnInViewClickListener(R.id.tv_customer_type, new BaseListAdapter.OnInternalClickListener() {
      @Override
      public void onClick(View v, View parent, Integer position, Object rowBean) {
        Bundle extras = new Bundle();
        // rowBean is the type string for the tapped row, passed on as the "title" extra.
        extras.putString("title", (String) rowBean);
        startActivity(CustomerActivity.class, extras);
      }
    });
    lvCustomer.setAdapter(adapter);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    // The fourth arguments 0, 10 and 2 are the values the type switch in onGetAttendeeList
    // handles. The fourth count comes from the user list below.
    mAttendeeController.getAttendeeList(0, 1, 0, 0, MainTabActivity.sEvent.id);
    mAttendeeController.getAttendeeList(0, 1, 0, 10, MainTabActivity.sEvent.id);
    mAttendeeController.getAttendeeList(0, 1, 0, 2, MainTabActivity.sEvent.id);
    mRoledexController.getUserList(0, 1);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onGetAttendeeList(boolean isSuccess, ArrayList<Attendee> list, Pagination pagination, int type, long eventId, int page, String msg) {
    if (isSuccess) {
      // Type codes map to fixed positions in the resource array: 0 goes to index 0, 10 to index 1
      // and 2 to index 3. The user list fills index 2, so the array needs at least four entries.
      // For example, a type-2 reply with total 7 stores 7 under mCustomerTypes[3]. Failed replies
      // and other type codes change nothing.
      switch (type) {
        case 0:
          mCustomerCountMap.put(mCustomerTypes[0], pagination.total);
          break;
        case 10:
          mCustomerCountMap.put(mCustomerTypes[1], pagination.total);
          break;
        case 2:
          mCustomerCountMap.put(mCustomerTypes[3], pagination.total);
          break;
      }
    }
  }

  @Override
  public void onGetUserList(boolean isSuccess, ArrayList<Profile> list, Pagination pagination, String msg) {
    if (isSuccess) {
      // Uses only the pagination total; the returned profiles themselves are not kept.
      mCustomerCountMap.put(mCustomerTypes[2], pagination.total);
    }
  }

  @Override
  public void onAddAttendee(boolean isSuccess, Attendee attendeeInfo, String msg) {

  }

  @Override
  public void onApplyAttendee(boolean isSucess, Attendee attendee, String msg) {

  }

  @Override
  public void onCheckInAttendee(boolean isSuccess, Person user, String code, String msg) {

  }

  @Override
  public void onDeleteRoledex(boolean isSuccess, String msg) {

  }

  @Override
  public void onDeleteUserAttendee(boolean isSuccess, String msg) {

  }

  @Override
  public void onGetAttendeeDetail(boolean isSuccess, Attendee attendee, String msg) {

  }

  @Override
  public void onGetAttendeeHotelList(boolean isSuccess, ArrayList<Attendee> list, String msg) {

  }

  @Override
  public void onGetAttendeeSeatList(boolean isSuccess, ArrayList<Attendee> list, String msg) {

  }

  @Override
  public void onGetAttendeeTrafficList(boolean isSuccess, ArrayList<Attendee> list, String msg) {

  }

  @Override
  public void onGetOrganizationRoledexList(boolean isSuccess, ArrayList<Profile> list, Pagination pagination, String msg) {

  }

  @Override
  public void onGetRoledexList(boolean isSuccess, ArrayList<Roledex> list, String msg) {

  }

  @Override
  public void onGetUserAttendeeList(boolean isSuccess, ArrayList<EventItem> list, String msg) {

  }

  @Override
  public void onSearchAttendee(boolean isSuccess, ArrayList<Attendee> list, Pagination pagination, String msg) {

  }

  @Override
  public void onSearchOrganizationRoledex(boolean isSuccess, ArrayList<Profile> list, String msg) {

  }

  @Override
  public void onSetRoledex(boolean isSuccess, Roledex roledex, String msg) {

  }

  @Override
  public void onUpdateBusinessCard(boolean isSuccess, Roledex roledex, String msg) {

  }
}
