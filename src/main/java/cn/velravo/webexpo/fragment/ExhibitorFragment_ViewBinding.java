/*
 * Butter Knife view binding for ExhibitorFragment. The constructor looks up each view in the
 * inflated layout by id and stores it in the matching field of the fragment. unbind() later sets
 * all of those fields back to null. The binding holds the fragment in `target` from construction
 * until the first unbind(); that field is how a repeated unbind is detected.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.youth.banner.Banner;

public class ExhibitorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(). unbind() uses it as the guard
   * against clearing the bindings twice.
   */
  private ExhibitorFragment target;

  /**
   * Runs on the UI thread against the already inflated `source` view. The fragment fields are
   * usable only after this constructor returns.
   */
  @UiThread
  public ExhibitorFragment_ViewBinding(ExhibitorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
    // message, if the id is missing from `source` or the view is not of the given class. A layout
    // without any of these ids therefore fails at bind time, not later with a null.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.abbrname = Utils.findRequiredViewAsType(source, R.id.abbrname, "field 'abbrname'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tvApplyVisit = Utils.findRequiredViewAsType(source, R.id.tv_apply_visit, "field 'tvApplyVisit'", TextView.class);
    target.tvApplyExhibit = Utils.findRequiredViewAsType(source, R.id.tv_apply_exhibit, "field 'tvApplyExhibit'", TextView.class);
    target.rvTopGirdview = Utils.findRequiredViewAsType(source, R.id.rv_top_gridview, "field 'rvTopGirdview'", RecyclerView.class);
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // This is the only optional lookup. If the layout has no ll_main_ui, llMainUi is simply null,
    // so fragment code that touches it has to check for null first.
    target.llMainUi = Utils.findOptionalViewAsType(source, R.id.ll_main_ui, "field 'llMainUi'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
    target.tvExhibition = Utils.findRequiredViewAsType(source, R.id.tv_exhibition, "field 'tvExhibition'", TextView.class);
    target.ivLottery = Utils.findRequiredViewAsType(source, R.id.iv_lottery, "field 'ivLottery'", ImageView.class);
    target.tvLottery = Utils.findRequiredViewAsType(source, R.id.tv_lottery, "field 'tvLottery'", TextView.class);
    target.llAttendExhibitionContainer = Utils.findRequiredViewAsType(source, R.id.ll_attend_exhibition_container, "field 'llAttendExhibitionContainer'", LinearLayout.class);
    target.llExhibitionTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_exhibition_top_container, "field 'llExhibitionTopContainer'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.llLotteryContainer = Utils.findRequiredViewAsType(source, R.id.ll_lottery_container, "field 'llLotteryContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorFragment target = this.target;
    // A second unbind() fails fast here rather than silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the destroyed view tree. Any
    // fragment code that runs after unbind() will see null for each of these views.
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.abbrname = null;
    target.date = null;
    target.tvApplyVisit = null;
    target.tvApplyExhibit = null;
    target.rvTopGirdview = null;
    target.tvViewAll = null;
    target.list = null;
    target.llMainUi = null;
    target.mBanner = null;
    target.tvVisit = null;
    target.tvExhibition = null;
    target.ivLottery = null;
    target.tvLottery = null;
    target.llAttendExhibitionContainer = null;
    target.llExhibitionTopContainer = null;
    target.tvBack = null;
    target.ivBanner = null;
    target.llLotteryContainer = null;
  }
}
