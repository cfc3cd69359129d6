package android.pattern.dialog;

import android.pattern.BaseActivity;

/**
 * Base of the screens shown as dialogs (set up with setContentView(layout, false)). They close
 * with a fade, matching the fade they are opened with.
 */
public class BaseDialogActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
