/*
 * Lets the user pick a country from a searchable list and returns the choice to the calling
 * screen. initViews builds the full country list from four parallel string-array resources and
 * attaches a ListView adapter. It also wires the search box so that every edit re-filters the
 * adapter through searchCountry. Tapping a row's root container sets RESULT_OK with three extras
 * and finishes. mCountryList stays the full list, while the adapter shows either all of it or the
 * current matches.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.widget.ExtendEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.Country;

import java.util.ArrayList;

public class CountryActivity extends WebExpoActivity {

    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.lv_country)
    ListView lvCountry;

    private BaseListAdapter<Country> mAdapter;

    /**
     * The full list of countries. It is filled once in initViews and only read by searchCountry
     * when the adapter is rebuilt.
     */
    private final ArrayList<Country> mCountryList = new ArrayList<Country>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_country);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("国家");

        // The hint shows an upper-case code. Matching is case-sensitive, so typing "cn" does not
        // find what "CN" finds.
        search.setHint("例如 CN");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including deletions. Clearing the box therefore
                // brings back the full list.
                searchCountry(s.toString());
            }
        });

        Resources res = getResources();
        String[] internationalCodeArray = res.getStringArray(R.array.international_code_array);
        String[] countyCodeArray = res.getStringArray(R.array.country_code_array);
        String[] countyCnArray = res.getStringArray(R.array.country_name_cn_array);
        String[] countyEnArray = res.getStringArray(R.array.country_name_en_array);

        // The loop length comes from the international code array. The other three arrays must be
        // at least as long and in the same order. Otherwise an index goes out of bounds or one
        // Country gets fields from different entries.
        for (int i = 0; i < internationalCodeArray.length; i++) {
            Country country = new Country();
            country.internationalCode = internationalCodeArray[i];
            country.countryCode = countyCodeArray[i];
            country.countryNameCn = countyCnArray[i];
            country.countryNameEn = countyEnArray[i];

            mCountryList.add(country);
        }

        mAdapter = new BaseListAdapter<Country>(CountryActivity.this, mCountryList) {
            @Override
            public View bindView(int position, View contentView, ViewGroup parentView) {
                // A recycled row view is reused, and a new row is inflated only when none is
                // passed in.
                if (contentView == null) {
                    contentView = mInflater.inflate(R.layout.adapter_item_country, parentView, false);
                }

                Country country = getItem(position);

                TextView tvCountryCn = (TextView) ViewHolder.get(contentView, R.id.tv_country_cn);
                TextView tvCountryEn = (TextView) ViewHolder.get(contentView, R.id.tv_country_en);
                TextView tvInternationalCode = (TextView) ViewHolder.get(contentView, R.id.tv_international_code);

                tvCountryCn.setText(country.countryNameCn);
                tvCountryEn.setText(country.countryNameEn);
                tvInternationalCode.setText(country.internationalCode);

                return contentView;
            }
        };
        // The click listener is attached to the row's root container, and valueObj is the Country
        // shown in that row.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View view, View viewChild, Integer position, Object valueObj) {
                Intent intent = new Intent();
                Country c = ((Country) valueObj);
                // Take a country whose Chinese name is X, country code AB and international code
                // 12. Then "result" is "X(AB +12)", "countrycode" is "AB", and "county" holds the
                // international code "12".
                intent.putExtra("result", c.countryNameCn + "(" + c.countryCode + " +" + c.internationalCode + ")");
                intent.putExtra("countrycode", c.countryCode);
                intent.putExtra("county", c.internationalCode);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        lvCountry.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    private void searchCountry(String keyword) {
        // An empty or null keyword restores every country.
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.clear();
            mAdapter.addAll(mCountryList);
        } else {
            ArrayList<Country> resultList = new ArrayList<Country>();
            for (Country country : mCountryList) {
                // This is a case-sensitive substring test against all four fields. A keyword "1"
                // matches every international or country code containing that digit. Because of
                // the OR, each country is added at most once even when several fields match.
                if (country.internationalCode.contains(keyword) || country.countryCode.contains(keyword) || country.countryNameCn.contains(keyword) || country.countryNameEn.contains(keyword)) {
                    resultList.add(country);
                }
            }
            mAdapter.clear();
            mAdapter.addAll(resultList);
        }
    }
}
