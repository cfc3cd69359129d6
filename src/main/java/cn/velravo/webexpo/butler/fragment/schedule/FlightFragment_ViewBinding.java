/*
 * Extends the base binding so that one bind call fills both levels. The super constructor binds
 * the optional base views first, then this class binds the flight views as required views. unbind
 * clears this class's fields and then calls the base unbind, which clears the shared ones; each
 * level keeps its own target.
 */
package cn.velravo.webexpo.butler.fragment.schedule;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BaseScheduleFragment_ViewBinding;

public class FlightFragment_ViewBinding extends BaseScheduleFragment_ViewBinding {
  private FlightFragment target;

  @UiThread
  public FlightFragment_ViewBinding(FlightFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the id is missing or the
    // view has the wrong type, so fragment_flight must contain all eight views.
    target.etFlightNo = Utils.findRequiredViewAsType(source, R.id.et_flight_no, "field 'etFlightNo'", EditText.class);
    target.etStartStation = Utils.findRequiredViewAsType(source, R.id.et_start_station, "field 'etStartStation'", EditText.class);
    target.etEndStation = Utils.findRequiredViewAsType(source, R.id.et_end_station, "field 'etEndStation'", EditText.class);
    target.etFlightCompany = Utils.findRequiredViewAsType(source, R.id.et_flight_company, "field 'etFlightCompany'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CardView.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FlightFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFlightNo = null;
    target.etStartStation = null;
    target.etEndStation = null;
    target.etFlightCompany = null;
    target.rootView = null;
    target.tvFromTime = null;
    target.tvArriveTime = null;
    target.llRootContainer = null;

    // Called last because the base unbind is @CallSuper; it clears the shared views and its own
    // target.
    super.unbind();
  }
}
