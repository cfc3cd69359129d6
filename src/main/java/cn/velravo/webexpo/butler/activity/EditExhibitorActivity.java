/*
 * Lets a user edit a company's profile and save it through CompanyController. initViews parses the
 * incoming company JSON, or starts a blank Company, and fills the form. It also resolves the
 * stored province and city numbers against the static picker maps built from CityUtils. Country
 * and city come from separate picker activities whose results go straight into mCompany, while the
 * text fields are copied in only by submit. onSetCompany returns the saved company to the caller
 * and finishes; the other ICompanyCallback methods are empty.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CityUtils;
import antistatic.spinnerwheel.Province;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CityActivity;
import cn.velravo.webexpo.activity.CountryActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.model.Area;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import network.user.util.NetworkUtils;

/**
 * Edits an exhibitor's company (the "company" extra, JSON) and answers the saved Company as the
 * Serializable "company" result.
 */
public class EditExhibitorActivity extends WebExpoActivity implements ICompanyCallback {

    /**
     * Request codes that onActivityResult uses to tell the country picker's answer from the city
     * picker's.
     */
    private static final int REQUEST_CODE_COUNTRY = 1400;
    private static final int REQUEST_CODE_CITY = 1401;

    /**
     * The provinces of the city picker by id, and the cities of each province by the province's
     * id, from the asset provinces.txt. Ids follow the asset's order: province i is "i" (from 1),
     * its city j is "i * 100 + j".
     */
    public static LinkedHashMap<String, Area> mProvinceMap = new LinkedHashMap<String, Area>();
    public static HashMap<String, List<Area>> mCityMap = new HashMap<String, List<Area>>();

    static {
        // Runs once, when the class is loaded. If CityUtils returns null, both maps stay empty and
        // initViews leaves the city field blank.
        ArrayList<Province> provinces = CityUtils.getProvinces();
        if (provinces != null) {
            for (int i = 0; i < provinces.size(); i++) {
                Province province = provinces.get(i);
                Area provinceArea = new Area();
                provinceArea.id = String.valueOf(i + 1);
                provinceArea.name = province.name;
                provinceArea.lvl = 0;
                mProvinceMap.put(provinceArea.id, provinceArea);

                List<Area> cities = new ArrayList<Area>();
                if (province.city != null) {
                    for (int j = 0; j < province.city.size(); j++) {
                        Area cityArea = new Area();
                        // Example: the third province (i = 2) gets id "3", and its first city (j =
                        // 0) gets (2 + 1) * 100 + 0 + 1 = "301".
                        cityArea.id = String.valueOf((i + 1) * 100 + j + 1);
                        cityArea.pid = provinceArea.id;
                        cityArea.name = province.city.get(j).name;
                        cityArea.lvl = 1;
                        cities.add(cityArea);
                    }
                }
                // A province without cities still gets an empty list, so getCityName finds no
                // match for it and returns "".
                mCityMap.put(provinceArea.id, cities);
            }
        }
    }

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_company_summary)
    EditText etCompanySummary;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_fax)
    EditText etFax;
    @BindView(R.id.et_web_address)
    EditText etWebAddress;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_summary)
    EditText etSummary;
    @BindView(R.id.iv_business_card)
    ImageView ivBusinessCard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_take_business_card_container)
    LinearLayout llTakeBusinessCardContainer;

    /**
     * The company being edited. The pickers and submit write into it, and setCompany sends it.
     */
    private Company mCompany;
    /**
     * Takes this activity, which implements ICompanyCallback.
     */
    private CompanyController mCompanyController = new CompanyController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_exhibitor);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("编辑展商信息");

        // Gson returns null for a missing or empty extra, so a blank Company is used instead and
        // the form starts empty.
        mCompany = new Gson().fromJson(getIntent().getStringExtra("company"), Company.class);
        if (mCompany == null) {
            mCompany = new Company();
        }
        // filelogo is sent as a file: only a newly picked picture goes there.
        mCompany.filelogo = null;

        NetworkUtils.displayPicture(mCompany.logourl, ivAvatar);
        etCompany.setText(mCompany.fullname);
        etCompanySummary.setText(mCompany.summary);
        etAddress.setText(mCompany.address);
        etTelephone.setText(mCompany.telephone);
        etEmail.setText(mCompany.email);
        etFax.setText(mCompany.fax);
        etWebAddress.setText(mCompany.urlsite);
        etCountry.setText(mCompany.countrycode);
        etSummary.setText(mCompany.content);
        // province and city are numbers looked up by their string form. Example: province 3 and
        // city 301 show as the third province's name, ", ", then the first city's name. An unknown
        // province leaves the field empty; an unknown city leaves just the province name and ", ".
        Area province = mProvinceMap.get(String.valueOf(mCompany.province));
        if (province != null) {
            etCity.setText(province.name + ", " + getCityName(province.id, String.valueOf(mCompany.city)));
        }

        // The company's record has no business card; only its logo is a picture.
        llTakeBusinessCardContainer.setVisibility(View.GONE);
    }

    /**
     * Searches one province's city list for the id. Returns "" when either the province or the
     * city is not found, so the caller never concatenates null.
     */
    private static String getCityName(String provinceId, String cityId) {
        List<Area> cities = mCityMap.get(provinceId);
        if (cities != null) {
            for (Area city : cities) {
                if (TextUtils.equals(city.id, cityId)) {
                    return city.name;
                }
            }
        }
        return "";
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // All four views share onClick, which dispatches on the view id and passes any other id to
        // the base class.
        ivAvatar.setOnClickListener(this);
        etCountry.setOnClickListener(this);
        etCity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(List<ImageItem> items) {
                        mCompany.filelogo = items.get(0).path;
                        NetworkUtils.displayPicture("file://" + new File(mCompany.filelogo).getAbsolutePath(), ivAvatar);
                    }
                });
                break;
            case R.id.et_country:
                startActivityForResult(CountryActivity.class, REQUEST_CODE_COUNTRY);
                break;
            case R.id.et_city:
                startActivityForResult(CityActivity.class, REQUEST_CODE_CITY);
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Only the company name is required. It is trimmed, so spaces alone are refused; the other
     * fields are stored untrimmed, even when empty. Country, city and logo are already in mCompany
     * from the pickers.
     */
    private void submit() {
        String fullname = etCompany.getText().toString().trim();
        if (TextUtils.isEmpty(fullname)) {
            showCustomToast("请输入公司名称");
            return;
        }
        mCompany.fullname = fullname;
        mCompany.summary = etCompanySummary.getText().toString();
        mCompany.address = etAddress.getText().toString();
        mCompany.telephone = etTelephone.getText().toString();
        mCompany.email = etEmail.getText().toString();
        mCompany.fax = etFax.getText().toString();
        mCompany.urlsite = etWebAddress.getText().toString();
        mCompany.content = etSummary.getText().toString();
        // The screen stays open until onSetCompany reports success; after a failure the user can
        // edit and submit again.
        mCompanyController.setCompany(mCompany);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for any request code, stops here and never reaches the
        // base class.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_COUNTRY:
                mCompany.countrycode = data.getStringExtra("countrycode");
                etCountry.setText(data.getStringExtra("result"));
                break;
            case REQUEST_CODE_CITY:
                // The picker answers with ids as strings. Long.valueOf throws
                // NumberFormatException if either one is missing or not numeric.
                mCompany.province = Long.valueOf(data.getStringExtra("province"));
                mCompany.city = Long.valueOf(data.getStringExtra("city"));
                etCity.setText(data.getStringExtra("result"));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onSetCompany(boolean success, Company company, String errorMsg) {
        if (success) {
            showCustomToast("展商信息已保存");
            Intent intent = new Intent();
            // The result is a Serializable extra, while the input was a JSON string.
            intent.putExtra("company", company);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showCustomToast(errorMsg);
        }
    }

    /**
     * The remaining interface callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onGetCompanyList(boolean success, ArrayList<UserCompany> data, String errorMsg) {
    }

    @Override
    public void onGetCompanyDetail(boolean success, Company data, String errorMsg) {
    }

    @Override
    public void onSearchCompany(boolean success, ArrayList<Company> data, String name, String errorMsg) {
    }

    @Override
    public void onCreateCompany(boolean success, Company data, String errorMsg) {
    }
}
