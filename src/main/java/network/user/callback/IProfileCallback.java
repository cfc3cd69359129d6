package network.user.callback;

import com.loopj.android.http.RequestParams;

import network.user.model.Profile;

/**
 * Results of ProfileController: reading and writing the signed-in user's profile.
 */
public interface IProfileCallback {

    void onGetProfile(boolean success, Profile profile, String message);

    /**
     * params are the parameters that were posted, or null when the request failed.
     */
    void onSetProfile(boolean success, Profile profile, RequestParams params, String message);
}
