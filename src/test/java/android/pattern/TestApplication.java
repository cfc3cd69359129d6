package android.pattern;

import android.app.Activity;
import android.pattern.bean.BaseUser;

/**
 * Test-only application: BaseApplication is abstract and the app's own application class is not
 * in the tree yet. Counts updateNetworkConfig calls.
 */
public class TestApplication extends BaseApplication {

    public int mNetworkConfigUpdates;
    private BaseUser mUser;

    @Override
    public void startMainActivity(Activity splashActivity) {
    }

    @Override
    public BaseUser getUser_2() {
        return mUser;
    }

    @Override
    public void setUser(BaseUser bean) {
        mUser = bean;
    }

    @Override
    public void updateNetworkConfig() {
        mNetworkConfigUpdates++;
    }
}
