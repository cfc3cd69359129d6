/*
 * Shows the user's avatar, name and job line, and one button that switches between log in and log
 * out. initViews sets the login labels when there is no user and fills the views from
 * MainTabActivity.sProfile unless mIsOffline is set. Other code can call updateProfile to refresh
 * the header. A click may reset the app key and secret, then starts either the logout screen or
 * sign-in. The IPersonCallback methods and updateCurrentProject are empty.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.activities.LogoutActivity;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.util.CircleTransformation;
import cn.velravo.webexpo.util.Utils;

import com.squareup.picasso.Picasso;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class BaseMineFragment extends WebExpoFragment implements IPersonCallback, View
        .OnClickListener {

    @BindView(R.id.avatar)
    public ImageView avatar;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.job)
    public TextView job;

    @BindView(R.id.mine_logout)
    public TextView mineLogout;

    /**
     * When true, initViews does not fill the views from the shared profile.
     */
    public boolean mIsOffline = false;

    /**
     * Assigned before the isAdded check, so it holds the latest profile even while the fragment is
     * detached.
     */
    public Profile mProfile;

    @Override
    protected void initViews() {
        super.initViews();

        if (WebExpoApplication.getInstance().getUser_2() == null) {
            mineLogout.setText(R.string.login);
            name.setText(R.string.login);
        }

        if (MainTabActivity.sProfile != null && !mIsOffline) {
            updateProfile(MainTabActivity.sProfile);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mineLogout.setOnClickListener(this);
    }

    public void updateProfile(Profile profile) {
        mProfile = profile;

        // The views and mActivity are only used once the fragment is attached; otherwise the
        // method just remembers the profile.
        if (!isAdded()) {
            return;
        }

        // 60 dp converted to pixels, used as both width and height of the square resize.
        int size = PixelUtil.dp2px(60.0f);

        // An empty avatar URL leaves the current image in place.
        if (!TextUtils.isEmpty(profile.avatarurl)) {
            Picasso.with(mActivity).load(profile.avatarurl).placeholder(R.drawable.ic_user)
                    .resize(size, size).centerCrop().transform(new
                    CircleTransformation())
                    .into(avatar);
        }

        name.setText(profile.fullname);
        // Joined with a space; a null company or title shows as the text "null".
        job.setText(profile.company + " " + profile.title);

        // Once a profile is shown, the button offers logout.
        mineLogout.setText(R.string.logout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_logout:
                // For the BUTLER style, APP_KEY and APP_SECRET are reloaded from resources before
                // either branch runs.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    Constants.APP_KEY = getString(R.string.app_key);
                    Constants.APP_SECRET = getString(R.string.app_secret);
                }
                // A user with id -1 is handled like a missing user and sent to sign-in.
                if (WebExpoApplication.getInstance().getUser_2() != null && WebExpoApplication
                        .getInstance().getUser_2().id != -1) {
                    // Request code 120 identifies this result for the hosting activity.
                    mActivity.startActivityForResult(LogoutActivity.class, 120);
                } else {
                    Utils.signIn(mActivity, true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String message) {

    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String message) {

    }

    @Override
    public void onSetPerson(boolean success, Person person, String message) {

    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> profiles, Pagination
            pagination, String message) {

    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> profiles, Pagination
            pagination, String message) {

    }

    @Override
    public void onFeedback(boolean success, String message) {

    }

    /**
     * Empty hook that subclasses may override.
     */
    public void updateCurrentProject() {

    }
}
