/*
 * Binds the eighteen views that WeatherActivity declares with @BindView, looking each up by id
 * under a root view, and sets those fields back to null on unbind. The views come as a header date
 * and location, today's icon, text and temperature, three forecast days that each add a date text,
 * and one more text view.
 */
package cn.velravo.webexpo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // With no root given, the search runs over the window's decor view, so the activity's content
    // view must already be set, as WeatherActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    // The target is kept so unbind can later clear the same object's fields.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all eighteen ids.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivWeatherToday = Utils.findRequiredViewAsType(source, R.id.iv_weather_today, "field 'ivWeatherToday'", ImageView.class);
    // Today has no date view, which matches the null date view that setWeather is given for today.
    target.tvWeatherToday = Utils.findRequiredViewAsType(source, R.id.tv_weather_today, "field 'tvWeatherToday'", TextView.class);
    target.tvTemperatureToday = Utils.findRequiredViewAsType(source, R.id.tv_temperature_today, "field 'tvTemperatureToday'", TextView.class);
    target.ivWeatherDay1 = Utils.findRequiredViewAsType(source, R.id.iv_weather_day1, "field 'ivWeatherDay1'", ImageView.class);
    target.tvWeatherDay1 = Utils.findRequiredViewAsType(source, R.id.tv_weather_day1, "field 'tvWeatherDay1'", TextView.class);
    target.tvTemperatureDay1 = Utils.findRequiredViewAsType(source, R.id.tv_temperature_day1, "field 'tvTemperatureDay1'", TextView.class);
    target.tvDateDay1 = Utils.findRequiredViewAsType(source, R.id.tv_date_day1, "field 'tvDateDay1'", TextView.class);
    target.ivWeatherDay2 = Utils.findRequiredViewAsType(source, R.id.iv_weather_day2, "field 'ivWeatherDay2'", ImageView.class);
    target.tvWeatherDay2 = Utils.findRequiredViewAsType(source, R.id.tv_weather_day2, "field 'tvWeatherDay2'", TextView.class);
    target.tvTemperatureDay2 = Utils.findRequiredViewAsType(source, R.id.tv_temperature_day2, "field 'tvTemperatureDay2'", TextView.class);
    target.tvDateDay2 = Utils.findRequiredViewAsType(source, R.id.tv_date_day2, "field 'tvDateDay2'", TextView.class);
    target.ivWeatherDay3 = Utils.findRequiredViewAsType(source, R.id.iv_weather_day3, "field 'ivWeatherDay3'", ImageView.class);
    target.tvWeatherDay3 = Utils.findRequiredViewAsType(source, R.id.tv_weather_day3, "field 'tvWeatherDay3'", TextView.class);
    target.tvTemperatureDay3 = Utils.findRequiredViewAsType(source, R.id.tv_temperature_day3, "field 'tvTemperatureDay3'", TextView.class);
    target.tvDateDay3 = Utils.findRequiredViewAsType(source, R.id.tv_date_day3, "field 'tvDateDay3'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling each field lets the views be collected; reading them through the activity after this
    // point gives null.
    target.tvDate = null;
    target.tvLocation = null;
    target.ivWeatherToday = null;
    target.tvWeatherToday = null;
    target.tvTemperatureToday = null;
    target.ivWeatherDay1 = null;
    target.tvWeatherDay1 = null;
    target.tvTemperatureDay1 = null;
    target.tvDateDay1 = null;
    target.ivWeatherDay2 = null;
    target.tvWeatherDay2 = null;
    target.tvTemperatureDay2 = null;
    target.tvDateDay2 = null;
    target.ivWeatherDay3 = null;
    target.tvWeatherDay3 = null;
    target.tvTemperatureDay3 = null;
    target.tvDateDay3 = null;
    target.tvFrom = null;
  }
}
