/*
 * Shows one person's schedule-entry screen as eight tabbed pages in a ViewPager: remark, flight,
 * train, pickup, car, hotel, food and seat. initViews parses the "schedule" and "person" JSON
 * extras and builds one fragment per tab from the same intent extras plus a schedule type
 * constant. It then opens the tab whose index comes in the "schedule_type" extra.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.BaseFragment;
import android.pattern.adapter.FragmentStatePagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.fragment.schedule.CarFragment;
import cn.velravo.webexpo.butler.fragment.schedule.FlightFragment;
import cn.velravo.webexpo.butler.fragment.schedule.FoodFragment;
import cn.velravo.webexpo.butler.fragment.schedule.HotelFragment;
import cn.velravo.webexpo.butler.fragment.schedule.PickupFragment;
import cn.velravo.webexpo.butler.fragment.schedule.RemarkFragment;
import cn.velravo.webexpo.butler.fragment.schedule.SeatFragment;
import cn.velravo.webexpo.butler.fragment.schedule.TrainFragment;
import cn.velravo.webexpo.model.AttendeeSchedule;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Person;
import network.user.model.Schedule;

public class AddPersonScheduleActivity extends WebExpoActivity {

  /**
   * Request code that callers can pass when starting this screen for a result.
   */
  public final static int REQUEST_CODE_ADD_PERSON_SCHEDULE = 808;

  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.ll_root_container)
  LinearLayout llRootContainer;
  @BindView(R.id.vp_view)
  ViewPager vpView;

  private ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
  private FragmentStatePagerAdapter mPageAdapter;
  private Schedule mSchedule;

  /**
   * Public so other classes can read the person parsed from the "person" extra in initViews.
   */
  public Person mPerson;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tablayout_viewpager);
    // Binding must follow setContentView, because the annotated views are found in the layout that
    // call inflates.
    ButterKnife.bind(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("添加行程");

    // Gson returns null when the extra is missing, so mSchedule and mPerson can be null
    // afterwards.
    mSchedule = new Gson().fromJson(getIntent().getStringExtra("schedule"), Schedule.class);
    mPerson = new Gson().fromJson(getIntent().getStringExtra("person"), Person.class);

    // Titles are paired with fragments by position, so this order must match the order in which
    // the fragments are added below.
    ArrayList<String> tabs = new ArrayList<>();
    tabs.add("备忘");
    tabs.add("航班");
    tabs.add("火车");
    tabs.add("接送机");
    tabs.add("派车");
    tabs.add("酒店");
    tabs.add("派餐");
    tabs.add("座位");

    // Every fragment receives the same full extras bundle, including the schedule and person JSON.
    Bundle params = getIntent().getExtras();

    mFragments.add(RemarkFragment.newInstance(params, AttendeeSchedule.Remark));
    mFragments.add(FlightFragment.newInstance(params, AttendeeSchedule.Flight));
    mFragments.add(TrainFragment.newInstance(params, AttendeeSchedule.Train));
    mFragments.add(PickupFragment.newInstance(params, AttendeeSchedule.Pickup));

    mFragments.add(CarFragment.newInstance(params, AttendeeSchedule.Car));
    mFragments.add(HotelFragment.newInstance(params, AttendeeSchedule.Hotel));
    mFragments.add(FoodFragment.newInstance(params, AttendeeSchedule.Food));
    mFragments.add(SeatFragment.newInstance(params, AttendeeSchedule.Seat));

    mPageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), tabs, mFragments);

    tabLayout.setupWithViewPager(vpView);
    vpView.setAdapter(mPageAdapter);

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // The index must be 0 to 7 because getTabAt returns null outside that range; the default 0
    // opens the remark tab, and 3 would open the pickup tab.
    int scheduleType = getIntent().getIntExtra("schedule_type", 0);
    TabLayout.Tab tab = tabLayout.getTabAt(scheduleType);
    tab.select();
  }

  @Override
  protected void initEvents() {
    super.initEvents();

  }
}
