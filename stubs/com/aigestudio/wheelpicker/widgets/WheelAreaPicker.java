// Stand-in for com.aigestudio.wheelpicker.widgets.WheelAreaPicker (not served): province, city and
// area wheels over the app's region list (assets/provinces.txt); choosing a province or a city
// refills the wheels after it.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.Province;

public class WheelAreaPicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private static final String REGION_ASSET = "provinces.txt";

    private final List<Province> mProvinces;
    private final WheelPicker mProvincePicker;
    private final WheelPicker mCityPicker;
    private final WheelPicker mAreaPicker;
    private final List<String> mProvinceNames = new ArrayList<>();
    private final List<String> mCityNames = new ArrayList<>();
    private final List<String> mAreaNames = new ArrayList<>();

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mProvinces = loadProvinces(context);
        for (Province province : mProvinces) {
            mProvinceNames.add(province.name);
        }
        mProvincePicker = addPicker(context, mProvinceNames);
        mCityPicker = addPicker(context, mCityNames);
        mAreaPicker = addPicker(context, mAreaNames);
        updateCities();
    }

    private static List<Province> loadProvinces(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(REGION_ASSET), "UTF-8")) {
            List<Province> provinces = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
            if (provinces != null) {
                return provinces;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private WheelPicker addPicker(Context context, List<String> data) {
        WheelPicker picker = new WheelPicker(context);
        picker.setData(data);
        picker.setOnItemSelectedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == mProvincePicker) {
            updateCities();
        } else if (picker == mCityPicker) {
            updateAreas();
        }
    }

    private Province currentProvince() {
        return mProvinces.isEmpty() ? null : mProvinces.get(mProvincePicker.getCurrentItemPosition());
    }

    private Province.City currentCity() {
        Province province = currentProvince();
        if (province == null || province.city == null || province.city.isEmpty()) {
            return null;
        }
        return province.city.get(mCityPicker.getCurrentItemPosition());
    }

    /**
     * Puts the selected province's cities on the city wheel, from the first.
     */
    private void updateCities() {
        mCityNames.clear();
        Province province = currentProvince();
        if (province != null && province.city != null) {
            for (Province.City city : province.city) {
                mCityNames.add(city.name);
            }
        }
        mCityPicker.setData(mCityNames);
        mCityPicker.setSelectedItemPosition(0, false);
        updateAreas();
    }

    /**
     * Puts the selected city's areas on the area wheel, from the first.
     */
    private void updateAreas() {
        mAreaNames.clear();
        Province.City city = currentCity();
        if (city != null && city.area != null) {
            mAreaNames.addAll(city.area);
        }
        mAreaPicker.setData(mAreaNames);
        mAreaPicker.setSelectedItemPosition(0, false);
    }

    /**
     * Selects the named province, city and area; a name not in the list leaves that wheel on its
     * first item.
     */
    public void setProviceAndCityAndArea(String province, String city, String area) {
        mProvincePicker.setSelectedItemPosition(Math.max(0, mProvinceNames.indexOf(province)), false);
        updateCities();
        mCityPicker.setSelectedItemPosition(Math.max(0, mCityNames.indexOf(city)), false);
        updateAreas();
        mAreaPicker.setSelectedItemPosition(Math.max(0, mAreaNames.indexOf(area)), false);
    }

    public String getProvince() {
        return mProvinceNames.isEmpty() ? "" : mProvinceNames.get(mProvincePicker.getCurrentItemPosition());
    }

    public String getCity() {
        return mCityNames.isEmpty() ? "" : mCityNames.get(mCityPicker.getCurrentItemPosition());
    }

    public String getArea() {
        return mAreaNames.isEmpty() ? "" : mAreaNames.get(mAreaPicker.getCurrentItemPosition());
    }
}
