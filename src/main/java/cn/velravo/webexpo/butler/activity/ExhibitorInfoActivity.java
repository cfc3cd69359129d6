/*
 * Shows one exhibitor's company profile and contacts, and, when opened from an order, that order's
 * booth or service items and salesperson. initViews picks the mode from the intent: an "exhibitor"
 * JSON extra gives the exhibitor directly; otherwise an "order" JSON extra is parsed, its company
 * fields seed an empty Exhibitor, and the order detail is requested. The contact list is reloaded
 * on every resume through the inherited mExhibitorController and arrives in
 * onGetExhibitorContactList, while the booth-order and potential-exhibitor controllers report back
 * through the other callback methods. A top-right drop-down menu launches editing, staff, poster,
 * contact search, target-exhibitor toggling, publishing and order deletion.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseExhibitorActivity;
import cn.velravo.webexpo.butler.adapter.ExhibitorContactAdapter;
import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.callback.IPotentialExhibitorCallback;
import cn.velravo.webexpo.butler.controller.BoothOrderController;
import cn.velravo.webexpo.butler.controller.PotentialExhibitorController;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.service.ExhibitorService;
import cn.velravo.webexpo.butler.service.ServiceOrderService;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 展商信息页面
 */
public class ExhibitorInfoActivity extends BaseExhibitorActivity implements CommonDropDownWindow.OnDropDownItemClickListener, ICompanyCallback, IBoothOrderCallback, IPotentialExhibitorCallback {
    /**
     * Request codes for startActivityForResult; onActivityResult handles only 402 and 403 itself
     * and hands 400, 401, 404 and any other code to the superclass.
     */
    public static final int REQUEST_CODE_EDIT_EXHIBITOR = 400;
    public static final int REQUEST_CODE_ADD_EXHIBITOR_CONTACT = 401;
    public static final int REQUEST_CODE_ADD_EXHIBITOR_RESPONSOR = 402;
    public static final int REQUEST_CODE_ADD_EXHIBITION_ORDER = 403;
    public static final int REQUEST_CODE_VIEW_EXHIBITION_INFO = 404;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_abbrname)
    TextView tvAbbrname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_website)
    TextView tvWebsite;
    @BindView(R.id.ll_abbrname_container)
    LinearLayout llAbbrnameContainer;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.ll_email_container)
    LinearLayout llEmailContainer;
    @BindView(R.id.ll_website_container)
    LinearLayout llWebsiteContainer;
    @BindView(R.id.lv_exhibitor_contact_list)
    ListViewForScrollView lvExhibitorContactList;
    @BindView(R.id.ll_order_container)
    LinearLayout llOrderContainer;
    @BindView(R.id.iv_edit_order)
    ImageView ivEditOrder;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.lv_booth_order)
    ListViewForScrollView lvBoothOrder;
    @BindView(R.id.tv_deal_amount)
    TextView tvDealAmount;
    @BindView(R.id.tv_add_responsor)
    TextView tvAddResponsor;
    @BindView(R.id.tv_exhibitor_contact)
    TextView tvExhibitorContact;
    @BindView(R.id.tv_add_exhibition_order)
    TextView tvAddExhibitionOrder;
    @BindView(R.id.iv_saler_avatar)
    ImageView ivSalerAvatar;
    @BindView(R.id.tv_saler_name)
    TextView tvSalerName;
    @BindView(R.id.tv_saler_title)
    TextView tvSalerTitle;
    @BindView(R.id.tv_saler_cellphone)
    TextView tvSalerCellphone;
    @BindView(R.id.tv_saler_mail)
    TextView tvSalerMail;
    @BindView(R.id.ll_saler_container)
    LinearLayout llSalerContainer;

    /**
     * Either deserialized from the "exhibitor" extra or, in order mode, a new Exhibitor carrying
     * only the order's company and companyid.
     */
    private Exhibitor mExhibitor;
    private CommonDropDownWindow mDropDownWindow;
    /**
     * Created only in order mode and null otherwise, so onGetBoothOrderDetail depends on being
     * reached only after the detail request sent from that branch.
     */
    private BaseListAdapter<Catalog> mOrderAdapter;
    private ExhibitorContactAdapter mContactAdapter;
    /**
     * Fixed-size list backed by a resource string array; its last entry is overwritten in place to
     * switch between the add and remove target-exhibitor actions.
     */
    private List<String> mExhibitorMenu;
    /**
     * Null when the screen is opened with an exhibitor; onGetExhibitorContactList uses this null
     * check to tell the two modes apart.
     */
    private BoothOrder mBoothOrder;
    private CompanyController mCompanyController = new CompanyController(this, this);
    private ServiceOrderService mServiceOrderService = WebExpoApplication.retrofit.create(ServiceOrderService.class);

    /**
     * 1 means a booth order and 2 a service order; the value changes labels, the menu resource and
     * whether the order can be edited.
     */
    private int mOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_exhibitor_info);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("展商信息");

        // Defaults to 1 when the caller passes no "order_type" extra.
        mOrderType = getIntent().getIntExtra("order_type", 1);
        if (mOrderType == 2) {
            tvExhibitorContact.setText("服务订单信息");
            tvAddResponsor.setVisibility(View.VISIBLE);
        }

        // Gson returns null for a null JSON string, so a missing "exhibitor" extra leads into the
        // order branch below, which then expects a valid "order" extra.
        mExhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
        if (mExhibitor == null) {
            mExhibitor = new Exhibitor();
            mBoothOrder = new Gson().fromJson(getIntent().getStringExtra("order"), BoothOrder.class);
            LogUtil.d("order:" + getIntent().getStringExtra("order"));

            // In order mode both add buttons are hidden, overriding the visibility set above for
            // service orders.
            tvAddResponsor.setVisibility(View.GONE);
            tvAddExhibitionOrder.setVisibility(View.GONE);

            mExhibitor.company_zh = mBoothOrder.company;
            mExhibitor.companyid = mBoothOrder.companyid;

            tvSn.setText(mBoothOrder.sn);
            // Shows the stored deal amount divided by 100.
            tvDealAmount.setText(mBoothOrder.dealamount / 100 + "");

            // 获取订单详情
            new BoothOrderController(this, this).getBoothOrderDetail(mBoothOrder.id);

            // 展位列表
            mOrderAdapter = new BaseListAdapter<Catalog>(this, new ArrayList<Catalog>()) {
                @Override
                public View bindView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.adapter_item_booth_order, parent, false);
                    }

                    final Catalog catalog = getItem(position);

                    // 编号
                    TextView tvBoothNo = ViewHolder.get(convertView, R.id.tv_booth_no);
                    // 类别
                    TextView tvBoothType = ViewHolder.get(convertView, R.id.tv_booth_type);
                    // 数量
                    TextView tvBoothAmount = ViewHolder.get(convertView, R.id.tv_booth_amount);
                    // 优惠
                    TextView tvBoothDiscount = ViewHolder.get(convertView, R.id.tv_booth_discount);

                    // Service orders label the item's sn as a project, booth orders as a booth
                    // number.
                    if (mOrderType == 2) {
                        tvBoothNo.setText("项目：" + catalog.sn);
                    } else {
                        tvBoothNo.setText("展位号：" + catalog.sn);
                    }
                    tvBoothType.setText(catalog.name);
                    tvBoothAmount.setText(Utility.formatDouble(catalog.num / 100, 3) + catalog.pcs);
                    // A cash deduction takes precedence over a percentage discount; for example,
                    // deduction 1550 is shown from 1550 / 100f = 15.5 via formatDouble2, and the
                    // discount line is then skipped.
                    if (catalog.deduction != 0) {
                        tvBoothDiscount.setText("减现优惠: " + Utility.formatDouble2(catalog.deduction / 100f));
                    } else if (catalog.discount != 0) {
                        tvBoothDiscount.setText("折扣优惠: " + catalog.discount + "%");
                    }

                    return convertView;
                }
            };
            lvBoothOrder.setAdapter(mOrderAdapter);

            // 销售人员
            if (mBoothOrder.sales != null && mBoothOrder.saleList.size() > 0) {
                Person sales = mBoothOrder.saleList.get(0);
                // 姓名
                if (!TextUtils.isEmpty(sales.realname)) {
                    tvSalerName.setText(sales.realname);
                } else {
                    tvSalerName.setText(sales.fullname);
                }
                tvSalerTitle.setText(sales.title);
                tvSalerCellphone.setText(sales.cellphone);
                NetworkUtils.displayAvatar(sales.avatarurl, sales.gender, ivSalerAvatar, PixelUtil.dp2px(60));
                tvSalerMail.setText(sales.email);

                llSalerContainer.setVisibility(View.VISIBLE);
            }
        }

        mTopView.setRightBackground(R.drawable.more_search);
        // Type 1 loads the exhibitor menu; any other value loads the service menu.
        if (mOrderType == 1) {
            mExhibitorMenu = Arrays.asList(getResources().getStringArray(R.array.exhibitor_menu));
        } else {
            mExhibitorMenu = Arrays.asList(getResources().getStringArray(R.array.service_menu));
        }
        // This activity receives the clicks, and onDropDownItemClick matches them by item title.
        mDropDownWindow = new CommonDropDownWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mExhibitorMenu, null);
        mDropDownWindow.setOnDropDownItemClickListener(this);

        mContactAdapter = new ExhibitorContactAdapter(this, new ArrayList<Person>());
        // 删除按钮点击
        mContactAdapter.setOnInViewClickListener(R.id.iv_delete, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentView, Integer position, Object values) {
                // 移除展商联系人
                mExhibitorController.removeExhibitorContact(((Person) values).id);
            }
        });
        lvExhibitorContactList.setAdapter(mContactAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Reads mExhibitor, which initViews assigns, so it has to run after initViews. The
        // Chinese-language company is preferred, the English one is the fallback, and nothing is
        // shown when both are null.
        if (mExhibitor.company_zh != null) {
            displayCompanyInfo(mExhibitor.company_zh);
        } else if (mExhibitor.company_en != null) {
            displayCompanyInfo(mExhibitor.company_en);
        }
    }

    /**
     * Fills the logo and company name, and hides each optional row whose value is null or empty;
     * rows are only hidden here, never shown again.
     */
    private void displayCompanyInfo(Company company) {
        // logo
        NetworkUtils.displayPictureWithoutResize(company.logourl, R.drawable.exhibition_logo, ivLogo);
        // 公司名称
        tvCompany.setText(company.fullname);
        // 简称
        if (TextUtils.isEmpty(company.abbrname)) {
            llAbbrnameContainer.setVisibility(View.GONE);
        } else {
            tvAbbrname.setText(company.abbrname);
        }
        // 地址
        if (TextUtils.isEmpty(company.address)) {
            llAddressContainer.setVisibility(View.GONE);
        } else {
            tvAddress.setText(company.address);
        }
        // 邮件
        if (TextUtils.isEmpty(company.email)) {
            llEmailContainer.setVisibility(View.GONE);
        } else {
            tvEmail.setText(company.email);
        }
        // 网站
        if (TextUtils.isEmpty(company.urlsite)) {
            llWebsiteContainer.setVisibility(View.GONE);
        } else {
            tvWebsite.setText(company.urlsite);
        }
    }

    @Override
    public void onRightClicked(View v) {
        mDropDownWindow.showAsDropDown(v, 0, 0);
    }

    @Override
    public void onDropDownItemClick(int position, String title) {
        Bundle bundle = new Bundle();
        // Dispatch is on the title text, so these labels must match the entries of the loaded menu
        // array exactly.
        switch (title) {
            case "编辑信息":
                // Only the Chinese-language company object is passed to the editor.
                bundle.putString("company", new Gson().toJson(mExhibitor.company_zh));
                startActivityForResult(EditExhibitorActivity.class, bundle, REQUEST_CODE_EDIT_EXHIBITOR);
                break;
            case "工作人员":
                // Opens the staff list with scope 1 for this company.
                bundle.putInt("scope",1);
                bundle.putLong("companyid", mExhibitor.companyid);
                startActivity(WorkerActivity.class,bundle);
                break;
            case "展商产品":
                // This menu item currently has no action.
                break;
            case "企业海报":
                CompanyActivity.companyPoster(this, mExhibitor);
                break;
            case "添加联系人":
                bundle.putString("word", AddBoothOrderActivity.getCompanyName(mExhibitor));
                bundle.putString("type", "type_search");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_EXHIBITOR_CONTACT);
                break;
            case "添加到目标展商":
            case "移除目标展商":
                // Both labels share this branch, and the action is chosen from the menu's current
                // last entry rather than from the clicked title; the potential-exhibitor callbacks
                // flip that entry after each success.
                if (mExhibitorMenu.get(mExhibitorMenu.size() - 1).equals("添加到目标展商")) {
                    new PotentialExhibitorController(this, this).addPotentialExhibitor(MainTabActivity.sEvent.id, mExhibitor.uid, mExhibitor.companyid);
                } else if (mExhibitorMenu.get(mExhibitorMenu.size() - 1).equals("移除目标展商")) {
                    new PotentialExhibitorController(this, this).deletePotentialExhibitor(MainTabActivity.sEvent.id, mExhibitor.uid, mExhibitor.companyid);
                }
                break;
            case "发布展商":
                // Publishes the exhibitor for the current event using its company and booth ids;
                // the toast appears whenever any response arrives, and failures are ignored.
                WebExpoApplication.retrofit.create(ExhibitorService.class).postExhibitor(NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id, mExhibitor.companyid, mExhibitor.boothid).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        showCustomToast("您已成功发布展商");
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
                break;
            case "删除订单":
                // Deletes by mBoothOrder.id, so it needs order mode. Only an HTTP 200 reply sets
                // RESULT_OK and closes the screen.
                mServiceOrderService.deleteServiceOrder(mBoothOrder.id, NetworkConfig.getQueryMap()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.code() == 200) {
                            showCustomToast("您已成功删除订单");
                            setResult(RESULT_OK);
                            ExhibitorInfoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets contacts added in screens opened from here show up on
        // return.
        updateExhibitorContacts();
    }

    /**
     * 更新展商联系人列表
     */
    private void updateExhibitorContacts() {
        // 获取展商联系人列表
        mExhibitorController.getExhibitorContactList(MainTabActivity.sEvent.id, mExhibitor.companyid);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Every click target receives the serialized exhibitor; the cases below add their own
        // extras to the same bundle.
        bundle.putString("exhibitor", new Gson().toJson(mExhibitor));

        switch (v.getId()) {
            case R.id.iv_edit_order:
                // Only booth orders (type 1) open the order editor; service orders ignore the
                // click.
                if (mOrderType == 1) {
                    bundle.putString("order", new Gson().toJson(mBoothOrder));
                    startActivityForResult(AddBoothOrderActivity.class, bundle, REQUEST_CODE_ADD_EXHIBITION_ORDER);
                }
                break;
            case R.id.tv_add_responsor:
                bundle.putString("type", "type_import_persons");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_EXHIBITOR_RESPONSOR);
                break;
            case R.id.tv_add_exhibition_order:
                startActivityForResult(AddBoothOrderActivity.class, bundle, REQUEST_CODE_ADD_EXHIBITION_ORDER);
                break;
            case R.id.ll_saler_container:
                // Passes the order's sales object and the current event id to the person detail
                // screen.
                bundle.putString("key_contact", new Gson().toJson(mBoothOrder.sales));
                LogUtil.d("sales:" + new Gson().toJson(mBoothOrder.sales));
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                startActivity(PersonDetailActivity.class, bundle);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before any code is inspected, so the cases below
        // can read data.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_EXHIBITOR_RESPONSOR:
                Person person = (Person) data.getSerializableExtra("result");
                // Registers the chosen person as the company's "manager" contact for the current
                // event, passing -1L as the first argument.
                mExhibitorController.setExhibitorContact(-1L, MainTabActivity.sEvent.id, mExhibitor.companyid, person.id, "manager");
                break;
            case REQUEST_CODE_ADD_EXHIBITION_ORDER:
                // A returned order needs no action here.
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The company callbacks below have empty bodies on this screen.
     */
    @Override
    public void onCreateCompany(boolean isSuccess, Company company, String errorMsg) {

    }

    @Override
    public void onGetCompanyList(boolean isSuccess, ArrayList<UserCompany> companies, String errorMsg) {

    }

    @Override
    public void onSearchCompany(boolean isSuccess, ArrayList<Company> companies, String params, String errorMsg) {

    }

    @Override
    public void onGetCompanyDetail(boolean isSuccess, Company company, String errorMsg) {

    }

    @Override
    public void onSetCompany(boolean isSuccess, Company company, String errorMsg) {

    }

    @Override
    public void onSetBoothOrder(boolean isSuccess, String errorMsg) {

    }

    @Override
    public void onGetFollowExhibitorList(boolean isSuccess, ArrayList<BoothOrder> exhibitors, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onGetExhibitorContactList(boolean isSuccess, ArrayList<Person> contactList, String errorMsg) {
        if (isSuccess) {
            // Clearing first makes each reload replace the list instead of appending to it.
            mContactAdapter.clear();
            // 按角色排序
            Collections.sort(contactList, new Comparator<Person>() {
                @Override
                public int compare(Person person1, Person person2) {
                    return person1.role.compareTo(person2.role);
                }
            });
            mContactAdapter.addAll(contactList);
            // Because of the break, the count only ever ends as 0 or 1 and serves as a flag for
            // whether any manager exists.
            int manageCount = 0;
            for (Person contact : contactList) {
                // 负责人
                if (TextUtils.equals(contact.role, "manager")) {
                    manageCount++;
                    break;
                }
            }
            // The add-responsor button appears only in exhibitor mode and only when no contact has
            // the "manager" role.
            if (manageCount == 0 && mBoothOrder == null) {
                tvAddResponsor.setVisibility(View.VISIBLE);
            }
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onRemoveExhibitorContact(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            updateExhibitorContacts();
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onGetBoothOrderList(boolean isSuccess, ArrayList<BoothOrder> orders, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onGetBoothOrderDetail(boolean isSuccess, BoothOrder order, String errorMsg) {
        if (isSuccess) {
            LogUtil.d("detailorder:" + new Gson().toJson(order));
            // The catalog is also stored on mBoothOrder so that editing the order later serializes
            // the loaded items.
            mOrderAdapter.addAll(order.catalog);
            mBoothOrder.catalog = order.catalog;

            findViewById(R.id.ll_order_container).setVisibility(View.VISIBLE);
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onAddPotentialExhibitor(boolean isSuccess, Exhibitor exhibitor, String errorMsg) {
        if (isSuccess) {
            showCustomToast("成功添加到目标展商");
            // After adding, the last menu entry becomes the remove action and the exhibitor's uid
            // is registered as a "contactor" contact; RESULT_OK tells the caller the target list
            // changed.
            mExhibitorMenu.set(mExhibitorMenu.size() - 1, "移除目标展商");
            mExhibitorController.setExhibitorContact(-1L, MainTabActivity.sEvent.id, mExhibitor.companyid, mExhibitor.uid, "contactor");
            setResult(RESULT_OK);
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onDeletePotentialExhibitor(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            showCustomToast("成功移除目标展商");
            // After removal, the last menu entry returns to the add action, so the next tap adds
            // the exhibitor again.
            mExhibitorMenu.set(mExhibitorMenu.size() - 1, "添加到目标展商");
            setResult(RESULT_OK);
        } else {
            showCustomToast(errorMsg);
        }
    }

    @Override
    public void onGetPotentialExhibitorList(boolean isSuccess, ArrayList<Exhibitor> exhibitors, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onJudgePotentialExhibitor(boolean isSuccess, int id, String errorMsg) {

    }
}
