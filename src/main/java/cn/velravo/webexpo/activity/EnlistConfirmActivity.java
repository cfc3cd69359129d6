/*
 * Shows a form for confirming a registration to an event, fills it from intent extras and the
 * user's profile, and submits an order. initViews parses the event and the chosen ticket from the
 * intent and asks for the ticket coupon's promotion details. initEvents then requests the profile
 * and the event poster; their callbacks fill the form and store mProfile and mPoster. Every
 * promotion reply goes through updatePromosInfo, which decides whether the discount row is
 * visible, and that visibility later decides whether the coupon is put into the order. Confirm
 * validates the fields, copies them into mProfile and an Order, and onCreateOrder opens a payment
 * or result screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseOrderActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.ExtData;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.service.TicketService;
import cn.velravo.webexpo.util.Utils;

import com.android.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.AdminMemo;
import network.user.model.Admission;
import network.user.model.Profile;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the callback for its own profile, order, poster and ticket controllers and for the
 * birthday date picker, so network replies and picked dates arrive in the methods below on this
 * instance.
 */
public class EnlistConfirmActivity extends BaseOrderActivity implements IProfileCallback, IOrderCallback, IPosterCallback, ITicketCallback, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.tv_event_name)
    TextView tvEventName;
    @BindView(R.id.tv_event_date)
    TextView tvEventDate;
    @BindView(R.id.tv_event_address)
    TextView tvEventAddress;
    @BindView(R.id.ll_ticket_select_container)
    LinearLayout llTicketSelectContainer;
    @BindView(R.id.ll_ticket_discount_container)
    LinearLayout llTicketDiscountContainer;
    @BindView(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @BindView(R.id.tv_ticket_discount_price)
    TextView tvTicketDiscountPrice;
    @BindView(R.id.tv_ticket_total_price)
    TextView tvTicketTotalPrice;
    @BindView(R.id.et_contact_person)
    EditText etContactPerson;
    @BindView(R.id.et_contact_mobile)
    EditText etContactMobile;
    @BindView(R.id.et_post_address)
    EditText etPostAddress;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_receipt_title)
    EditText etReceiptTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_preferential_code)
    EditText etPreferentialCode;
    @BindView(R.id.tv_confirm_enlist)
    TextView tvConfirmEnlist;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_fapiao_container)
    LinearLayout llFapiaoContainer;
    @BindView(R.id.tv_preferential_code)
    TextView tvPreferentialCode;
    @BindView(R.id.tv_ticket_reward)
    TextView tvTicketReward;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.et_identify)
    EditText etIdentify;
    @BindView(R.id.ll_identify_container)
    LinearLayout llIdentifyContainer;
    @BindView(R.id.iv_identify_line)
    ImageView ivIdentifyLine;
    @BindView(R.id.ll_family_info_container)
    LinearLayout llFamilyInfoContainer;
    @BindView(R.id.et_parent)
    EditText etParent;
    @BindView(R.id.et_first_child_name)
    EditText etFirstChildName;
    @BindView(R.id.et_second_child_name)
    EditText etSecondChildName;
    @BindView(R.id.s_first_child_gender)
    Switch sFirstChildGender;
    @BindView(R.id.s_second_child_gender)
    Switch sSecondChildGender;
    @BindView(R.id.tv_first_child_birthday)
    TextView tvFirstChildBirthday;
    @BindView(R.id.tv_second_child_birthday)
    TextView tvSecondChildBirthday;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.ll_second_child_birthday_container)
    LinearLayout llSecondChildBirthdayContainer;
    @BindView(R.id.ll_first_child_birthday_container)
    LinearLayout llFirstChildBirthdayContainer;
    @BindView(R.id.ll_second_child_info_container)
    LinearLayout llSecondChildInfoContainer;
    @BindView(R.id.tv_ticket_count)
    TextView tvTicketCount;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;

    /**
     * Parsed from the "event" JSON extra; its ticketlist is taken from the separate "ticket_list"
     * extra only when the JSON carried none.
     */
    private EventItem mEventItem;
    /**
     * Ticket being bought. It comes from the "ticket" extra, falls back to the cheapest ticket,
     * and is replaced by the result of TicketSelectActivity. Its price and reward are in
     * hundredths, since every display divides them by 100.
     */
    private Admission.Ticket mSelectedTicket;
    /**
     * Stays null until onGetProfile succeeds; confirm will not build an order without it and
     * writes the form values back into it.
     */
    private Profile mProfile;
    /**
     * Last promotion received for the selected ticket's coupon; the add and reduce buttons reapply
     * it to the new count.
     */
    private Promos mPromos;
    /**
     * Set by onGetEventPoster; onCreateOrder opens the poster result screen only when it is
     * present with a nonzero eventid.
     */
    private Poster mPoster;

    /**
     * Both controllers get this activity as their context and as their callback, so their replies
     * arrive in onGetEventPoster and onGetPromosDetail.
     */
    private PosterController mPosterController = new PosterController(this, this);
    private TicketController mTicketController = new TicketController(this, this);

    /**
     * True only when the event lists more than one ticket; without it the ticket row does not open
     * the selector.
     */
    private boolean mHasMultiTickets;
    // 票型 0为普通票，1为家庭票（1个孩子），2为家庭票（2个孩子）
    private int mTicketType = 0;

    /**
     * Static so that the static updatePromosInfo can multiply by it, which makes it shared by
     * every instance; initViews puts it back to 1 so a new screen does not inherit an earlier
     * count. The buttons keep it between 1 and 50.
     */
    private static int mTicketCount = 1;

    /**
     * Fixed promotion code and its id, sent only by handlePromosInfo when no promotion is cached
     * yet.
     */
    public static final String PROMO_CODE = "573FF247OFF100";
    public static final String PROMO_CODE_ID = "1463808583";

    /**
     * Shared by both birthday pickers, so each picker opens at the date most recently chosen for
     * either child.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Formats a picked birthday for display only; the value sent with the order is the seconds
     * value kept in the view tag.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_enlist_confirm);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Resets the shared static count before anything reads it.
        mTicketCount = 1;

        setTitle("报名信息确认");

        // Every later step dereferences mEventItem, so the "event" extra must hold valid event
        // JSON.
        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);

        LogUtil.d("tracer eventItem:" + getIntent().getStringExtra("event"));

        mTicketType = getIntent().getIntExtra("ticket_type", 0);

        // Types 1 and 2 show the family section, type 2 also shows the second child, and the
        // ticket arrow is hidden because family tickets cannot be switched.
        if (isFamilyPackageTicket()) {
            llFamilyInfoContainer.setVisibility(View.VISIBLE);
            if (mTicketType == 2) {
                findViewById(R.id.ll_second_child_info_container).setVisibility(View.VISIBLE);
            }
            ivTypeArrow.setVisibility(View.GONE);
        }

        // The cast is unchecked; any failure is only logged, and ticketlist keeps whatever the
        // event JSON held.
        try {
            ArrayList<Admission.Ticket> list = (ArrayList<Admission.Ticket>) getIntent().getSerializableExtra("ticket_list");
            if (mEventItem.ticketlist == null) {
                mEventItem.ticketlist = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("tracer ticketlist exception:" + e.getMessage());
        }

        LogUtil.d("mEventItem:" + new Gson().toJson(mEventItem));
        tvEventName.setText(mEventItem.fullname);
        tvEventDate.setText(Utils.getDateString(mEventItem.opentime, mEventItem.closetime));
        tvEventAddress.setText(mEventItem.address);

        LogUtil.d("ticket:" + getIntent().getStringExtra("ticket"));
        mSelectedTicket = new Gson().fromJson(getIntent().getStringExtra("ticket"), Admission.Ticket.class);

        LogUtil.d("trace mEventItem:" + new Gson().toJson(mEventItem) + " ticket != null:" + (mEventItem.ticketlist != null));

        // When the intent named no ticket, the cheapest one is preselected, and the selector is
        // enabled only if there is more than one ticket.
        if (mEventItem.ticketlist != null && mEventItem.ticketlist.size() > 0) {
            if (mSelectedTicket == null) {
                mSelectedTicket = Utils.getMinimumPriceTicket(mEventItem);
            }
            LogUtil.d("trace mEventItem ticket size:" + mEventItem.ticketlist.size());
            if (mEventItem.ticketlist.size() > 1) {
                mHasMultiTickets = true;
            }
        }
        if (mSelectedTicket != null) {
            // Example: a price of 12345 shows as ￥123.45. The total starts equal to the unit price
            // until a promotion reply recalculates it.
            tvTicketPrice.setText("￥" + mSelectedTicket.price / 100F);
            tvTicketTotalPrice.setText(tvTicketPrice.getText());
            tvTicketName.setText(mSelectedTicket.name);
            // Appends the family description matching the ticket type to the ticket name.
            if (mTicketType == 1) {
                tvTicketName.append("（家长2人带1个孩子）");
            }
            if (mTicketType == 2) {
                tvTicketName.append("（家长2人带2个孩子）");
            }
            // Forum tickets also show the ID field, which confirm then requires; both branches ask
            // for the promotion tied to the ticket's coupon.
            if (isForumTicket(mEventItem.id)) {
                ivIdentifyLine.setVisibility(View.VISIBLE);
                llIdentifyContainer.setVisibility(View.VISIBLE);
                mTicketController.getPromosDetail(null, mSelectedTicket.coupon);
            } else {
                mTicketController.getPromosDetail(null, mSelectedTicket.coupon);
            }
        }

        // With one ticket or none there is nothing to choose, so the selector arrow is hidden.
        if (mEventItem.ticketlist == null || mEventItem.ticketlist.size() <= 1) {
            findViewById(R.id.iv_type_arrow).setVisibility(View.GONE);
        }

        NetworkUtils.displayPictureWithoutResize(mEventItem.logourl, R.drawable.exhibition_logo, ivLogo);
        if (mSelectedTicket != null) {
            // The reward text is shown only for a selected ticket with a positive reward.
            updateReward(mSelectedTicket.reward);
        }

        // One listener serves both gender switches: checked shows the female label and unchecked
        // the male one, matching the "2" and "1" codes written by getFamilyAdminMemo.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setText(isChecked ? "女" : "男");
            }
        };
        sFirstChildGender.setOnCheckedChangeListener(listener);
        sSecondChildGender.setOnCheckedChangeListener(listener);

        // REFRIGERATION 版本的邀请码 title 和 hint
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
            tvPreferentialCode.setText("邀请码");
            etPreferentialCode.setHint("如果没有，可不填写");
        }

        // BIGDATA 版本的团购设置
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA && !isForumTicket(mEventItem.id)) {
            // Bulk buying through the add and reduce buttons is offered only in this flavor and
            // never for forum tickets.
            ivAdd.setVisibility(View.VISIBLE);
            ivReduce.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the build is the BIGDATA flavor or the BUTLER style and the id is one of the
     * two fixed event ids; any other id gives false in every build.
     */
    public static boolean isForumTicket(long id) {
        return (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) && (id == 1440859781L || id == 1440859782L);
    }

    /**
     * Uses the cached promotion if there is one; otherwise it requests the fixed promo code
     * through Retrofit, caches a non-null body and applies it. A null body only logs the error
     * body, and a failed call only logs the message, so the price stays unchanged.
     */
    private void handlePromosInfo(Admission.Ticket ticket) {
        if (mPromos == null) {
            LogUtil.d("trace handlePromosInfo 1");
            WebExpoApplication.retrofit.create(TicketService.class).getPromosDetail(NetworkConfig.getQueryMap(), PROMO_CODE_ID, PROMO_CODE).enqueue(new retrofit2.Callback<Promos>() {
                @Override
                public void onResponse(Call<Promos> call, Response<Promos> response) {
                    mPromos = response.body();
                    if (mPromos != null) {
                        updatePromosInfo(EnlistConfirmActivity.this, tvTicketTotalPrice, mPromos, ticket);
                    } else {
                        try {
                            LogUtil.d("trace error:" + response.errorBody().string());
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<Promos> call, Throwable t) {
                    LogUtil.d("trace handlePromosInfo t:" + t.getMessage());
                }
            });
        } else {
            LogUtil.d("trace handlePromosInfo 2");
            updatePromosInfo(EnlistConfirmActivity.this, tvTicketTotalPrice, mPromos, ticket);
        }
    }

    /**
     * Static so that other activities can reuse it: it looks up the discount views by id on
     * whichever activity is passed in, and for any activity other than this one it ignores the
     * ticket count.
     */
    public static void updatePromosInfo(BaseActivity activity, TextView tvTotalPrice, Promos promos, Admission.Ticket ticket) {
        // 显示优惠信息
        TextView viewById = (TextView) activity.findViewById(R.id.tv_ticket_discount_price);
        LinearLayout containerView = (LinearLayout) activity.findViewById(R.id.ll_ticket_discount_container);
        // Hides the discount row first, so any failed check below, or a null ticket or promos,
        // leaves it hidden. The total text is not reset here, so it keeps whatever the caller last
        // wrote.
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }
        if (ticket == null) {
            return;
        }

        if (promos == null) {
            return;
        }

        long ticketId = ticket.id;
        long price = ticket.price;
        // Demands more than 5 uses left. Example: maxnum 100 with usenum 95 fails, because 100 is
        // not greater than 95 + 5.
        long appointedCount = 5;
        // Also requires status 100, the ticket id in ticketids, a positive discount, and the
        // current time between effecttime and expiretime. Those two times are in seconds, so they
        // are multiplied by 1000 before being compared with currentTimeMillis.
        if (promos.status == 100 && promos.maxnum > (promos.usenum + appointedCount) && promos.ticketids != null && promos.ticketids.contains(ticketId) && promos.expiretime * 1000 > System.currentTimeMillis() && promos.effecttime * 1000 < System.currentTimeMillis() && promos.discount > 0) {
            // Uses integer arithmetic on whole yuan. Example: price 12345 and discount 80 give
            // 12345/100 = 123, then 123*80/100 = 98, so the row shows ¥ -98 and the total shows
            // ¥25 for one ticket, or ¥50 for two.
            long discountPrice = price / 100 * promos.discount / 100;
            if (containerView != null) {
                containerView.setVisibility(View.VISIBLE);
            }
            if (viewById != null) {
                // Only this activity has a ticket count, so only here are the discount and the
                // total multiplied by the shared static count.
                if (activity instanceof EnlistConfirmActivity) {
                    viewById.setText("¥ -" + discountPrice * mTicketCount);
                } else {
                    viewById.setText("¥ -" + discountPrice);
                }
            }
            if (tvTotalPrice != null) {
                if (activity instanceof EnlistConfirmActivity) {
                    tvTotalPrice.setText("¥" + (price / 100 - discountPrice) * mTicketCount);
                } else {
                    tvTotalPrice.setText("¥" + (price / 100 - discountPrice));
                }
            }
        }
    }

    /**
     * Shows reward/100 in whole yuan, so a reward of 550 reads as 5. A zero reward leaves the view
     * as it was, because it is never hidden here.
     */
    private void updateReward(long reward) {
        // 显示票务众筹奖励信息
        if (reward > 0) {
            String str = "票务众筹分享模式：\n" +
                    "购买成功后将生成一张您的个性化海报，转发到微信朋友圈，每一个朋友通过您买票成功，都会为您充值" + reward / 100 + "元人民币，可用于购买活动商品及其票务升级。";
            tvTicketReward.setText(str);
            tvTicketReward.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // These requests run after initViews has parsed mEventItem, whose id the poster request
        // needs.
        ProfileController profileController = new ProfileController(this, this);
        profileController.getProfile();

        mPosterController.getEventPoster(mEventItem.id);
    }

    /**
     * Returns true at once for ordinary tickets. Family tickets need the parent name and the first
     * child's name and birthday, and the second child's too for type 2; it stops at the first gap
     * and shows a toast for it.
     */
    private boolean isFamilySatisfied() {
        if (!isFamilyPackageTicket()) {
            return true;
        }
        if (TextUtils.isEmpty(etParent.getText().toString())) {
            showCustomToast("请填写家长名字");
            return false;
        }
        if (TextUtils.isEmpty(etFirstChildName.getText().toString())) {
            showCustomToast("请填写第一个孩子的名字");
            return false;
        }
        if (TextUtils.isEmpty(tvFirstChildBirthday.getText().toString())) {
            showCustomToast("请填写第一个孩子的生日");
            return false;
        }
        if (mTicketType == 2) {
            if (TextUtils.isEmpty(etSecondChildName.getText().toString())) {
                showCustomToast("请填写第二个孩子的名字");
                return false;
            }
            if (TextUtils.isEmpty(tvSecondChildBirthday.getText().toString())) {
                showCustomToast("请填写第二个孩子的生日");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ticket_select_container: {
                // The selector is not opened for family tickets or single-ticket events; its
                // result comes back in onActivityResult under request code 110.
                if (mHasMultiTickets && !isFamilyPackageTicket()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event", new Gson().toJson(mEventItem));
                    startActivityForResult(TicketSelectActivity.class, bundle, 110);
                }
                break;
            }
            case R.id.tv_confirm_enlist: {
                // Without a signed-in user it only opens sign-in; the order is never built on this
                // tap.
                if (BaseApplication.getInstance().getUser_2() == null) {
                    showCustomToast("请先登录");
                    startActivity(SignInActivity.class);
                    return;
                }

                // When the profile has not loaded yet, this tap only asks for it again and
                // returns, so the user must tap confirm once more after onGetProfile succeeds.
                if (mProfile == null) {
                    ProfileController profileController = new ProfileController(this, this);
                    profileController.getProfile();
                    return;
                }

                if (TextUtils.isEmpty(etContactPerson.getText().toString())) {
                    showCustomToast("请填写联系人");
                    return;
                }

                if (TextUtils.isEmpty(etContactMobile.getText().toString())) {
                    showCustomToast("请填写联系电话/邮箱");
                    return;
                }

                // The ID number is mandatory only for forum tickets, but it is copied into the
                // order and the extra data for every ticket.
                if (isForumTicket(mEventItem.id)) {
                    if (TextUtils.isEmpty(etIdentify.getText().toString())) {
                        showCustomToast("请输入合法身份证号/护照号");
                        return;
                    }
                }

                if (TextUtils.isEmpty(etUnit.getText().toString())) {
                    showCustomToast("请填写单位");
                    return;
                }

                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showCustomToast("请填写职位");
                    return;
                }

                if (!isFamilySatisfied()) {
                    return;
                }

                mProfile.realname = etContactPerson.getText().toString();
                // A single field holds either an email or a phone number: a value that matches an
                // email goes to the email, and anything else to the cellphone, leaving the other
                // one as loaded.
                if (Utility.matchEmail(etContactMobile.getText().toString())) {
                    mProfile.email = etContactMobile.getText().toString();
                } else {
                    mProfile.cellphone = etContactMobile.getText().toString();
                }
                mProfile.title = etTitle.getText().toString();
                mProfile.company = etUnit.getText().toString();

                Order order = new Order();
                order.invoicetitle = etReceiptTitle.getText().toString();
                order.invoicememo = etRemark.getText().toString();
                order.address = etPostAddress.getText().toString();
                order.certno = etIdentify.getText().toString();
                // One goods line carries the selected ticket and the current count, so a bulk
                // purchase is a single line with num greater than 1.
                if (mSelectedTicket != null) {
                    Order.Good good = new Order.Good();
                    good.id = mSelectedTicket.id;
                    good.num = mTicketCount;
                    order.goods.add(good);
                }
                // A typed code always wins. Otherwise the ticket's coupon is sent only when
                // updatePromosInfo left the discount row visible, which means the promotion passed
                // every check.
                String code = etPreferentialCode.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    order.promocode = code;
                } else {
                    if (findViewById(R.id.ll_ticket_discount_container).getVisibility() == View.VISIBLE) {
                        order.promocode = mSelectedTicket.coupon;
                    }
                }
                // The admin memo is null for ordinary tickets, and both values are JSON strings
                // built from the form.
                order.adminmemo = getFamilyAdminMemo();
                order.extdata = getExtData();
                LogUtil.d("tracer extdata:" + order.extdata);
                mOrderController.createOrder(order, mProfile);
                break;
            }
            case R.id.iv_add: {
                // Example: at 50, a tap raises it to 51, which is clamped back to 50 with a toast;
                // the total is then recalculated through the cached promotion.
                mTicketCount = mTicketCount + 1;
                if (mTicketCount > 50) {
                    mTicketCount = 50;
                    showCustomToast("一次只能团购50张票");
                }
                updatePromosInfo(EnlistConfirmActivity.this, tvTicketTotalPrice, mPromos, mSelectedTicket);
                if (tvTicketCount != null) {
                    tvTicketCount.setText(mTicketCount + "");
                }
                break;
            }
            case R.id.iv_reduce: {
                // Never goes below 1. The discount and total are refreshed only when the cached
                // promotion passes updatePromosInfo's checks; otherwise the total keeps its last
                // text.
                mTicketCount = mTicketCount - 1;
                if (mTicketCount <= 0) {
                    mTicketCount = 1;
                }
                updatePromosInfo(EnlistConfirmActivity.this, tvTicketTotalPrice, mPromos, mSelectedTicket);
                if (tvTicketCount != null) {
                    tvTicketCount.setText(mTicketCount + "");
                }
                break;
            }
            case R.id.ll_first_child_birthday_container: {
                // The dialog tag tells onDateSet which child's birthday the picked date belongs
                // to.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "first_child");
                break;
            }
            case R.id.ll_second_child_birthday_container: {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "second_child");
                break;
            }
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Builds a one-item JSON list pairing the ticket id with the contact name, the phone and the
     * ID number. It reads mProfile after confirm has written the form into it, so it must run
     * after that step.
     */
    public String getExtData() {
        ArrayList<ExtData> list = new ArrayList<>();
        ExtData extData = new ExtData();
        extData.ticketid = mSelectedTicket.id;
        extData.name = mProfile.realname;
        extData.mobile = mProfile.cellphone;
        extData.idno = etIdentify.getText().toString();
        list.add(extData);
        return new Gson().toJson(list);
    }

    private boolean isFamilyPackageTicket() {
        return mTicketType == 1 || mTicketType == 2;
    }

    /**
     * Family tickets only: the list holds the parent first, then one or two children, and each
     * child has its name, a birthday in epoch seconds and gender "2" or "1".
     */
    private String getFamilyAdminMemo() {
        if (!isFamilyPackageTicket()) {
            return null;
        }
        AdminMemo adminMemo = new AdminMemo();
        adminMemo.type = 0;
        AdminMemo.AdminMemoItem adminMemoItem = new AdminMemo.AdminMemoItem();
        adminMemoItem.realname = etParent.getEditableText().toString();
        adminMemo.list.add(adminMemoItem);

        AdminMemo.AdminMemoItem childItem1 = new AdminMemo.AdminMemoItem();
        childItem1.realname = etFirstChildName.getEditableText().toString();
        // The tag is the Long set by onDateSet; isFamilySatisfied requires the birthday text, so a
        // tag is present whenever that text came from the picker.
        childItem1.birthdate = (Long) tvFirstChildBirthday.getTag();
        childItem1.gender = sFirstChildGender.isChecked() ? "2" : "1";
        adminMemo.list.add(childItem1);

        if (mTicketType == 2) {
            AdminMemo.AdminMemoItem childItem2 = new AdminMemo.AdminMemoItem();
            childItem2.realname = etSecondChildName.getEditableText().toString();
            childItem2.birthdate = (Long) tvSecondChildBirthday.getTag();
            childItem2.gender = sSecondChildGender.isChecked() ? "2" : "1";
            adminMemo.list.add(childItem2);
        }
        return new Gson().toJson(adminMemo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not OK is dropped here, before the request code is checked and before
        // the superclass sees it.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 110: {
                // Applies the newly chosen ticket the same way initViews does: price, name and a
                // fresh total, then a new promotion request for its coupon and its reward text.
                mSelectedTicket = new Gson().fromJson(data.getStringExtra("ticket"), Admission.Ticket.class);
                tvTicketPrice.setText("￥" + mSelectedTicket.price / 100F);
                tvTicketName.setText(mSelectedTicket.name);
                tvTicketTotalPrice.setText(tvTicketPrice.getText());
                mTicketController.getPromosDetail(null, mSelectedTicket.coupon);
                updateReward(mSelectedTicket.reward);
                break;
            }
            // 111 and 112 are the request codes used in onCreateOrder for the result and payment
            // screens; an OK from either one closes this screen with OK.
            case 111:
            case 112: {
                setResult(RESULT_OK);
                finish();
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onGetProfile(boolean success, Profile profile, String message) {
        if (success) {
            mProfile = profile;
            etContactPerson.setText(profile.realname);
            if (TextUtils.isEmpty(profile.realname)) {
                etContactPerson.setText(profile.fullname);
            }
            etContactMobile.setText(profile.cellphone);
            etPostAddress.setText(profile.address);
            etUnit.setText(profile.company);
            etTitle.setText(profile.title);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onSetProfile(boolean success, Profile profile, RequestParams params, String message) {

    }

    @Override
    public void onCreateOrder(boolean success, OrderDetail order, String message) {
        if (success) {
            order.certno = etIdentify.getText().toString();
            // Status 100 leads to a result screen; any other status opens PayActivity with the
            // order, the profile and the event id.
            if (order.paystatus == 100) {
                Bundle bundle = new Bundle();
                bundle.putString("order", new Gson().toJson(order));
                // A bulk order goes to the multi-ticket result screen and returns before setResult
                // and finish, so this screen stays open.
                if (mTicketCount > 1) {
                    startActivity(PayMultiResultActivity.class, bundle);
                    return;
                }
                // 联系电话与当前用户手机号不一致时，提示入场凭证的发送号码
                if (!TextUtils.equals(etContactMobile.getText().toString(), MainTabActivity.sProfile.cellphone)) {
                    ConfirmActivity.startActivity(this, "恭喜您注册成功，入场凭证已发送到" + Utility.getSecretPhone(etContactMobile.getText().toString()) + "欢迎来参观!");
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

                // Opens the poster result screen when an event poster was loaded, and otherwise
                // the plain result screen along with the profile.
                if (mPoster != null && mPoster.eventid != 0) {
                    bundle.putLong("eventid", mEventItem.id);
                    startActivity(PayResultPosterActivity.class, bundle);
                } else {
                    bundle.putString("profile", new Gson().toJson(mProfile));
                    startActivityForResult(PayResultActivity.class, bundle, 111);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("order", new Gson().toJson(order));
                bundle.putString("profile", new Gson().toJson(mProfile));
                bundle.putLong("eventid", mEventItem.id);
                startActivityForResult(PayActivity.class, bundle, 112);
            }
            // Both paths except the two early returns reach this point, so the screen closes with
            // OK right after starting the next screen.
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail order, String message) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> list, String message) {

    }

    @Override
    public void onGetEventPosters(boolean success, ArrayList<Poster> list, String message) {

    }

    @Override
    public void onGetEventPoster(boolean success, Poster poster, String message) {
        if (success) {
            // Only stores the poster; it matters only when onCreateOrder picks the result screen.
            mPoster = poster;
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetPosterShare(boolean success, PosterShare share, String message) {

    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> list, String message) {

    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String message) {

    }

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> list, String message) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String code, String message) {
        if (success) {
            // Caches the reply and applies it to the current ticket and count at once, so the
            // discount row and the total match this promotion.
            mPromos = promos;
            LogUtil.d("trace mPromos:" + new Gson().toJson(mPromos));
            updatePromosInfo(EnlistConfirmActivity.this, tvTicketTotalPrice, mPromos, mSelectedTicket);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The month is zero-based, as Calendar expects. Only the date fields change, so the time
        // of day already in the shared calendar is kept in the stored seconds.
        calendar.set(year, month, day);
        String dateStr = dateFormat.format(calendar.getTime());
        String dateTag = datePickerDialog.getTag();
        // Writes the readable date to the matching view and keeps epoch seconds as a Long in its
        // tag, which getFamilyAdminMemo reads back. A tag other than the two cases is ignored.
        switch (dateTag) {
            case "first_child": {
                tvFirstChildBirthday.setText(dateStr);
                tvFirstChildBirthday.setTag(calendar.getTimeInMillis() / 1000);
                break;
            }
            case "second_child": {
                tvSecondChildBirthday.setText(dateStr);
                tvSecondChildBirthday.setTag(calendar.getTimeInMillis() / 1000);
                break;
            }
        }
    }
}
