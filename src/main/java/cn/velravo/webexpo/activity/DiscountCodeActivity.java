/*
 * Lets the user create discount codes for one contact and lists the codes that contact already
 * has. A ticket type comes back from SetTicketActivity under request 601. Start and end times come
 * from a date picker followed by a time picker. The discount and use count are typed in. All of
 * these collect in the mPromos draft until the generate button checks it and posts it through
 * ButlerService. A successful post calls onRefresh, which reloads the whole list from
 * StatisticsService into the adapter, and each row can share its code as a link or open a poster
 * screen for it.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.PromosResult;
import cn.velravo.webexpo.service.ButlerService;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.Utils;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠码
 */
public class DiscountCodeActivity extends BaseListActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, ITicketCallback, IPersonCallback, CommonPopupListWindow.OnPopupItemClickListener {


    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;
    @BindView(R.id.fl_ticket_type_container)
    FrameLayout flTicketTypeContainer;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_use_count)
    EditText etUseCount;
    @BindView(R.id.tv_effective_date)
    TextView tvEffectiveDate;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R.id.tv_generate_discount_code)
    TextView tvGenerateDiscountCode;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.tv_effective_date_title)
    TextView tvEffectiveDateTitle;
    @BindView(R.id.tv_expire_date_title)
    TextView tvExpireDateTitle;

    /**
     * Draft of the code being created, filled piece by piece by onActivityResult, onTimeSet and
     * the generate branch of onClick. It is reused for every later generate press, so earlier
     * choices carry over.
     */
    private Promos mPromos=new Promos();
    /**
     * One Calendar shared by both pickers, so the expiry picker opens on whatever date and time
     * the effective picker last set. Setting the date or time leaves the seconds from when the
     * activity was created.
     */
    private Calendar calendar = Calendar.getInstance();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TicketController mTicketController= new TicketController(this,this);
    /**
     * Kept so onTimeSet can read the tag that says which of the two dates is being edited.
     */
    private TimePickerDialog mTimePickerDialog;
    /**
     * The contact the codes belong to; it starts as the intent's copy and is replaced when the
     * detail request succeeds.
     */
    private Person mPerson;
    /**
     * The row whose share button was pressed last; onPopupItemClick reads it once a popup item is
     * chosen.
     */
    private Promos mSelectedPromos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate; the screen's own layout is then added with addContentView.
        mUseDefaultLayout=false;
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_discount_code);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("折扣码");
        // The person must be present in the intent under key_contact, because its id is read at
        // once to start the asynchronous detail fetch answered in onGetPersonDetail.
        mPerson= (Person) getIntent().getSerializableExtra("key_contact");
        new PersonController(this,this).getPersonDetail(mPerson.id);
        tvEffectiveDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis(), dateFormat));
        // The effective time defaults to now and is stored in seconds (millis / 1000), the same
        // unit onTimeSet uses.
        mPromos.effecttime = calendar.getTimeInMillis()/1000;
        mAdapter = new BaseRecyclerViewAdapter<Promos>(this,new ArrayList<Promos>()) {


            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Promos promos=getItem(position);
                TextView tvName = holder.get(R.id.tv_name);
                TextView tvPromos = holder.get(R.id.tv_promos);
                TextView tvPromosTimes = holder.get(R.id.tv_promos_times);
                TextView tvCtime = holder.get(R.id.tv_ctime);
                tvName.setText(promos.memo);
                tvPromos.setText(promos.code);
                tvCtime.setText(Utils.getDateString(promos.ctime));
                tvPromosTimes.setText("已使用" + promos.usenum + "次，最多可用" + promos.maxnum + "次");
                // The share link is built from the event's shareurl, so without one the share
                // button is hidden.
                if(TextUtils.isEmpty(MainTabActivity.sEvent.shareurl)){
                    holder.get(R.id.btn_buy_ticket).setVisibility(View.GONE);
                }else {
                    holder.get(R.id.btn_buy_ticket).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public View createView(ViewGroup viewGroup, int i) {
                return mInflater.inflate(R.layout.adapter_item_promos, viewGroup, false);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.btn_buy_ticket, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inView, Integer position, Object values) {//分享
                // values is the row's Promos; it is stored because the popup reports only the
                // chosen index.
                mSelectedPromos= (Promos) values;
                ArrayList<String> popupItemList = new ArrayList<>();
                popupItemList.add("短信");
                popupItemList.add("微信");
                CommonPopupListWindow popupListWindow = new CommonPopupListWindow(DiscountCodeActivity.this, inView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, popupItemList, null, R.layout.layout_action_window_popup_list_item);
                popupListWindow.setOnPopupItemClickListener(DiscountCodeActivity.this);
                popupListWindow.showAtLocation(findViewById(R.id.activity_root_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mAdapter.setOnInViewClickListener(R.id.btn_poster, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View view, View inView, Integer position, Object values) {
                Bundle bundle=new Bundle();
                LogUtil.d("zheng event:"+new Gson().toJson(MainTabActivity.sEvent));
                Promos promos= (Promos) values;
                bundle.putSerializable("person",mPerson);
                bundle.putString("title","海报预览");
                bundle.putString("coupon",promos.code);
                startActivity(PayResultPosterActivity.class,bundle);
            }
        });


    }

    @Override
    public void onPopupItemClick(View view, int i) {
        String shareUrl;
        LogUtil.d("zheng person:" + new Gson().toJson(mPerson));
        LogUtil.d("zheng event:"+new Gson().toJson(MainTabActivity.sEvent));
        // Example: event id 7, first ticket id 12 and code ABC give shareurl +
        // /event/ticket/redirect?eventid=7&ticketid=12&coupon=ABC. Only the first ticket id of the
        // code is used.
        shareUrl=String.format(MainTabActivity.sEvent.shareurl+"/event/ticket/redirect?eventid=%d&ticketid=%d&coupon=%s",MainTabActivity.sEvent.id,mSelectedPromos.ticketids.get(0),mSelectedPromos.code);
        // The contact's qr value is appended as u only when it is non-empty.
        if(!TextUtils.isEmpty(mPerson.qr)){
            shareUrl=shareUrl+"&u="+mPerson.qr;
        }
        LogUtil.d("zheng share url:" + shareUrl);
        // The index order matches the two items added in the share click handler: 0 sends a
        // message through PayResultPosterActivity, and 1 opens the ShareUtils share with the
        // event's full name and summary.
        switch (i) {
            case 0://短信
                PayResultPosterActivity.sendMsg(this,mPerson,shareUrl,mSelectedPromos);
                break;
            case 1://微信
                ShareUtils.showShare(this,shareUrl,MainTabActivity.sEvent.fullname,MainTabActivity.sEvent.summary,ShareUtils.getShareLogo(this),true);
                break;
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onDateSet(com.android.datetimepicker.date.DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Only the date fields change. The time dialog then opens on the calendar's current hour
        // and minute, under the same tag as the date dialog, so onTimeSet knows which field is
        // being set.
        calendar.set(year, month, day);
        mTimePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        mTimePickerDialog.show(getFragmentManager(), datePickerDialog.getTag());
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // The tag is effective_date or expire_date, as passed to show in onClick, and the chosen
        // instant is saved into the draft in seconds.
        switch (mTimePickerDialog.getTag()) {
            case "effective_date":
                tvEffectiveDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
                mPromos.effecttime = calendar.getTimeInMillis()/1000;
                break;
            case "expire_date":
                tvExpireDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
                mPromos.expiretime = calendar.getTimeInMillis()/1000;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves the draft unchanged.
        if(resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 601:
                Admission admission = (Admission) data.getSerializableExtra("result");
                Admission.Ticket ticket = (Admission.Ticket) data.getSerializableExtra("ticket");
                // Clearing first keeps exactly one ticket id in the draft, replacing any earlier
                // choice.
                mPromos.ticketids.clear();
                mPromos.ticketids.add(ticket.id);
                mPromos.memo="【"+ticket.name+"】";
                // The title combines the signed-in profile's name with the contact's name and
                // phone, and is rebuilt each time a ticket is picked.
                mPromos.title="【"+ MainTabActivity.sProfile.getName()+"】"+"送【"+mPerson.getName()+"("+mPerson.cellphone+")"+"】";
                tvTicketName.setText(ticket.name);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_ticket_type:
                bundle.putLong("eventid",MainTabActivity.sEvent.id);
                bundle.putSerializable("key_contact",mPerson);
                bundle.putBoolean("is_add_ticket", false);
                // 601 is the request code matched in onActivityResult.
                startActivityForResult(SetTicketActivity.class, bundle,601);
                break;
            case R.id.tv_effective_date_title:
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "effective_date");
                break;
            case R.id.tv_expire_date_title:
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "expire_date");
                break;
            case R.id.tv_generate_discount_code:
                // Checks run in order and stop at the first failure with a toast: a ticket is
                // chosen, a discount is present and within 0 to 100, a use count is present, then
                // both times are set.
                if (mPromos.ticketids.size()==0) {
                    showCustomToast("请选择票种");
                    return;
                }

                if (TextUtils.isEmpty(etDiscount.getText().toString())) {
                    showCustomToast("请输入折扣");
                    return;
                }int ticketcut=Integer.valueOf(etDiscount.getText().toString());
                if(ticketcut>100||ticketcut<0){
                    showCustomToast("请输入0到100之间的折扣");
                    return;
                }
                if (TextUtils.isEmpty(etUseCount.getText().toString())) {
                    showCustomToast("请输入使用次数");
                    return;
                }
                // The typed values are copied into the draft only after the ticket and discount
                // checks above have passed.
                mPromos.discount= Integer.valueOf(etDiscount.getText().toString());
                mPromos.maxnum=Integer.valueOf(etUseCount.getText().toString());
                // The effective time is already set in initViews, so in practice the two time
                // checks guard the expiry, which is set only in onTimeSet.
                if (mPromos.effecttime==0) {
                    showCustomToast("请输入生效时间");
                    return;
                }
                if (mPromos.expiretime==0) {
                    showCustomToast("请输入失效时间");
                    return;
                }
                // Label examples: 75 gives 75折, 80 gives 8折 (a multiple of ten, divided by ten),
                // and 100 gives 0元购. The value actually sent is 100 minus the input for 1 to 99,
                // so 80 is sent as 20, while 0 and 100 are sent as they are.
                String discountlabel=mPromos.discount+"折, ";
                if(mPromos.discount==100){
                    discountlabel="0元购, ";
                }else if(mPromos.discount%10==0){
                    discountlabel=mPromos.discount/10+"折, ";
                }
                // the server expects the reduction, not the percentage paid
              long discount=mPromos.discount>0&&mPromos.discount<100?100-mPromos.discount:mPromos.discount;

                // Example with memo 【VIP】, discount 80, maxnum 5 and usenum 0: 【VIP】 8折, 5次有效.
                String summary=mPromos.memo+" "+discountlabel+(mPromos.maxnum-mPromos.usenum)+"次有效";
                // The ticket ids are sent as a JSON array string, and both times are in seconds.
                Call<Promos> call= WebExpoApplication.retrofit.create(ButlerService.class).createPromos(NetworkConfig.getQueryMap(),new Gson().toJson(mPromos.ticketids),mPromos.title,discount,mPromos.maxnum,mPromos.effecttime,mPromos.expiretime,100,mPerson.id,summary);
                showLoadingDialog();
                call.enqueue(new Callback<Promos>() {
                    @Override
                    public void onResponse(Call<Promos> call, Response<Promos> response) {
                        dismissLoadingDialog();
                        // Only a non-null body counts as success: the list is reloaded and a toast
                        // is shown. A failure only closes the loading dialog.
                        if(response.body()!=null){
                            onRefresh();
                            showCustomToast("折扣码已生成");
                        }
                    }

                    @Override
                    public void onFailure(Call<Promos> call, Throwable throwable) {
                        dismissLoadingDialog();
                    }
                });

                break;
            default:
                super.onClick(view);
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh reloads the whole list for this contact and event.
        getPromosList();
    }

    @Override
    public void onLoadMore() {
        // There is no paging, so load-more repeats the same full request.
        getPromosList();
    }

    private void getPromosList(){
        WebExpoApplication.retrofit.create(StatisticsService.class).getPromosList(NetworkConfig.getQueryMap(),mPerson.id,MainTabActivity.sEvent.id).enqueue(new Callback<PromosResult>() {
            @Override
            public void onResponse(Call<PromosResult> call, Response<PromosResult> response) {
                onLoadfinished();
                // Any response, success or failure, marks everything as loaded, which fits the
                // single unpaged request.
                isHasLoadedAll = true;
                LogUtil.d("promoses:"+new Gson().toJson(response.body()));
                if(response.body()!=null) {
                    // Clearing before adding replaces the list rather than appending to it.
                    mAdapter.clear();
                    mAdapter.addAllWithoutDuplicate(response.body().list);
                }
                // This check also runs when the body is null, in which case the old rows stay and
                // the message shows only if there were none.
                if (mAdapter.getItemCount() == 0) {
                    tvNoContent.setVisibility(View.VISIBLE);
                    tvNoContent.setText("暂无优惠码数据");
                } else {
                    tvNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PromosResult> call, Throwable t) {
                   LogUtil.d("promoses t:"+t.getMessage());
                onLoadfinished();
                isHasLoadedAll = true;
            }
        });
    }
    @Override
    public void onGetTicketListing(boolean b, ArrayList<Admission.Ticket> arrayList, String s) {

    }

    @Override
    public void onGetTicketDetail(boolean b, Admission.Ticket ticket, String s) {

    }

    @Override
    public void onFeedback(boolean b, String s) {

    }

    @Override
    public void onGetPersonList(boolean isSucc, ArrayList<Profile> list, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onSearchPerson(boolean isSucc, ArrayList<Profile> list, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onGetPersonProfile(boolean isSucc, Profile mProfile, String errorMsg) {

    }

    /**
     * The parameter shadows the field, so this.mPerson is needed. On failure the intent's copy
     * stays in use.
     */
    @Override
    public void onGetPersonDetail(boolean isSucc, Person mPerson, String errorMsg) {
        if(isSucc){
            this.mPerson=mPerson;
        }
    }

    @Override
    public void onSetPerson(boolean isSucc, Person mPerson, String errorMsg) {

    }

    @Override
    public void onGetPromosDetail(boolean b, Promos promos, String s, String s1) {

    }

    @Override
    public void onGetPromosList(boolean b, ArrayList<Promos> arrayList, String s) {

    }
}
