package android.pattern;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

/**
 * Base of the app's fragments. A subclass inflates its layout into mView (and may bind it into
 * unbinder) before calling super.onCreateView, which then runs init, initViews and initEvents and
 * returns mView. The view is kept across view re-creation.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The hosting activity, set when the fragment is attached.
     */
    public BaseActivity mActivity;
    protected Context mContext;
    /**
     * Screen width in pixels, set when the fragment is attached.
     */
    protected int mScreenWidth;
    protected View mView;
    /**
     * Set by subclasses that bind mView with ButterKnife; released with the view.
     */
    protected Unbinder unbinder;
    /**
     * Path of the photo being taken.
     */
    protected String filePath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (BaseActivity) context;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // A kept view may still hang in the previous container.
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        init();
        initViews();
        initEvents();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract void init();

    protected abstract void initViews();

    protected abstract void initEvents();

    public View findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startActivity(BaseActivity.newIntent(mActivity, cls, extras));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(BaseActivity.newIntent(mActivity, cls, extras), requestCode);
    }

    public void showCustomToast(String text) {
        BaseApplication.showCustomToast(text);
    }

    /**
     * Asks the fragment to show fresh data.
     */
    public void updateInfo() {
    }
}
