/*
 * Fills the search views and the nine statistic views of RegisterStatisticActivity from a root
 * view, and sets them all back to null in unbind. The one-argument constructor takes the root from
 * the activity window's decor view. The two-argument constructor lets a caller pass any view that
 * contains these ids. Every lookup is required, so the layout must contain each id with exactly
 * the type named here, or binding fails with the field name given in the message.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class RegisterStatisticActivity_ViewBinding implements Unbinder {
  private RegisterStatisticActivity target;

  @UiThread
  public RegisterStatisticActivity_ViewBinding(RegisterStatisticActivity target) {
    // The decor view is used so that ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStatisticActivity_ViewBinding(RegisterStatisticActivity target, View source) {
    this.target = target;

    // The string argument names the field, so an error for a missing or wrongly typed view says
    // which field could not be bound.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.tvSignUpCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_count, "field 'tvSignUpCount'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
    target.tvExhibitorCount = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_count, "field 'tvExhibitorCount'", TextView.class);
    target.tvEntranceTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_entrance_ticket_count, "field 'tvEntranceTicketCount'", TextView.class);
    target.tvExhibitorTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_ticket_count, "field 'tvExhibitorTicketCount'", TextView.class);
    target.tvPayTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_ticket_count, "field 'tvPayTicketCount'", TextView.class);
    target.tvCountryStatistic = Utils.findRequiredViewAsType(source, R.id.tv_country_statistic, "field 'tvCountryStatistic'", TextView.class);
    target.tvProvinceStatistic = Utils.findRequiredViewAsType(source, R.id.tv_province_statistic, "field 'tvProvinceStatistic'", TextView.class);
    target.tvSourceStatistic = Utils.findRequiredViewAsType(source, R.id.tv_source_statistic, "field 'tvSourceStatistic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStatisticActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // Setting each view field to null stops the activity from holding its view tree after
    // unbinding. Views must not be used after this point.
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.tvSignUpCount = null;
    target.tvTicketCount = null;
    target.tvExhibitorCount = null;
    target.tvEntranceTicketCount = null;
    target.tvExhibitorTicketCount = null;
    target.tvPayTicketCount = null;
    target.tvCountryStatistic = null;
    target.tvProvinceStatistic = null;
    target.tvSourceStatistic = null;
  }
}
