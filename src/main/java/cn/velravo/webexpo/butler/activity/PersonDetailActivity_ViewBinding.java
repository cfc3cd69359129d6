/*
 * Adds three views to the parent binding for PersonDetailActivity.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.RoledexDetailActivity_ViewBinding;

/**
 * Binds the three fields PersonDetailActivity declares again on top of the parent binding.
 */
public class PersonDetailActivity_ViewBinding extends RoledexDetailActivity_ViewBinding {
    private PersonDetailActivity target;

    @UiThread
    public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonDetailActivity_ViewBinding(PersonDetailActivity target, View source) {
        // The parent binds its own fields first. unbind below clears these three, then hands on to
        // the parent's unbind.
        super(target, source);

        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is of another type, so the
        // layout and the fields must change together.
        target.llAddExtno = Utils.findRequiredViewAsType(source, R.id.ll_add_extno, "field 'llAddExtno'", LinearLayout.class);
        target.tvExtno = Utils.findRequiredViewAsType(source, R.id.tv_extno, "field 'tvExtno'", TextView.class);
        target.tvPrinter = Utils.findRequiredViewAsType(source, R.id.tv_printer, "field 'tvPrinter'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonDetailActivity target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddExtno = null;
        target.tvExtno = null;
        target.tvPrinter = null;

        super.unbind();
    }
}
