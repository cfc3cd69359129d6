/*
 * Creates a booth order for one exhibitor, or edits an existing one. initViews reads the exhibitor
 * and an optional order from JSON intent extras. It fills the company and contact views and sets
 * up a list of booth catalog entries, and when an order was passed it shows that order's fields.
 * Booths, the salesperson and the contact person are picked in other activities, and their results
 * come back through onActivityResult, which updates mOrder and the booth list. On submit, onClick
 * checks the required inputs, assembleOrder copies the form into mOrder, and BoothOrderController
 * sends it. The answer comes back in onSetBoothOrder.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EnterpriseActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IBoothCallback;
import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.controller.BoothController;
import cn.velravo.webexpo.butler.controller.BoothOrderController;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkUtils;

/**
 * Serves as the callback target of both controllers, so their network results arrive in the on...
 * methods at the end of the class.
 */
public class AddBoothOrderActivity extends WebExpoActivity implements IBoothCallback, IBoothOrderCallback {

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_settlement_currency)
    TextView tvSettlementCurrency;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.et_order_discount)
    EditText etOrderDiscount;
    @BindView(R.id.et_deduction)
    EditText etDeduction;

    @BindView(R.id.tv_add_exhibition_position)
    TextView tvAddExhibitionPosition;
    @BindView(R.id.ll_order_type_container)
    LinearLayout llOrderTypeContainer;
    @BindView(R.id.ll_order_status_container)
    LinearLayout llOrderStatusContainer;
    @BindView(R.id.ll_settlement_currency)
    LinearLayout llSettlementCurrency;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.ll_exhibitor_contact_container)
    LinearLayout llExhibitorContactContainer;
    @BindView(R.id.lv_booth)
    ListViewForScrollView lvBooth;
    @BindView(R.id.tv_add_salers)
    TextView tvAddSalers;
    @BindView(R.id.iv_saler_avatar)
    ImageView ivSalerAvatar;
    @BindView(R.id.tv_saler_title)
    TextView tvSalerTitle;
    @BindView(R.id.tv_saler_cellphone)
    TextView tvSalerCellphone;
    @BindView(R.id.tv_saler_mail)
    TextView tvSalerMail;
    @BindView(R.id.ll_saler_container)
    LinearLayout llSalerContainer;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.tv_saler_name)
    TextView tvSalerName;

    /**
     * These request codes tell onActivityResult which picker screen a result comes from.
     */
    public static final int REQUEST_CODE_ADD_BOOTH = 500;
    public static final int REQUEST_CODE_ADD_SALERS = 501;
    public static final int REQUEST_CODE_ADD_ORDER_CONTACTOR = 502;
    /**
     * Both controllers are built with this activity as context and as callback. They exist before
     * onCreate runs.
     */
    private BoothOrderController mOrderController;
    private BoothController mBoothController;
    private BaseListAdapter<Catalog> mBoothAdapter;
    /**
     * Holds the order being edited. It comes from the "order" extra or is created empty, and form
     * values are copied into it only at submit.
     */
    private BoothOrder mOrder;
    /**
     * A wheel position is stored directly as mOrder.type, and mOrder.status uses mOrderStatusArray
     * the same way. The order of these strings therefore defines the stored codes, for example
     * position 1 in this array gives type 1.
     */
    private String[] mOrderTypeArray;
    private String[] mOrderStatusArray;
    private Exhibitor mExhibitor;

    public AddBoothOrderActivity() {
        this.mOrderController = new BoothOrderController(this, this);
        this.mBoothController = new BoothController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_add_booth_order);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("创建展位订单");

        Gson gson = new Gson();
        // The rest of initViews reads mExhibitor fields without a null check, so the "exhibitor"
        // extra must hold an exhibitor.
        mExhibitor = gson.fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
        mOrderTypeArray = new String[]{"普通订单", "联合订单", "展团订单", "会员订单"};
        mOrderStatusArray = new String[]{"待处理", "预留", "确认", "签订合同", "现场确认", "合作方", "退展", "取消订单"};

        // The Chinese company comes first. When both companies are null, the company text is left
        // as the layout set it.
        if (mExhibitor.company_zh != null) {
            tvCompany.setText(mExhibitor.company_zh.fullname);
        } else if (mExhibitor.company_en != null) {
            tvCompany.setText(mExhibitor.company_en.fullname);
        }
        updateOrderContactorViews(mExhibitor.person);

        // The adapter starts empty. Rows are added later by updateOrderViews or by
        // onActivityResult.
        mBoothAdapter = new BaseListAdapter<Catalog>(AddBoothOrderActivity.this, new ArrayList<Catalog>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Recycled row views are reused, and only a new one is inflated.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_booth, parent, false);
                }

                TextView tvSn,
                        tvBoothType,
                        tvArea,
                        tvDiscount;

                tvSn = ViewHolder.get(convertView, R.id.tv_sn);
                tvBoothType = ViewHolder.get(convertView, R.id.tv_booth_type);
                tvArea = ViewHolder.get(convertView, R.id.tv_area);
                tvDiscount = ViewHolder.get(convertView, R.id.tv_deduction);

                Catalog temp = getItem(position);
                tvSn.setText(temp.sn);
                tvBoothType.setText(temp.name);
                // num is divided by 100 for display, so num 3600 is shown as 36 square metres
                // after Utility.formatDouble2.
                tvArea.setText(Utility.formatDouble2(temp.num / 100f) + "平米");
                // A deduction takes precedence over a discount. When both are zero, the text of
                // tvDiscount is not touched.
                if (temp.deduction != 0) {
                    // The deduction is also divided by 100: a deduction of 5000 is shown as 50.
                    tvDiscount.setText("减现优惠: " + Utility.formatDouble2(temp.deduction / 100f));
                } else if (temp.discount != 0) {
                    tvDiscount.setText("折扣优惠: " + temp.discount + "%");
                }

                return convertView;
            }
        };
        // Tapping a row opens AddBoothActivity with that Catalog. The edited or deleted entry
        // comes back under REQUEST_CODE_ADD_BOOTH.
        mBoothAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("catalog", (Catalog) item);
                startActivityForResult(AddBoothActivity.class, bundle, REQUEST_CODE_ADD_BOOTH);
            }
        });
        lvBooth.setAdapter(mBoothAdapter);

        // A missing "order" extra yields null here, which selects the create path below.
        mOrder = gson.fromJson(getIntent().getStringExtra("order"), BoothOrder.class);
        LogUtil.d("the order:" + gson.toJson(mOrder));
        if (mOrder == null) {
            mOrder = new BoothOrder();
            // 预置一个联系人
            mOrder.personList.add(mExhibitor.person);
        } else {
            // 更新视图，以便显示订单详情
            updateOrderViews();
        }
    }

    /**
     * Fills the form from an existing order and changes the submit label to the edit wording.
     */
    private void updateOrderViews() {
        tvSubmitOrder.setText("提交修改");
        if (mExhibitor.company_zh != null) {
            tvCompany.setText(mExhibitor.company_zh.fullname);
        }
        etOrderNo.setText(mOrder.sn);
        // type and status serve as array indices. They must lie in 0..3 and 0..7, or the lookup
        // throws ArrayIndexOutOfBoundsException.
        tvOrderType.setText(mOrderTypeArray[mOrder.type]);
        tvOrderStatus.setText(mOrderStatusArray[mOrder.status]);
        tvSettlementCurrency.setText(mOrder.currency);

        updateOrderContactorViews(mOrder.getPerson());
        updateSalesPersonViews(mOrder.saleList);
        // Amounts are held in hundredths and divided by 100 for display.
        tvOrderAmount.setText(mOrder.dealamount / 100 + " " + mOrder.currency);

        if (mOrder.discount != 0) {
            etOrderDiscount.setText(mOrder.discount + "");
        }
        if (mOrder.deduction != 0) {
            etDeduction.setText(mOrder.deduction / 100 + "");
        }
        // The order's booths are added after the adapter is attached, so the list shows them right
        // away.
        mBoothAdapter.addAll(mOrder.catalog);
    }

    /**
     * 更新联系人视图
     *
     * @param person
     */
    private void updateOrderContactorViews(Person person) {
        // With no contact person, the whole contact block is hidden and nothing else is set.
        if (person == null) {
            llExhibitorContactContainer.setVisibility(View.GONE);
            return;
        } else {
            llExhibitorContactContainer.setVisibility(View.VISIBLE);
        }
        // The real name is preferred, and the full name is used when it is empty.
        if (!TextUtils.isEmpty(person.realname)) {
            tvName.setText(person.realname);
        } else {
            tvName.setText(person.fullname);
        }
        tvTitle.setText(person.title);
        tvCellphone.setText(person.cellphone);
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar, PixelUtil.dp2px(60));
        tvMail.setText(person.email);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for every request code, including the default
        // branch.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_ADD_BOOTH:
                // The returned entry is removed first, so an edited booth replaces its earlier row
                // instead of adding a second one. This depends on how Catalog compares for
                // equality. A re-added entry goes to the end of the list, and a deleted one is
                // only removed.
                Catalog temp = (Catalog) data.getSerializableExtra("result");

                // 首先清除原来存在的这个对象
                mBoothAdapter.remove(temp);
                if (!data.getBooleanExtra("deleted", false)) {
                    mBoothAdapter.add(temp);
                }
                break;

            case REQUEST_CODE_ADD_SALERS:
                Person saler = (Person) data.getSerializableExtra("result");
                // contains keeps the same salesperson from being listed twice. salesuid is still
                // set to the person just picked.
                if (!mOrder.saleList.contains(saler)) {
                    mOrder.saleList.add(saler);
                }
                mOrder.salesuid = saler.id;
                // The view shows the first person in saleList. That is the newly picked person
                // only when the list was empty before.
                updateSalesPersonViews(mOrder.saleList);
                break;

            case REQUEST_CODE_ADD_ORDER_CONTACTOR:
                Person contactor = (Person) data.getSerializableExtra("result");
                // The picked contact replaces the exhibitor's person and is appended to
                // personList.
                mExhibitor.person = contactor;
                mOrder.personList.add(contactor);
                updateOrderContactorViews(contactor);
                break;

            // For request code 200, EnterpriseActivity opens on tab 2 when the status text reads
            // as signing a contract, and on tab 1 otherwise.
            case 200:
                Bundle bundle = new Bundle();
                switch (tvOrderStatus.getText().toString()) {
                    case "签订合同":
                        bundle.putInt("tab", 2);
                        break;

                    default:
                        bundle.putInt("tab", 1);
                        break;
                }
                startActivity(EnterpriseActivity.class, bundle);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 更新销售人员视图
     *
     * @param saleList
     */
    private void updateSalesPersonViews(List<Person> saleList) {
        // A null or empty list leaves the salesperson views unchanged, so the add button stays
        // visible.
        if (saleList == null || saleList.size() == 0) {
            return;
        }

        Person saler = saleList.get(0);
        if (!TextUtils.isEmpty(saler.realname)) {
            tvSalerName.setText(saler.realname);
        } else {
            tvSalerName.setText(saler.fullname);
        }
        tvSalerTitle.setText(saler.title);
        tvSalerCellphone.setText(saler.cellphone);
        NetworkUtils.displayAvatar(saler.avatarurl, saler.gender, ivSalerAvatar, PixelUtil.dp2px(60));
        tvSalerMail.setText(saler.email);

        // The salesperson card is shown and the add button hidden, so tapping the card picks
        // another salesperson.
        llSalerContainer.setVisibility(View.VISIBLE);
        tvAddSalers.setVisibility(View.GONE);
    }

    /**
     * 获取公司名，优先中文公司，没有时取英文公司
     */
    public static String getCompanyName(Exhibitor exhibitor) {
        String companyName = getCompanyName(exhibitor.company_zh);
        if (TextUtils.isEmpty(companyName)) companyName = getCompanyName(exhibitor.company_en);
        return companyName;
    }

    /**
     * Returns the abbreviated name, or the full name when the abbreviation is empty, and null for
     * a null company.
     */
    private static String getCompanyName(Company company) {
        if (company == null) return null;
        return !TextUtils.isEmpty(company.abbrname) ? company.abbrname : company.fullname;
    }

    /**
     * Handles clicks by view id. Each picker screen returns its choice through onActivityResult
     * under the request code given here.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_saler_container:
            case R.id.tv_add_salers:
                bundle.putString("type", "type_import_persons");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_SALERS);
                break;

            case R.id.ll_exhibitor_contact_container:
                // The company name is passed as "word" for the person picker.
                bundle.putString("word", getCompanyName(mExhibitor));
                bundle.putString("type", "type_import_persons");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_ORDER_CONTACTOR);
                break;

            case R.id.tv_add_exhibition_position:
                // No Catalog is passed, so AddBoothActivity starts with a new booth.
                startActivityForResult(AddBoothActivity.class, REQUEST_CODE_ADD_BOOTH);
                break;

            case R.id.tv_submit_order:
                // The checks run in order. The first one that fails shows a toast and returns, so
                // nothing is assembled or sent.
                if (TextUtils.isEmpty(etOrderNo.getText().toString())) {
                    showCustomToast("请输入订单号");
                    return;
                }

                if (TextUtils.isEmpty(tvOrderType.getText().toString())) {
                    showCustomToast("请选择订单类型");
                    return;
                }

                // salesuid is set only when a salesperson is picked in onActivityResult, so zero
                // means none was chosen.
                if (mOrder.salesuid == 0) {
                    showCustomToast("请选择销售人员");
                    return;
                }

                if (mBoothAdapter.getCount() == 0) {
                    showCustomToast("请添加至少一个展位");
                    return;
                }

                this.assembleOrder();

                LogUtil.d("mira personList size:" + mOrder.personList.size());

                LogUtil.d("mira exhibitor:" + new Gson().toJson(mExhibitor));

                // The company id comes from the exhibitor. When that is zero, it falls back to the
                // Chinese company's id and then to the English one's.
                long companyId = mExhibitor.companyid;
                if (companyId == 0 && companyId == 0) {
                    if (mExhibitor.company_zh != null) {
                        companyId = mExhibitor.company_zh.id;
                    } else if (mExhibitor.company_en != null) {
                        companyId = mExhibitor.company_en.id;
                    }
                }
                // The id is written to the order's contact person or, when there is none, to the
                // shared MainTabActivity.sProfile. That same object is sent as the person in the
                // next call.
                if (mOrder.getPerson() != null) {
                    mOrder.getPerson().companyid = companyId;
                } else {
                    MainTabActivity.sProfile.companyid = companyId;
                }
                // The result arrives in onSetBoothOrder.
                mOrderController.setBoothOrder(mOrder, mOrder.getPerson() == null ? MainTabActivity.sProfile : mOrder.getPerson(), MainTabActivity.sEvent.id);
                break;

            case R.id.ll_order_type_container:
                // The wheel starts at the current mOrder.type, and the chosen position becomes the
                // new type.
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), mOrderTypeArray, mOrder.type, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String content) {
                        tvOrderType.setText(content);
                        mOrder.type = position;
                    }

                    @Override
                    public void onWheelInfoSave(String s, String s1, String s2) {

                    }
                });
                break;

            case R.id.ll_order_status_container:
                // The chosen position becomes mOrder.status, which onSetBoothOrder and case 200
                // later read back through the status text.
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), mOrderStatusArray, mOrder.status, new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String content) {
                        tvOrderStatus.setText(content);
                        mOrder.status = position;
                    }

                    @Override
                    public void onWheelInfoSave(String s, String s1, String s2) {

                    }
                });
                break;

            case R.id.ll_settlement_currency:
                String currency = tvSettlementCurrency.getText().toString();
                String[] arrays = new String[]{"CNY", "USD"};
                // indexOf gives -1 when the current text is neither "CNY" nor "USD", and that
                // value is passed as the starting position.
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), arrays, Arrays.asList(arrays).indexOf(currency), new WheelUtils.OnWheelInfoSaveListener() {
                    @Override
                    public void onWheelInfoSave(int position, String content) {
                        tvSettlementCurrency.setText(content);
                        mOrder.currency = content;
                    }

                    @Override
                    public void onWheelInfoSave(String s, String s1, String s2) {

                    }
                });
                break;

            default:
                // Clicks on other ids go to the base activity.
                super.onClick(v);
        }
    }

    /**
     * 组装Order
     */
    private void assembleOrder() {
        // Copies the form fields and the booth list into mOrder just before it is sent.
        mOrder.sn = etOrderNo.getText().toString();

        if (!TextUtils.isEmpty(etDeduction.getText().toString())) {
            // The deduction is entered in currency units and stored ×100, cut to an int: "12.345"
            // becomes 1234. Text that is not a number makes Double.valueOf throw
            // NumberFormatException. An empty field leaves any earlier mOrder.deduction in place.
            mOrder.deduction = (int) (Double.valueOf(etDeduction.getText().toString()) * 100);
        }

        // A discount is read only when there is no deduction. It is stored as 100 minus the
        // entered value, so an entry of 20 gives 80.
        if (mOrder.deduction == 0 && !TextUtils.isEmpty(etOrderDiscount.getText().toString())) {
            mOrder.discount = 100 - Integer.valueOf(etOrderDiscount.getText().toString());
        }

        List<Catalog> catalogList = mBoothAdapter.getList();
        // Each entry's id is set to its goodid before the list is attached to the order.
        for (Catalog catalog : catalogList) {
            catalog.id = catalog.goodid;
        }
        mOrder.goods = catalogList;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Booths are requested for the current event once the events are set up. onGetBoothList
        // only shows a toast on failure.
        mBoothController.getBoothList(MainTabActivity.sEvent.id);
    }

    @Override
    public void onGetBoothList(boolean isSuccess, ArrayList<Catalog> dataList, String errMsg) {
        if (!isSuccess) {
            this.showCustomToast(errMsg);
        }
    }

    @Override
    public void onGetBoothOrderList(boolean isSuccess, ArrayList<BoothOrder> dataList, Pagination pagination, String errMsg) {

    }

    @Override
    public void onGetFollowExhibitorList(boolean isSuccess, ArrayList<BoothOrder> dataList, Pagination pagination, String errMsg) {

    }

    @Override
    public void onGetBoothOrderDetail(boolean isSuccess, BoothOrder order, String errMsg) {

    }

    @Override
    public void onSetBoothOrder(boolean isSuccess, String errMsg) {
        // On success, a confirmation screen opens. Its message points to the signed-exhibitor list
        // when the status reads as signing a contract, and to the followed-exhibitor list
        // otherwise. On failure, the error text is shown as a toast.
        if (isSuccess) {
            switch (tvOrderStatus.getText().toString()) {
                case "签订合同":
                    ConfirmActivity.startActivity(this, "成功创建展位订单！您可以在签约展商中查看订单情况。");
                    break;
                default:
                    ConfirmActivity.startActivity(this, "成功创建展位订单！您可以在跟踪展商中查看订单情况。");
                    break;
            }
        } else {
            this.showCustomToast(errMsg);
        }
    }

    @Override
    public void onCreateBooth(boolean isSuccess, String errMsg) {

    }
}
