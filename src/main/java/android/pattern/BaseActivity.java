package android.pattern;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.pattern.util.Utility;
import android.pattern.widget.TopView;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. setContentView(layout) (or addContentView(layout)) puts the layout
 * under the title bar mTopView; setContentView(layout, false) shows it without one (dialogs).
 * Either way the views are then bound with ButterKnife and initViews and initEvents run, in that
 * order, so subclasses set their views up there.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Screen width in pixels, set when a screen is created.
     */
    public static int mScreenWidth;
    /**
     * Runs posted work on the main thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Log tag of the screen: its class name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * The title bar; null for screens set up with setContentView(layout, false).
     */
    public TopView mTopView;
    /**
     * The root view of the layout given to setContentView.
     */
    protected View mRootView;
    /**
     * Path of the photo being taken or edited.
     */
    protected String filePath;
    protected String imagePath;

    /**
     * The "no network" dialog of a screen that shows one; its dismissAlertDialog closes it.
     */
    protected DialogFragment mNoNetDialog;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().addActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the layout under the title bar.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setContentView(layoutResID, true);
    }

    /**
     * Same as setContentView(layoutResID): the layout goes under the title bar.
     */
    public void addContentView(@LayoutRes int layoutResID) {
        setContentView(layoutResID, true);
    }

    /**
     * With withTopBar the layout goes into the content area under the title bar, which also
     * becomes the support action bar; without it the layout is the whole window.
     */
    public void setContentView(@LayoutRes int layoutResID, boolean withTopBar) {
        if (withTopBar) {
            super.setContentView(R.layout.activity_base);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mTopView = new TopView(this);
            mTopView.setTitle(getTitle());
            ViewGroup container = (ViewGroup) findViewById(R.id.fl_base_content);
            getLayoutInflater().inflate(layoutResID, container, true);
            mRootView = container.getChildAt(0);
        } else {
            super.setContentView(layoutResID);
            mRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    /**
     * Returns the view as a plain View, as the screens expect (e.g. as a popup's parent).
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    protected abstract void initViews();

    protected abstract void initEvents();

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTopView != null) {
            mTopView.setTitle(title);
        }
    }

    /**
     * The back control of the title bar; goes back by default.
     */
    public void onLeftClicked(View v) {
        onBackPressed();
    }

    /**
     * A right control of the title bar (tv_right_0, tv_right_1 or tv_right_2).
     */
    public void onRightClicked(View v) {
    }

    /**
     * Clicks of views whose layout names onClick; subclasses handle their ids.
     */
    @Override
    public void onClick(View v) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startActivity(newIntent(this, cls, extras));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(newIntent(this, cls, extras), requestCode);
    }

    /**
     * An intent for the screen class, carrying the extras when there are any.
     */
    static Intent newIntent(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public void showCustomToast(String text) {
        BaseApplication.showCustomToast(text);
    }

    public void showCustomToast(int resId) {
        showCustomToast(getString(resId));
    }

    /**
     * Tells the user about a problem with what they entered.
     */
    public void showAlertCrouton(String text) {
        showCustomToast(text);
    }

    /**
     * Shows the modal loading indicator (once, however often it is called).
     */
    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Closes the dialog this screen shows while it waits; subclasses close their own as well.
     */
    public void dismissAlertDialog() {
        dismissLoadingDialog();
    }

    public void hideSoftInputView() {
        Utility.hideSoftInput(this);
    }

    /**
     * Shows the layout's load-failed area (load_failed_container) with the notice (fail_notice),
     * where the layout has them.
     */
    public void showLoadFaiedUI(String failedNotice) {
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.VISIBLE);
        }
        TextView notice = (TextView) findViewById(R.id.fail_notice);
        if (notice != null) {
            notice.setText(failedNotice);
        }
    }

    public void hideLoadFailedUI() {
        View failedContainer = findViewById(R.id.load_failed_container);
        if (failedContainer != null) {
            failedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Signs in again after the session expired. Here the application's sign-in screen is opened;
     * screens that keep the credentials sign in without it.
     */
    public void autoLogin(boolean isShowLoading) {
        BaseApplication application = BaseApplication.getInstance();
        Intent loginIntent = application != null ? application.getLoginIntent() : null;
        if (loginIntent != null) {
            startActivity(loginIntent);
        }
    }

    /**
     * Asks for the permissions the screen needs; WebExpoActivity asks for the manifest's.
     */
    public void requestPermissions() {
    }

    /**
     * Called with the path of a photo the user cropped and that was saved.
     */
    protected void onCroppedPhotoSaved(String path) {
    }

    /**
     * Asks the screen to show new data, e.g. after a change made from one of its list rows.
     */
    public <T> void updateInfo(T data) {
    }
}
