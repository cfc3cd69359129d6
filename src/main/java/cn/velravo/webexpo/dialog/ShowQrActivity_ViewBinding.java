/*
 * Binds the single QR image view of ShowQrActivity and clears it on unbind.
 */
package cn.velravo.webexpo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ShowQrActivity_ViewBinding implements Unbinder {
    private ShowQrActivity target;

    @UiThread
    public ShowQrActivity_ViewBinding(ShowQrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowQrActivity_ViewBinding(ShowQrActivity target, View source) {
        this.target = target;

        // Throws if iv_qrcode is absent or is not an ImageView.
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowQrActivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrcode = null;
    }
}
