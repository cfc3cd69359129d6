/*
 * Shows a room from the Hotel passed in the "hotel" extra for the stay between the "checkin" and
 * "checkout" millisecond extras. The user picks 1 to 10 rooms, enters one guest name per room,
 * chooses a payment mode and submits an order through OrderService.createOrder. mGood collects the
 * order fields as the user edits them. mPersons backs the name list and is resized to match
 * mGood.num whenever the room count changes. If the returned order's paystatus is not 100,
 * PayActivity is opened with request code 112, and a RESULT_OK for that code shows a payment
 * confirmation.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.HotelActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.OrderService;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookHotelActivity extends WebExpoActivity {
  public static final int REQUEST_CODE_BOOK_HOTEL = 888;
  @BindView(R.id.iv_picture)
  ImageView ivPicture;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_extra)
  TextView tvExtra;
  @BindView(R.id.tv_summary)
  TextView tvSummary;
  @BindView(R.id.tv_room_price)
  TextView tvRoomPrice;
  @BindView(R.id.tv_room_count)
  TextView tvRoomCount;
  @BindView(R.id.rl_room_count)
  RelativeLayout rlRoomCount;
  @BindView(R.id.lv_name)
  ListView lvName;
  @BindView(R.id.et_mobile)
  EditText etMobile;
  @BindView(R.id.iv_pay_online)
  ImageView ivPayOnline;
  @BindView(R.id.rl_pay_online)
  RelativeLayout rlPayOnline;
  @BindView(R.id.iv_pay_offline)
  ImageView ivPayOffline;
  @BindView(R.id.rl_pay_offline)
  RelativeLayout rlPayOffline;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_settlement)
  TextView tvSettlement;

  /**
   * The service is created from the application's static retrofit instance when the activity
   * object is constructed.
   */
  private OrderService mOrderService = WebExpoApplication.retrofit.create(OrderService.class);
  private Hotel mHotel;
  /**
   * This holds whole nights between check-in and check-out, used in both price calculations.
   */
  private long mDays;
  private BaseListAdapter<String> mAdapter;
  private Good mGood = new Good();
  private ArrayList<String> mPersons = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    addContentView(R.layout.activity_book_hotel);
  }

  @Override protected void initViews() {
    super.initViews();
    setTitle("预定房间");
    mHotel = (Hotel) getIntent().getSerializableExtra("hotel");
    etMobile.setText(MainTabActivity.sProfile.cellphone);
    tvName.setText(mHotel.title);
    tvExtra.setText(mHotel.breakfast);
    tvSummary.setText(mHotel.area + " " + mHotel.bed + " " + mHotel.floor);
    // saleprice is divided by 100 before formatting, so a saleprice of 35800 is shown as the unit
    // price 358.
    tvRoomPrice.setText("¥" + Utility.formatDouble2(mHotel.saleprice / 100.0F));
    long checkin = getIntent().getLongExtra("checkin", 0);
    long checkout = getIntent().getLongExtra("checkout", 0);
    // Integer division drops partial days. For example, check-in and check-out 172800000 ms apart
    // give 2, 36 hours apart give 1, and missing extras (both 0) give 0.
    mDays = (checkout - checkin) / (24 * 60 * 60 * 1000);
    // The initial total is for one room. For example, 35800 × 2 nights / 100 gives 716.
    tvPrice.setText("¥" + Utility.formatDouble2(mHotel.saleprice * mDays / 100.0F));
    if (mHotel.coverurl != null) {
      NetworkUtils.displayPictureWithoutResize(mHotel.coverurl, R.drawable.default_img, ivPicture);
      ivPicture.setVisibility(View.VISIBLE);
    } else {
      ivPicture.setVisibility(View.INVISIBLE);
    }
    HotelActivity.updateHotelPicture(mHotel, ivPicture);
    mGood.room = mHotel.title;
    mGood.id = mHotel.id;
    // One empty name slot is added to match the default mGood.num of 1.
    mPersons.add("");
    mAdapter = new BaseListAdapter<String>(this, mPersons) {
      @Override
      public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
          convertView = mInflater.inflate(R.layout.adapter_item_person_name, parent, false);
        }
        EditText editText = (EditText) ViewHolder.get(convertView, R.id.et_name);
        // Rows are recycled, so the watcher left from the row's previous position is removed
        // first. Otherwise setText below would write this row's text into the old position's entry
        // in mPersons.
        if (editText.getTag() != null) {
          editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(getItem(position));
        TextWatcher watcher = new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
            // position is captured per bind, and each keystroke overwrites that slot in mPersons.
            mPersons.set(position, s.toString());
          }
        };
        editText.addTextChangedListener(watcher);
        // The watcher is kept in the tag so the next rebind of this row can detach it.
        editText.setTag(watcher);
        return convertView;
      }
    };
    lvName.setAdapter(mAdapter);
  }

  @Override protected void initEvents() {
    super.initEvents();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_room_count:
        // The wheel offers "1" to "10", and id is the zero-based index, so choosing "3" gives id 2
        // and num 3.
        String[] data = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        CommonWheelUtils.showWheelView(findViewById(R.id.root_container), data, 0, new WheelUtils.OnWheelInfoSaveListener() {
          @Override
          public void onWheelInfoSave(int id, String name) {
            tvRoomCount.setText(name + "间");
            mGood.num = id + 1;
            // The total scales with room count. For example, 35800 × 2 nights × 3 rooms / 100
            // gives 2148.
            tvPrice.setText("¥" + Utility.formatDouble2(mHotel.saleprice * mDays * mGood.num / 100.0F));
            // 处理人员
            if (mPersons.size() > mGood.num) {
              // Extra slots are removed from the end. For example, with size 5 and num 2 the loop
              // runs 3 times, removing indices 4, 3 and 2 and leaving the first two names.
              int count = mPersons.size() - 1;
              for (int i = mPersons.size() - mGood.num; i > 0; i--) {
                mPersons.remove(count--);
              }
            } else if (mPersons.size() < mGood.num) {
              // When growing, empty slots are appended, so names already typed keep their
              // positions.
              for (int i = mGood.num - mPersons.size(); i > 0; i--) {
                mPersons.add("");
              }
            }
            mAdapter.notifyDataSetChanged();
          }

          @Override
          public void onWheelInfoSave(String s, String s1, String s2) {
          }
        });
        break;
      case R.id.rl_pay_online:
        // payOnline is 1 for online and 0 for offline. Its int default of 0 means an order is
        // offline unless online was tapped.
        mGood.payOnline = 1;
        ivPayOnline.setVisibility(View.VISIBLE);
        ivPayOffline.setVisibility(View.INVISIBLE);
        break;
      case R.id.rl_pay_offline:
        mGood.payOnline = 0;
        ivPayOnline.setVisibility(View.INVISIBLE);
        ivPayOffline.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_settlement:
        // Every room's name must be non-empty before the mobile number is checked.
        for (String p : mPersons) {
          if (TextUtils.isEmpty(p)) {
            showCustomToast("每间需填1人姓名");
            return;
          }
        }
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
          showCustomToast("请输入手机号");
          return;
        }
        // Guest names are sent as a JSON array string inside the good, one entry per room.
        mGood.persons = new Gson().toJson(mPersons);
        // The dates are converted from milliseconds to seconds for the order.
        mGood.fromdate = getIntent().getLongExtra("checkin", 0) / 1000;
        mGood.enddate = getIntent().getLongExtra("checkout", 0) / 1000;
        mGood.id = mHotel.id;
        // days is recomputed in seconds. For example, 172800 / 86400 gives 2, which matches mDays
        // for the same extras.
        mGood.days = (mGood.enddate - mGood.fromdate) / (24 * 60 * 60);
        ArrayList<Good> goods = new ArrayList<>();
        goods.add(mGood);
        LogUtil.d("zheng good:" + new Gson().toJson(mGood));
        // The single good is wrapped in a list and sent as a JSON array, together with the mobile
        // number and the profile's real name.
        mOrderService.createOrder(NetworkConfig.getQueryMap(), null, 5, etMobile.getText().toString(), MainTabActivity.sProfile.realname, new Gson().toJson(goods))
            .enqueue(new Callback<Order>() {
              @Override
              public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.body() != null) {
                  Order order = response.body();
                  // A paystatus of 100 skips the payment screen. For any other status, PayActivity
                  // receives the order and profile as JSON plus the current event id.
                  if (order.paystatus != 100) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order", new Gson().toJson(order));
                    bundle.putString("profile", new Gson().toJson(MainTabActivity.sProfile));
                    bundle.putLong("eventid", MainTabActivity.sEvent.id);
                    startActivityForResult(PayActivity.class, bundle, 112);
                  }
                }
              }

              @Override
              public void onFailure(Call<Order> call, Throwable t) {
              }
            });
        break;
      default:
        super.onClick(v);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK is handled. Code 112 confirms payment, and code 200 passes RESULT_OK back to
    // this activity's caller and closes the screen.
    switch (resultCode) {
      case RESULT_OK:
        switch (requestCode) {
          case 112:
            ConfirmActivity.startActivity(this, "您已成功支付订单");
            break;
          case 200:
            setResult(RESULT_OK);
            finish();
            break;
          default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
        break;
    }
  }

  /**
   * Gson serializes these fields into the goods JSON under their field names, so renaming a field
   * changes the request body.
   */
  private static class Good {
    public long id;
    public String room;
    public int num = 1;
    public String persons;
    public long fromdate;
    public long enddate;
    public long days;
    public int payOnline;
  }
}
