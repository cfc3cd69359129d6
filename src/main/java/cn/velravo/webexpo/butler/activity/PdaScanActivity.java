/*
 * Hosts the gate check-in fragment and keeps one live instance in the static sInstance. onCreate
 * finishes an earlier unfinished instance before registering itself. onDestroy clears the
 * reference only while it still points to this instance, so an older screen being destroyed never
 * wipes a newer one. initViews builds the fragment from the intent's event id and offline flag.
 * initEvents then fetches the profile, but only when online and getUser_2 is not null, and the
 * answer stores the profile and company id.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.Preferences;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.ButlerMineActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.fragment.PdaScanFragment;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * The gate check-in of the PDA builds, their first screen after sign-in: a PdaScanFragment for
 * the "event_id" extra ("offline" scans into the queue only, "clear" empties the list). The
 * title bar opens the organiser's Mine screen.
 */
public class PdaScanActivity extends WebExpoActivity implements IPersonCallback {

    /**
     * The build's main event (R.string.main_event_id).
     */
    public static final long DEFAULT_MAIN_EVENT_ID = readMainEventId();

    /**
     * The scan screen currently shown, or null after it is destroyed.
     */
    public static PdaScanActivity sInstance;

    private PdaScanFragment mFragment;

    /**
     * Runs during class initialisation and gives -1 when there is no application instance yet. The
     * resource must parse as a long, or Long.valueOf throws while the class loads.
     */
    private static long readMainEventId() {
        WebExpoApplication application = WebExpoApplication.getInstance();
        return application == null ? -1L : Long.valueOf(application.getString(R.string.main_event_id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One scan screen at a time: a restarted one replaces the one before.
        if (sInstance != null && sInstance != this && !sInstance.isFinishing()) {
            sInstance.finish();
        }
        sInstance = this;
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("门禁签到");
        mTopView.setLeftEnabled(false);
        mTopView.setRightText("我的");

        mFragment = PdaScanFragment.newInstance(getIntent().getLongExtra("event_id", DEFAULT_MAIN_EVENT_ID));
        // Set on the fragment's field before the transaction adds it.
        mFragment.mIsOffline = getIntent().getBooleanExtra("offline", false);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        // Needs mFragment from initViews; if this ran first, reading mIsOffline would throw a
        // NullPointerException.
        super.initEvents();
        // Online, the profile gives the company the receptions are counted for.
        if (!mFragment.mIsOffline && WebExpoApplication.getInstance().getUser_2() != null) {
            new PersonController(this, this).getPersonProfile(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);
        // If no fragment exists yet, the clear request is dropped.
        if (intent.getBooleanExtra("clear", false) && mFragment != null) {
            mFragment.clearContent();
        }
    }

    @Override
    public void onRightClicked(View v) {
        startActivity(ButlerMineActivity.class);
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String message) {
        if (success) {
            MainTabActivity.sProfile = profile;
            WebExpoApplication.getInstance().mPersonProfile = profile;
            // A company id of 0 counts as none, so the id saved earlier stays in place.
            if (profile.companyid != 0) {
                MainTabActivity.sCompanyId = profile.companyid;
                Preferences.getInstance().putLong("company_id", profile.companyid);
            }
        }
    }

    /**
     * The remaining IPersonCallback methods are not used here and do nothing.
     */
    @Override
    public void onFeedback(boolean success, String message) {
    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> profiles, Pagination pagination, String message) {
    }

    @Override
    public void onSetPerson(boolean success, Person person, String message) {
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String message) {
    }
}
