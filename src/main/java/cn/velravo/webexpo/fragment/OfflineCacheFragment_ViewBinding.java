/*
 * Binds the views of an OfflineCacheFragment's layout to its fields, on top of the bindings that
 * its base scan-fragment binding class sets up, and clears them again. The constructor looks up
 * each required view by id in the source view and assigns it to a field. unbind nulls the same
 * fields and then hands off to the superclass, so the constructor and unbind must always list the
 * same fields.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment_ViewBinding;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class OfflineCacheFragment_ViewBinding extends BasePdaScanFragment_ViewBinding {
  /**
   * Holds the fragment only until unbind runs; a null value afterwards marks the bindings as
   * cleared.
   */
  private OfflineCacheFragment target;

  @UiThread
  public OfflineCacheFragment_ViewBinding(OfflineCacheFragment target, View source) {
    // The base class's bindings are set up before this class's own fields are looked up.
    super(target, source);

    this.target = target;

    // Each lookup is required. Utils.findRequiredViewAsType throws, naming the quoted field, if
    // the id is missing from the layout or the view has another type, so a layout edit that drops
    // one of these ids fails at bind time.
    target.lvCache = Utils.findRequiredViewAsType(source, R.id.lv_cache, "field 'lvCache'", ListView.class);
    target.btnUploadAll = Utils.findRequiredViewAsType(source, R.id.btn_upload_all, "field 'btnUploadAll'", Button.class);
    target.tvUploaded = Utils.findRequiredViewAsType(source, R.id.tv_uploaded, "field 'tvUploaded'", TextView.class);
    target.tvWaitUpload = Utils.findRequiredViewAsType(source, R.id.tv_wait_upload, "field 'tvWaitUpload'", TextView.class);
    target.tvUploadFailed = Utils.findRequiredViewAsType(source, R.id.tv_upload_failed, "field 'tvUploadFailed'", TextView.class);
    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.mPullToLoadView, "field 'mPullToLoadView'", PullToLoadViewLocal.class);
    target.failNotice = Utils.findRequiredViewAsType(source, R.id.fail_notice, "field 'failNotice'", TextView.class);
    target.loadFailedContainer = Utils.findRequiredViewAsType(source, R.id.load_failed_container, "field 'loadFailedContainer'", LinearLayout.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    target.tvTotalCacheCount = Utils.findRequiredViewAsType(source, R.id.tv_total_cache_count, "field 'tvTotalCacheCount'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineCacheFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCache = null;
    target.btnUploadAll = null;
    target.tvUploaded = null;
    target.tvWaitUpload = null;
    target.tvUploadFailed = null;
    target.mPullToLoadView = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
    target.ivBackTop = null;
    target.tvTotalCacheCount = null;

    // Superclass cleanup runs last, after this class's fields are released, which is the reverse
    // of the order used in the constructor.
    super.unbind();
  }
}
