/*
 * Binds PosterScreenShotActivity's ivPoster field to the R.id.iv_poster ImageView and clears it in
 * unbind. The one-argument constructor looks in the window's decor view, so the content view must
 * be set first. unbind nulls target before the field, so a second call throws
 * IllegalStateException.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PosterScreenShotActivity_ViewBinding implements Unbinder {
    private PosterScreenShotActivity target;

    @UiThread
    public PosterScreenShotActivity_ViewBinding(PosterScreenShotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterScreenShotActivity_ViewBinding(PosterScreenShotActivity target, View source) {
        this.target = target;

        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterScreenShotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPoster = null;
    }
}
