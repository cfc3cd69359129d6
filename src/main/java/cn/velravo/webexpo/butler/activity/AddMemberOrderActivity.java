/*
 * Edits an existing member order that arrives as JSON in the "order" intent extra, shows it in a
 * form, and sends the edited result to the server. A single mutable MemberOrder, mOrder, is the
 * shared state. Wheel pickers, the date picker and person-picker results write into it directly.
 * On submit, assembleOrder copies the typed text into it, and getOrderMap flattens it into string
 * parameters for MemberService.setMember. initViews creates mOrder, the calendar, the date format
 * and the status labels, so it must run before any click, date or activity result reaches this
 * screen.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.adapter.MemberOrderAdapter;
import cn.velravo.webexpo.butler.model.MemberOrder;
import cn.velravo.webexpo.service.MemberService;
import cn.velravo.webexpo.util.Utils;

import com.android.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AddMemberOrderActivity extends WebExpoActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Position i holds the label for order type i+1; both the display in updateOrderViews and the
     * type wheel rely on this offset, so entries may only be appended.
     */
    public static final String[] MEMBER_TYPE_ARRAY = new String[] {"高级会员：10万/年", "普通会员：2万/年", "跨界会员：200元/年",
        "股东会员：10万/年", "创始会员：10万/年"};
    /**
     * Request codes for the person pickers; onActivityResult switches on them to decide whether
     * the returned person becomes the sales person or the assistant.
     */
    public static final int REQUEST_CODE_ADD_SALERS = 501;
    public static final int REQUEST_CODE_ADD_ORDER_CONTACTOR = 502;
    public static final int REQUEST_CODE_ADD_ASSISTANT = 503;

    /**
     * The order being edited; it is null until initViews parses the intent extra, and every
     * handler below dereferences it.
     */
    private MemberOrder mOrder;
    /**
     * Starts at the current time; onDateSet overwrites its date, so reopening the picker starts
     * from the last chosen day.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * Position in this array is the numeric status: the status wheel stores the picked index
     * straight into mOrder.status.
     */
    private String[] mOrderStatusArray;

    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.et_order_discount)
    EditText etOrderDiscount;
    @BindView(R.id.et_deduction)
    EditText etDeduction;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_settlement_currency)
    TextView tvSettlementCurrency;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R.id.ll_order_status_container)
    LinearLayout llOrderStatusContainer;
    @BindView(R.id.ll_exhibitor_contact_container)
    LinearLayout llExhibitorContactContainer;
    @BindView(R.id.ll_saler_container)
    LinearLayout llSalerContainer;
    @BindView(R.id.ll_assistant_container)
    LinearLayout llAssistantContainer;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_saler_avatar)
    ImageView ivSalerAvatar;
    @BindView(R.id.iv_assistant_avatar)
    ImageView ivAssistantAvatar;
    @BindView(R.id.tv_add_salers)
    TextView tvAddSalers;
    @BindView(R.id.tv_add_assistant)
    TextView tvAddAssistant;
    @BindView(R.id.ll_expire_date_container)
    LinearLayout llExpireDateContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_saler_name)
    TextView tvSalerName;
    @BindView(R.id.tv_saler_title)
    TextView tvSalerTitle;
    @BindView(R.id.tv_saler_cellphone)
    TextView tvSalerCellphone;
    @BindView(R.id.tv_saler_mail)
    TextView tvSalerMail;
    @BindView(R.id.tv_assistant_name)
    TextView tvAssistantName;
    @BindView(R.id.tv_assistant_title)
    TextView tvAssistantTitle;
    @BindView(R.id.tv_assistant_cellphone)
    TextView tvAssistantCellphone;
    @BindView(R.id.tv_assistant_mail)
    TextView tvAssistantMail;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.ll_order_type_container)
    LinearLayout llOrderTypeContainer;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_settlement_currency)
    LinearLayout llSettlementCurrency;
    private MemberService mMemberService;

    /**
     * Builds the Retrofit service in the constructor, so WebExpoApplication.retrofit must be
     * initialised before the activity is instantiated.
     */
    public AddMemberOrderActivity() {
        mMemberService = WebExpoApplication.retrofit.create(MemberService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_member_order);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("创建会员订单");
        calendar = Calendar.getInstance();
        // Uses the default locale and time zone, both for showing the loaded expiry and for the
        // date picked later.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mOrderStatusArray = new String[] {
                "待处理", "预留", "确认", "签订合同", "现场确认", "合作方", "取消订单"
        };
        // The intent must carry the order as JSON under "order"; without it mOrder stays unset and
        // updateOrderViews fails on its first field access.
        mOrder = new Gson().fromJson(getIntent().getStringExtra("order"), MemberOrder.class);
        LogUtil.d("the order:" + new Gson().toJson(mOrder));
        updateOrderViews();
    }

    /**
     * Copies mOrder into the form. A zero expires, discount or deduction counts as unset and
     * leaves that field at its layout default.
     */
    private void updateOrderViews() {
        tvSubmitOrder.setText("提交修改");
        if (mOrder.expires != 0) {
            tvExpireDate.setText(Utils.getDateString(mOrder.expires, dateFormat));
            tvExpireDate.setTextColor(getResources().getColor(R.color.primary_text_color));
        }
        etOrderNo.setText(mOrder.sn);
        // Only types 1 to 5 map to a label (index 0 to 4); any other value leaves the type text
        // empty, which the submit check then rejects until the user picks a type.
        if (mOrder.type - 1 < MEMBER_TYPE_ARRAY.length && mOrder.type - 1 >= 0) {
            tvOrderType.setText(MEMBER_TYPE_ARRAY[(int) (mOrder.type - 1)]);
        }
        MemberOrderAdapter.setOrderStatus(this, mOrder.status, tvOrderStatus);
        // The adapter writes the status with a leading label, which is removed here so only the
        // status name fills this field.
        tvOrderStatus.setText(tvOrderStatus.getText().toString().replace("订单状态:", ""));
        tvSettlementCurrency.setText(mOrder.currency);
        updateOrderContactorViews(mOrder);
        updateSalesPersonViews(mOrder.sales);
        updateAssistantPersonViews(mOrder.assistant);
        // Amounts are kept in hundredths of the currency unit and divided by 100 for display;
        // assembleOrder multiplies the typed deduction by 100 to match.
        tvOrderAmount.setText(mOrder.dealamount / 100 + " " + mOrder.currency);
        if (mOrder.discount != 0) {
            etOrderDiscount.setText(mOrder.discount + "");
        }
        if (mOrder.deduction != 0) {
            etDeduction.setText(mOrder.deduction / 100 + "");
        }
        updateOrderContactorViews(mOrder);
    }

    /**
     * Receives mOrder itself, so MemberOrder is a Person. A null person hides the contact block;
     * otherwise realname is shown and fullname is the fallback when realname is empty.
     */
    private void updateOrderContactorViews(Person person) {
        if (person == null) {
            llExhibitorContactContainer.setVisibility(View.GONE);
            return;
        } else {
            llExhibitorContactContainer.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(person.realname)) {
            tvName.setText(person.realname);
        } else {
            tvName.setText(person.fullname);
        }
        tvTitle.setText(person.title);
        tvCellphone.setText(person.cellphone);
        // The avatar is drawn at 60dp converted to pixels; gender is passed along with the URL for
        // the display helper to use.
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar, PixelUtil.dp2px(60));
        tvMail.setText(person.email);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
        mOrder.expires = calendar.getTimeInMillis() / 1000;
        tvExpireDate.setText(Utils.getDateString(mOrder.expires, dateFormat));
        tvExpireDate.setTextColor(getResources().getColor(R.color.primary_text_color));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_SALERS: {
                // Assumes data is non-null and holds a Person under "result"; the id is copied
                // into salesuid because getOrderMap sends only the id, not the person.
                Person person = (Person) data.getSerializableExtra("result");
                mOrder.sales = person;
                mOrder.salesuid = mOrder.sales.id;
                updateSalesPersonViews(person);
                break;
            }
            case REQUEST_CODE_ADD_ASSISTANT: {
                Person person = (Person) data.getSerializableExtra("result");
                mOrder.assistant = person;
                mOrder.assistuid = mOrder.assistant.id;
                updateAssistantPersonViews(person);
                break;
            }
            // A RESULT_OK for request code 200 passes success back to this screen's caller and
            // closes it.
            case 200: {
                setResult(RESULT_OK);
                finish();
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * A null person leaves the card unchanged; otherwise the card is filled and shown, and the add
     * button is hidden.
     */
    private void updateSalesPersonViews(Person person) {
        if (person == null) {
            return;
        }
        if (!TextUtils.isEmpty(person.realname)) {
            tvSalerName.setText(person.realname);
        } else {
            tvSalerName.setText(person.fullname);
        }
        tvSalerTitle.setText(person.title);
        tvSalerCellphone.setText(person.cellphone);
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivSalerAvatar, PixelUtil.dp2px(60));
        tvSalerMail.setText(person.email);
        llSalerContainer.setVisibility(View.VISIBLE);
        tvAddSalers.setVisibility(View.GONE);
    }

    /**
     * Mirrors updateSalesPersonViews for the assistant card, with the same null handling and
     * visibility switch.
     */
    private void updateAssistantPersonViews(Person person) {
        if (person == null) {
            return;
        }
        if (!TextUtils.isEmpty(person.realname)) {
            tvAssistantName.setText(person.realname);
        } else {
            tvAssistantName.setText(person.fullname);
        }
        tvAssistantTitle.setText(person.title);
        tvAssistantCellphone.setText(person.cellphone);
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAssistantAvatar, PixelUtil.dp2px(60));
        tvAssistantMail.setText(person.email);
        llAssistantContainer.setVisibility(View.VISIBLE);
        tvAddAssistant.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_add_salers: {
                // Both person buttons open the same picker with the same type; only the request
                // code tells apart where the result lands.
                bundle.putString("type", "type_import_persons");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_SALERS);
                break;
            }
            case R.id.tv_add_assistant: {
                bundle.putString("type", "type_import_persons");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_ASSISTANT);
                break;
            }
            case R.id.ll_order_status_container: {
                // The wheel opens at the current status, and its index is stored as the new status
                // without translation.
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), mOrderStatusArray, mOrder.status, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int index, String selected) {
                        tvOrderStatus.setText(selected);
                        mOrder.status = index;
                    }

                    @Override
                    public void onWheelInfoSave(String provinceName, String cityName, String areaName) {

                    }
                });
                break;
            }
            case R.id.ll_expire_date_container: {
                // Opens at the calendar's date, which is today until a date has been picked.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "expire");
                break;
            }
            case R.id.ll_settlement_currency: {
                // The wheel opens at the index of the shown currency; text other than "CNY" or
                // "USD" gives indexOf -1 as the start position.
                final String selectedCurrency = tvSettlementCurrency.getText().toString();
                final String[] currencies = new String[] {"CNY", "USD"};
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), currencies, Arrays.asList(currencies).indexOf(selectedCurrency),
                        new WheelUtils.OnWheelInfoSaveListener() {
                            @Override
                            public void onWheelInfoSave(int index, String selected) {
                                tvSettlementCurrency.setText(selected);
                                mOrder.currency = selected;
                            }

                            @Override
                            public void onWheelInfoSave(String provinceName, String cityName, String areaName) {

                            }
                        });
                break;
            }
            case R.id.ll_order_type_container: {
                // Opens at type-1 and stores index+1, the inverse of the lookup in
                // updateOrderViews; e.g. picking the third entry (index 2) sets type 3.
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), MEMBER_TYPE_ARRAY, (int) mOrder.type - 1, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int index, String selected) {
                        tvOrderType.setText(selected);
                        mOrder.type = index + 1;
                    }

                    @Override
                    public void onWheelInfoSave(String provinceName, String cityName, String areaName) {

                    }
                });
                break;
            }
            case R.id.tv_submit_order: {
                // Only the order number and a selected type are required; the other fields are
                // sent as they stand.
                if (TextUtils.isEmpty(etOrderNo.getText().toString())) {
                    showCustomToast("请输入会员编号");
                    return;
                }
                if (TextUtils.isEmpty(tvOrderType.getText().toString())) {
                    showCustomToast("请选择订单类型");
                    return;
                }
                // Must run before getOrderMap so the typed number, deduction and discount are in
                // mOrder when the parameters are built.
                assembleOrder();
                mMemberService.setMember(NetworkConfig.getQueryMap(), getOrderMap()).enqueue(new retrofit2.Callback<MemberOrder>() {
                    @Override
                    public void onResponse(Call<MemberOrder> call, Response<MemberOrder> response) {
                        // Only a response with a non-null body opens the confirmation screen; an
                        // empty body or a network failure shows nothing.
                        if (response.body() != null) {
                            ConfirmActivity.startActivity(AddMemberOrderActivity.this, "成功创建会员订单！您可以在跟踪会员中查看订单情况。");
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberOrder> call, Throwable t) {

                    }
                });
                break;
            }
            // Clicks on the contact card are consumed here instead of going to the superclass.
            case R.id.ll_exhibitor_contact_container: {
                break;
            }
            default: {
                super.onClick(v);
            }
        }
    }

    /**
     * Flattens the order into strings for the request; uid comes from the order's own id. HashMap
     * accepts null values, so an unset currency or sn is stored as null.
     */
    private Map<String, String> getOrderMap() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + mOrder.type);
        params.put("status", "" + mOrder.status);
        params.put("uid", mOrder.id + "");
        params.put("expires", "" + mOrder.expires);
        params.put("currency", mOrder.currency);
        params.put("deduction", "" + mOrder.deduction);
        params.put("discount", "" + mOrder.discount);
        params.put("amount", "" + mOrder.amount);
        params.put("payamount", "" + mOrder.payamount);
        params.put("salesuid", "" + mOrder.salesuid);
        params.put("assistuid", "" + mOrder.assistuid);
        params.put("sn", mOrder.sn);
        return params;
    }

    /**
     * Deduction is typed in currency units and stored in hundredths, truncated by the int cast:
     * "12.5" gives 1250, "12.345" gives 1234. An empty field keeps the loaded deduction rather
     * than zeroing it. Non-numeric text makes Double.valueOf or Integer.valueOf throw
     * NumberFormatException.
     */
    private void assembleOrder() {
        mOrder.sn = etOrderNo.getText().toString();
        if (!TextUtils.isEmpty(etDeduction.getText().toString())) {
            mOrder.deduction = (int) (Double.valueOf(etDeduction.getText().toString()) * 100);
        }
        // Discount is taken only while the deduction is zero, stored as 100 minus the typed
        // integer: typing 85 stores 15. A decimal such as "8.5" is not accepted by
        // Integer.valueOf.
        if (mOrder.deduction == 0 && !TextUtils.isEmpty(etOrderDiscount.getText().toString())) {
            mOrder.discount = 100 - Integer.valueOf(etOrderDiscount.getText().toString());
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

}
