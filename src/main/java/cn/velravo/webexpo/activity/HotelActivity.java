/*
 * Shows a hotel booking screen with a rotating banner of four bundled pictures, check-in and
 * check-out dates picked from a wheel, and a list of hotels fetched from HotelService and shown
 * through a recycler adapter. Each date is held twice, as text like "3月21日" on a TextView and as a
 * Calendar field. selectDate reads the text to seed the wheel, then writes both and keeps check-in
 * no later than check-out. Tapping a hotel's book button passes the hotel and both Calendar times
 * to BookHotelActivity under request code 888, and an OK result from it finishes this screen with
 * OK too.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.pattern.widget.GlideImageLoader;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.BookHotelActivity;
import cn.velravo.webexpo.butler.model.Hotel;
import cn.velravo.webexpo.butler.service.HotelService;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.util.Utils;

import com.aigestudio.wheelpicker.utils.DateWheelUtils;
import com.aigestudio.wheelpicker.utils.OnWheelInfoSaveListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

public class HotelActivity extends WebExpoActivity {

    /**
     * Retrofit service created from the application-wide Retrofit object; its getHotelList call
     * fills the hotel list.
     */
    private HotelService mHotelService = WebExpoApplication.retrofit.create(HotelService.class);

    /**
     * Built in initEvents with an empty list; the hotel list callback in initViews adds into it,
     * so it must exist by the time a response arrives.
     */
    private BaseRecyclerViewAdapter<Hotel> mHotelAdapter;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_hotel)
    RecyclerViewForScrollView rvHotel;
    @BindView(R.id.tv_checkin)
    TextView tvCheckin;
    @BindView(R.id.tv_checkout)
    TextView tvCheckout;
    @BindView(R.id.ll_checkin)
    LinearLayout llCheckin;
    @BindView(R.id.ll_checkout)
    LinearLayout llCheckout;
    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;

    /**
     * Both calendars start at the moment the activity is created, time of day included, and later
     * only their month and day change; the book click sends their millisecond values and
     * selectDate compares them.
     */
    private Calendar mCheckInCalendar = Calendar.getInstance();
    private Calendar mCheckOutCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("酒店预定");

        // Points the inherited mRootView at this layout's root container, which selectDate hands
        // to DateWheelUtils.showWheelView.
        mRootView = llRootContainer;

        // Calendar.MONTH is zero-based, so 1 is added: March is 2 and shows as "3月"; getMonth and
        // getDay parse this "M月d日" text back.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvCheckin.setText(currentMonth+"月"
                +Calendar.getInstance().get(Calendar.DATE)+"日");
        // 离店日期默认为明天，跨月时由 Calendar 自动进位
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tvCheckout.setText((tomorrow.get(Calendar.MONTH)+1)+"月"
                +tomorrow.get(Calendar.DATE)+"日");
        // Moves the check-out calendar one day ahead to match its text. Calendar is lenient by
        // default, so on January 31 day 32 rolls over to February 1. mCheckInCalendar stays at
        // today.
        mCheckOutCalendar.set(Calendar.DAY_OF_MONTH,Calendar.getInstance().get(Calendar.DATE)+1);

        List<Integer> bannerImages = new ArrayList<>();
        bannerImages.add(R.drawable.hotel_1);
        bannerImages.add(R.drawable.hotel_2);
        bannerImages.add(R.drawable.hotel_3);
        bannerImages.add(R.drawable.hotel_4);

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setDelayTime(5000);
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerImages);
        //banner设置方法全部调用完毕时最后调用
        banner.start();


        // The query map and the fixed long are passed as they stand. A response with no body is
        // dropped and failures are ignored, so the list stays empty in both cases.
        mHotelService.getHotelList(NetworkConfig.getQueryMap(),1521565585L)
                .enqueue(new retrofit2.Callback<ListResult<Hotel>>() {
                    @Override
                    public void onResponse(Call<ListResult<Hotel>> call, Response<ListResult<Hotel>> response) {
                        if(response.body() == null) return;

                        List<Hotel> data = response.body().list;
                        mHotelAdapter.addAllWithoutDuplicate(data);
                    }

                    @Override
                    public void onFailure(Call<ListResult<Hotel>> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each row shows a picture chosen from the title, the name, the breakfast text, a summary
        // of area, bed and floor joined by spaces, and the price.
        mHotelAdapter = new BaseRecyclerViewAdapter<Hotel>(this, new ArrayList<Hotel>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ImageView ivPicture = holder.get(R.id.iv_picture);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvExtra = holder.get(R.id.tv_extra);
                TextView tvPrice = holder.get(R.id.tv_price);
                TextView tvSummary = holder.get(R.id.tv_summary);

                Hotel data = getItem(position);

                updateHotelPicture(data,ivPicture);
                tvName.setText(data.title);
                tvExtra.setText(data.breakfast);
                tvSummary.setText(data.area+" "+data.bed+" "+data.floor);
                // saleprice is divided by 100 as a float before formatting, so 38800 becomes 388
                // and is shown in the formatter's form after "¥".
                tvPrice.setText("¥"+Utility.formatDouble2(data.saleprice/100f));
            }

            @Override
            public View createView(ViewGroup viewGroup, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_hotel,viewGroup,false);
            }
        };

        // Only the tv_book view inside a row triggers this. obj is cast to Hotel, so the adapter's
        // item for that row must be a Hotel.
        mHotelAdapter.setOnInViewClickListener(R.id.tv_book, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inView, Integer position, Object obj) {

                Hotel hotel = (Hotel) obj;

                Bundle bundle = new Bundle();
                bundle.putSerializable("hotel",hotel);
                // Full millisecond times, so BookHotelActivity receives the year and time of day
                // as well as the chosen month and day.
                bundle.putLong("checkin",mCheckInCalendar.getTimeInMillis());
                bundle.putLong("checkout",mCheckOutCalendar.getTimeInMillis());
                // Request code 888 is matched in onActivityResult.
                startActivityForResult(BookHotelActivity.class,bundle,888);


            }
        });

        rvHotel.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvHotel.setAdapter(mHotelAdapter);
    }

    /**
     * Picks a bundled picture from the first keyword the title contains, in the order checked.
     * "行政套房" is tested before "行政" because the shorter word is inside it; with the two swapped,
     * suites would get the 行政 picture. A title with none of the words leaves the ImageView's
     * current picture in place. title must be non-null.
     */
    public static void updateHotelPicture(Hotel data,ImageView ivPicture){
        if (data.title.contains("高级")){
            ivPicture.setImageResource(R.drawable.hie_sw_d);
        }else if (data.title.contains("商务")){
            ivPicture.setImageResource(R.drawable.hie_sw_s);
        }else if (data.title.contains("行政套房")){
            ivPicture.setImageResource(R.drawable.hotel_4);
        }else if (data.title.contains("行政")){
            ivPicture.setImageResource(R.drawable.xz_d_f);
        }else if (data.title.contains("豪华")){
            ivPicture.setImageResource(R.drawable.hotel_3);
        }else if (data.title.contains("总统")){
            ivPicture.setImageResource(R.drawable.hotel_2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here without reaching super.
        if (resultCode != RESULT_OK) return;

        switch (requestCode){
            case 888:
                // A completed booking closes this screen as well and reports OK to whatever
                // started it.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                super.onActivityResult(requestCode,resultCode,data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // ll_goto_map opens the exhibition location. Each date row opens the wheel for its own
        // calendar and text. Other ids go to the base class.
        switch (v.getId()){
            case R.id.ll_goto_map:
                Utils.viewExhibitionLocation(HotelActivity.this);
                break;
            case R.id.ll_checkin:
                selectDate(this,mRootView,mCheckInCalendar,tvCheckin);
                break;
            case R.id.ll_checkout:
                selectDate(this,mRootView,mCheckOutCalendar,tvCheckout);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Reads the number before "月" in text shaped like "3月21日", giving 3. Text that does not start
     * with a number throws NumberFormatException.
     */
    public static int getMonth(TextView tvDate){
        return Integer.valueOf(tvDate.getText().toString().split("月")[0]);
    }

    /**
     * Takes the part between "月" and "日", so "3月21日" gives 21. Text without "月" throws
     * ArrayIndexOutOfBoundsException, because split leaves only one element.
     */
    public static int getDay(TextView tvDate){
        return Integer.valueOf(tvDate.getText().toString().split("月")[1].split("日")[0]);
    }

    /**
     * The wheel opens at year 2018 and at the month and day currently shown in tvDate, not at the
     * calendar's own fields.
     */
    public void selectDate(BaseActivity mContext, View rootView, final Calendar calendar, final TextView tvDate){
        Utility.hideSoftInput(mContext);

        final int _M = getMonth(tvDate);
        final int _d = getDay(tvDate);

        DateWheelUtils.showWheelView(rootView, new OnWheelInfoSaveListener() {
            @Override
            public void onWheelInfoSave(String year, String month, String date) {
                final int M = Integer.valueOf(month);
                final int d = Integer.valueOf(date);

                tvDate.setText(M+"月"+d+"日");

                // Only month and day are set; the year and time of day already in the calendar
                // stay. The month is turned back to zero-based.
                calendar.set(Calendar.MONTH,M-1);
                calendar.set(Calendar.DAY_OF_MONTH,d);

                // Checked after the edit, across both calendars; equal times pass. The side just
                // edited is reset to the other side's date. For example, with check-out at 3月22日,
                // picking check-in 3月25日 sets check-in and its text back to 3月22日. calendar ==
                // mCheckInCalendar is a reference test that tells which side was edited.
                if (mCheckInCalendar.getTimeInMillis() > mCheckOutCalendar.getTimeInMillis()){
                    if (calendar == mCheckInCalendar){
                        tvCheckin.setText(tvCheckout.getText());
                        mCheckInCalendar.setTimeInMillis(mCheckOutCalendar.getTimeInMillis());
                        showCustomToast("入住时间不能晚于离店时间");
                    }else {
                        tvCheckout.setText(tvCheckin.getText());
                        mCheckOutCalendar.setTimeInMillis(mCheckInCalendar.getTimeInMillis());
                        showCustomToast("离店时间不能早于入住时间");
                    }
                }
            }

            @Override
            public void onWheelInfoSave(int year, String date) {

            }
        }, 2018, _M, _d);
    }
}
