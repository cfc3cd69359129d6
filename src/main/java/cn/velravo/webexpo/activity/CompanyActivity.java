/*
 * Shows one company's or exhibitor's profile: logo, names, address, phone, summary, booth numbers,
 * a favorite toggle and up to a small set of its products. initViews picks its data from the
 * launching intent, in this order: an "exhibitor" JSON extra, then a "company" JSON extra, then a
 * bare "companyid" that triggers a detail fetch answered in onGetCompanyDetail. The product
 * request and the favorite add and remove calls report back through the matching callbacks, which
 * update the views. The favorite state is mirrored in per-profile Preferences. In the butler
 * style, the top-right button opens a four-item menu whose entries launch product, edit, staff and
 * poster screens. A successful edit, request code 400, rebuilds the screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Preferences;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseProductActivity;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.butler.activity.EditExhibitorActivity;
import cn.velravo.webexpo.butler.activity.WorkerActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 展商详细信息
 */

public class CompanyActivity extends BaseProductActivity implements IFavoriteCallback, ICompanyCallback, CommonDropDownWindow.OnDropDownItemClickListener {

    @BindView(R.id.ll_favorite_container)
    LinearLayout llFavoriteContainer;
    @BindView(R.id.ll_butler_container)
    LinearLayout llButlerContainer;
    @BindView(R.id.ll_product_container)
    LinearLayout llProductContainer;
    @BindView(R.id.ll_exhibit_position_container)
    LinearLayout llExhibitPositionContainer;
    @BindView(R.id.tv_company_product)
    TextView tvCompanyProduct;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_en)
    TextView tvCompanyEn;

    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;

    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_summary)
    TextView tvSummary;

    @BindView(R.id.tv_booth_no)
    TextView tvBoothNo;//展位号

    @BindView(R.id.tv_booth_no_1)
    TextView tvBoothNo1;//展位号1

    @BindView(R.id.tv_add_to_potential_exhibitor)
    TextView tvAddToPotentialExhibitor;
    @BindView(R.id.rv_product)
    RecyclerViewForScrollView rvProduct;

    @BindView(R.id.tv_product)
    TextView tvProduct;

    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;

    @BindView(R.id.tv_worker)
    TextView tvWorker;

    private Exhibitor mExhibitor;
    /**
     * Tracks whether the shown company is favorited; it chooses between add and remove in onClick
     * and is kept in step with the stored preference.
     */
    private boolean mIsFavorited;
    /**
     * Id used for product, staff and product-list requests; it can differ from
     * mExhibitor.companyid when the data came from a "company" extra.
     */
    private long mCompanyid;

    private FavoriteController mFavoriteController = new FavoriteController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_company);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("企业");

        // The booth and product sections stay visible only for the EXHIBITION and BUTLER styles.
        if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.EXHIBITION && Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
            findViewById(R.id.ll_exhibit_position_container).setVisibility(View.GONE);
            findViewById(R.id.ll_product_container).setVisibility(View.GONE);
        }

        // This is an if/else-if, so the SILK flavor only relabels the product heading and never
        // gets the butler changes, even under the butler style. Under the butler style the
        // favorite control is hidden, and the right button opens the menu built in onRightClicked.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.SILK) {
            tvCompanyProduct.setText("公司商城");
        } else if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            setTitle("展商信息");
            llFavoriteContainer.setVisibility(View.GONE);
            mTopView.setRightBackground(R.drawable.more_search);

        }

        String data = getIntent().getStringExtra("exhibitor");
        if (!TextUtils.isEmpty(data)) {
            mExhibitor = new Gson().fromJson(data, Exhibitor.class);
            mCompanyid = mExhibitor.companyid;
        } else {
            // A fresh Exhibitor is always created on this path, so mExhibitor is never null in the
            // code below.
            mExhibitor = new Exhibitor();
            data = getIntent().getStringExtra("company");
            if (!TextUtils.isEmpty(data)) {
                mExhibitor.company_zh = new Gson().fromJson(data, Company.class);
                if (mExhibitor.company_zh != null) {
                    mCompanyid = mExhibitor.company_zh.id;
                } else {
                    // If the "company" JSON parses to null, the id falls back to the companyid of
                    // the fresh Exhibitor.
                    mCompanyid = mExhibitor.companyid;
                }
            } else {
                // A missing extra gives 0. Company details arrive later in onGetCompanyDetail, so
                // updateCompanyInfo below first draws without company data.
                mCompanyid = getIntent().getLongExtra("companyid", 0);
                CompanyController companyController = new CompanyController(this, this);
                companyController.getCompanyDetail(getIntent().getLongExtra("companyid", 0));
            }
        }

        // Products are requested for mCompanyid in the current event, so MainTabActivity.sEvent
        // must be set. The reply goes to onGetProductList.
        mProductController.getProductList(0, 3, mCompanyid, 1, MainTabActivity.sEvent.id);

        updateCompanyInfo();

        // A comma-separated booth id fills both booth views. For example, "A1,B2" shows "A1" and
        // reveals a second view with "B2". Parts after the second are not shown, and a null id
        // hides the first booth view.
        if (mExhibitor.boothid != null && mExhibitor.boothid.contains(",")) {
            String[] boothId = mExhibitor.boothid.split(",");
            tvBoothNo1.setVisibility(View.VISIBLE);
            tvBoothNo.setText(boothId[0]);
            tvBoothNo1.setText(boothId[1]);
        } else if (mExhibitor.boothid != null) {
            tvBoothNo.setText(mExhibitor.boothid);
        } else {
            tvBoothNo.setVisibility(View.GONE);
        }
        if (MainTabActivity.sProfile != null) {
            // The favorite flag is read from a Preferences store named after the profile id, keyed
            // by mExhibitor.companyid as a string; onAddFavorite and onRemoveFavorite write to the
            // same key. Only the true case changes the icon, so otherwise the layout's default
            // icon stays.
            mIsFavorited = Preferences.getInstance("" + MainTabActivity.sProfile.id).getBoolean("" + mExhibitor.companyid);
            if (mIsFavorited) {
                ivFavorite.setImageResource(R.drawable.shoucang_zhong);
            }
        }

    }

    /**
     * Replaced with a new window on each tap of the right button.
     */
    private CommonDropDownWindow mDropDownWindow;

    @Override
    public void onDropDownItemClick(int position, String title) {
        Bundle bundle = new Bundle();
        switch (title) {
            case "展商产品":
                bundle.putString("title", "展品");
                bundle.putBoolean("is_grid", false);
                bundle.putBoolean("add_product", true);
                bundle.putLong("company_id", mCompanyid);
                startActivity(ProductActivity.class, bundle);
                break;
            case "编辑信息":
                // The edit screen receives company_zh as JSON. Request code 400 is the one
                // onActivityResult acts on.
                bundle.putString("company", new Gson().toJson(mExhibitor.company_zh));
                startActivityForResult(EditExhibitorActivity.class, bundle, 400);
                break;
            case "工作人员":
                bundle.putString("title", "工作人员");
                bundle.putInt("scope", 1);
                bundle.putLong("companyid", mCompanyid);
                startActivity(WorkerActivity.class, bundle);
                break;
            case "企业海报":
                CompanyActivity.companyPoster(this, mExhibitor);
                break;
        }
    }

    @Override
    public void onRightClicked(View view) {
        // Builds a new four-entry window on each tap and anchors it under the tapped view;
        // selections come back to onDropDownItemClick.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("编辑信息");
        titleList.add("展商产品");
        titleList.add("工作人员");
        titleList.add("企业海报");

        mDropDownWindow = new CommonDropDownWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, titleList, null);
        mDropDownWindow.setOnDropDownItemClickListener(this);
        mDropDownWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns early, including for request codes that would
        // otherwise go to super.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 400:
                // The edited company is read back as a Serializable extra, although it was sent as
                // JSON. initViews then runs the whole setup again.
                mExhibitor.company_zh = (Company) data.getSerializableExtra("company");
                initViews();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Utils.setCompanyLogoAndName fills the logo and name first; the Chinese full name then
     * overrides the name when company_zh exists.
     */
    private void updateCompanyInfo() {


        Utils.setCompanyLogoAndName(mExhibitor, tvCompany, ivLogo);

        if (mExhibitor.company_zh != null) {
            tvCompany.setText(mExhibitor.company_zh.fullname);
        }
        if (mExhibitor.company_en != null) {
            tvCompanyEn.setText(mExhibitor.company_en.fullname);
        }
        // The English line is hidden whenever its text equals the main name. That includes when
        // both are empty, so a duplicate or blank English name never shows.
        if (TextUtils.equals(tvCompany.getText().toString(), tvCompanyEn.getText().toString())) {
            tvCompanyEn.setVisibility(View.GONE);
        }

        // Address, phone and summary come from company_zh when present, and otherwise from
        // company_en. With neither, null is passed and both rows are hidden.
        if (mExhibitor.company_zh != null) {
            showAddressAndTelephone(mExhibitor.company_zh.address, mExhibitor.company_zh.telephone);
            tvSummary.setText(mExhibitor.company_zh.summary);
        } else if (mExhibitor.company_en != null) {
            showAddressAndTelephone(mExhibitor.company_en.address, mExhibitor.company_en.telephone);
            tvSummary.setText(mExhibitor.company_en.summary);
        } else {
            showAddressAndTelephone(null, null);
        }
    }

    private void showAddressAndTelephone(String address, String telephone) {
        // A null or empty value hides the row, and a filled one gets its label prefix. This method
        // only ever sets GONE, never VISIBLE.
        if (TextUtils.isEmpty(address)) {
            tvCompanyAddress.setVisibility(View.GONE);
        } else {
            tvCompanyAddress.setText("地址: " + address);
        }
        if (TextUtils.isEmpty(telephone)) {
            tvCompanyPhone.setVisibility(View.GONE);
        } else {
            tvCompanyPhone.setText("电话: " + telephone);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }


    @Override
    public void onGetProductList(boolean result, ArrayList<Product> productList, Pagination page, String errmsg) {
        if (result) {
            // Each reply builds a new adapter in a two-column grid and replaces any earlier one.
            ProductAdapter adapter = new ProductAdapter(this, true);
            adapter.addAll(productList);
            rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
            rvProduct.setAdapter(adapter);
        } else {
            showCustomToast(errmsg);
        }
    }

    @Override
    public void onGetFavoriteExhibitorList(boolean result, ArrayList<Company> companyList, String errmsg) {

    }

    @Override
    public void onGetFavoriteProductList(boolean result, ArrayList<Product> productList, String errmsg) {

    }

    @Override
    public void onGetFavoriteEventList(boolean result, ArrayList<EventItem> creatorList, String errmsg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_favorite:
                // Without a logged-in user, a confirm prompt offering login is shown and no
                // favorite request is sent.
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(this, "您还没有登录，现在去登录？", "确定", "取消");
                    return;
                }

                // The request only starts the change; mIsFavorited, the icon and the stored flag
                // change in onAddFavorite or onRemoveFavorite, and only when the request succeeds.
                if (mIsFavorited) {
                    mFavoriteController.removeFavorite(mExhibitor.companyid, 2);
                } else {
                    mFavoriteController.addFavorite(mExhibitor.companyid, 2, MainTabActivity.sEvent.id);
                }
                break;
            case R.id.tv_booth_no:
                // Opens the booth map for whatever booth text is currently shown in that view.
                Utils.viewBoothMap(this, tvBoothNo.getText().toString());
                break;
            case R.id.tv_booth_no_1:
                Utils.viewBoothMap(this, tvBoothNo1.getText().toString());
                break;
            default:
                super.onRightClicked(v);
                break;
        }
    }

    @Override
    public void onRemoveFavorite(boolean result, String errmsg) {
        // A failed removal changes nothing and shows no message. On success, the per-profile flag
        // is stored as false so the next initViews shows the normal icon.
        if (result) {
            mIsFavorited = false;
            ivFavorite.setImageResource(R.drawable.shoucang_normal);

            Preferences.getInstance("" + MainTabActivity.sProfile.id).putBoolean("" + mExhibitor.companyid, false);
        }
    }

    @Override
    public void onAddFavorite(boolean result, String errmsg) {
        // Mirrors onRemoveFavorite: only a successful add flips the flag, sets the highlighted
        // icon and stores true under the same profile and company key.
        if (result) {
            mIsFavorited = true;
            ivFavorite.setImageResource(R.drawable.shoucang_zhong);

            Preferences.getInstance("" + MainTabActivity.sProfile.id).putBoolean("" + mExhibitor.companyid, true);
        }
    }

    /**
     * Static so other screens can open the poster for any exhibitor. It needs
     * MainTabActivity.sProfile to be non-null, and admission is added as JSON only when the
     * profile has one.
     */
    public static void companyPoster(BaseActivity activity, Exhibitor exhibitor) {
        Bundle bundle = new Bundle();
        Person profile = MainTabActivity.sProfile;
        if (profile.admission != null) {
            bundle.putString("admission", new Gson().toJson(profile.admission));
        }
        bundle.putSerializable("person", profile);
        bundle.putString("title", "海报预览");
        bundle.putBoolean("company", true);
        bundle.putString("exhibitor", new Gson().toJson(exhibitor));
        activity.startActivity(PayResultPosterActivity.class, bundle);
    }

    @Override
    public void onGetCompanyList(boolean result, ArrayList<UserCompany> companyList, String errmsg) {

    }

    @Override
    public void onCreateCompany(boolean result, Company company, String errmsg) {

    }

    @Override
    public void onSetCompany(boolean result, Company company, String errmsg) {

    }

    @Override
    public void onGetCompanyDetail(boolean result, Company company, String errmsg) {
        // A successful detail fetch fills company_zh and redraws names, address, phone and
        // summary; the booth views are not touched here.
        if (result) {
            mExhibitor.company_zh = company;
            updateCompanyInfo();
        } else {
            showCustomToast(errmsg);
        }
    }

    @Override
    public void onSearchCompany(boolean result, ArrayList<Company> companyList, String keyword, String errmsg) {

    }
}
