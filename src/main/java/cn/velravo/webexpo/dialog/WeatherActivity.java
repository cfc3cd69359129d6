/*
 * Shows today's date and a four-day forecast, today plus the next three days, read from a JSON
 * string in the "weather" intent extra; tapping the root container closes it. handleWeather runs
 * from initEvents after onCreate has bound the views; it reads the city from c.c3 and days 0 to 3
 * from f.f1. It passes each day, with its views and a calendar moved N days ahead, to setWeather.
 * Any exception stops the filling at that point, and the days not yet filled keep their layout
 * defaults.
 */
package cn.velravo.webexpo.dialog;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.util.DateUtils;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherActivity extends BaseDialogActivity {
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.tv_location)
  TextView tvLocation;
  @BindView(R.id.iv_weather_today)
  ImageView ivWeatherToday;
  @BindView(R.id.tv_weather_today)
  TextView tvWeatherToday;
  @BindView(R.id.tv_temperature_today)
  TextView tvTemperatureToday;
  @BindView(R.id.iv_weather_day1)
  ImageView ivWeatherDay1;
  @BindView(R.id.tv_weather_day1)
  TextView tvWeatherDay1;
  @BindView(R.id.tv_temperature_day1)
  TextView tvTemperatureDay1;
  @BindView(R.id.tv_date_day1)
  TextView tvDateDay1;
  @BindView(R.id.iv_weather_day2)
  ImageView ivWeatherDay2;
  @BindView(R.id.tv_weather_day2)
  TextView tvWeatherDay2;
  @BindView(R.id.tv_temperature_day2)
  TextView tvTemperatureDay2;
  @BindView(R.id.tv_date_day2)
  TextView tvDateDay2;
  @BindView(R.id.iv_weather_day3)
  ImageView ivWeatherDay3;
  @BindView(R.id.tv_weather_day3)
  TextView tvWeatherDay3;
  @BindView(R.id.tv_temperature_day3)
  TextView tvTemperatureDay3;
  @BindView(R.id.tv_date_day3)
  TextView tvDateDay3;
  @BindView(R.id.tv_from)
  TextView tvFrom;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weather, false);
    ButterKnife.bind(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    handleWeather();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_root_container:
        finish();
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  private void handleWeather() {
    // The date is formatted as yyyy-MM-dd with the weekday appended directly, with no separator.
    tvDate.setText(Utility.getDateTimeByMillisecond(System.currentTimeMillis(), new SimpleDateFormat
        ("yyyy-MM-dd")) + DateUtils.getWeekOfDate(new Date()));

    try {
      JSONObject json = new JSONObject(getIntent().getStringExtra("weather"));

      JSONObject cObj = json.getJSONObject("c");
      String city = cObj.getString("c3");
      tvLocation.setText(city);

      JSONObject fObj = json.getJSONObject("f");

      // daily forecasts, today first
      JSONArray f1 = fObj.getJSONArray("f1");

      JSONObject day0 = f1.getJSONObject(0);

      Calendar calendar = Calendar.getInstance();

      // Today is passed a null date view, so setWeather writes no date line for it.
      setWeather(day0, ivWeatherToday, tvWeatherToday, tvTemperatureToday, null, calendar);

      JSONObject day1 = f1.getJSONObject(1);
      // The offset is plain int arithmetic; the largest one, 1000*60*60*24*3 = 259,200,000 ms,
      // fits in an int.
      calendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
      setWeather(day1, ivWeatherDay1, tvWeatherDay1, tvTemperatureDay1, tvDateDay1, calendar);

      JSONObject day2 = f1.getJSONObject(2);
      calendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 2);
      setWeather(day2, ivWeatherDay2, tvWeatherDay2, tvTemperatureDay2, tvDateDay2, calendar);

      JSONObject day3 = f1.getJSONObject(3);
      calendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 3);
      setWeather(day3, ivWeatherDay3, tvWeatherDay3, tvTemperatureDay3, tvDateDay3, calendar);

    } catch (Exception e) {

    }
  }

  private void setWeather(JSONObject day, ImageView ivWeather, TextView tvWeather, TextView
          tvTemperature, TextView tvDate, Calendar calendar) {
    // The code comes from "fa", or from "fb" when "fa" is empty; if both lookups throw it stays
    // the empty string.
    String weatherID = "";
    try {
      weatherID = day.getString("fa");
      if (TextUtils.isEmpty(weatherID)) {
        weatherID = day.getString("fb");
      }
    } catch (Exception e) {
    }

    // The same code selects the icon through MainTabActivity and the label by index into the
    // weather_codes array. A code that is not a number makes Integer.valueOf throw, and that
    // exception ends handleWeather's loading at this day.
    int weatherimg = MainTabActivity.getWeatherResId(WeatherActivity.this, weatherID);
    ivWeather.setImageResource(weatherimg);
    tvWeather.setText(getResources().getStringArray(R.array.weather_codes)[Integer.valueOf
        (weatherID)]);

    if (tvDate != null) {
      // Forecast days show MM/dd, a space, and the weekday of the shifted calendar.
      tvDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis(), new
              SimpleDateFormat("MM/dd")) + " " +
          DateUtils.getWeekOfDate(calendar.getTime()));
    }

    String fc = "";
    String fd = "";
    try {
      fc = day.getString("fc");
    } catch (Exception e) {
    }

    try {
      fd = day.getString("fd");
    } catch (Exception e) {
    }

    String temperature = "";
    // With no "fc" only "fd" is shown. Otherwise the two strings are ordered by string comparison,
    // smaller first: with fc "18" and fd "25", "25" compares greater, giving "18-25℃".
    if (TextUtils.isEmpty(fc)) {
      temperature = fd + "℃";
    } else if (fd.compareTo(fc) > 0) {
      temperature = fc + "-" + fd + "℃";
    } else {
      temperature = fd + "-" + fc + "℃";
    }
    tvTemperature.setText(temperature);
  }

}
