/*
 * Shows a conference screen with two tabs, titled activities and guests, each backed by a
 * fragment. The app flavor decides which fragment fills each tab. The fragments are built in
 * initViews and handed to a shared helper together with the tab titles.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.AttendeeFragment;
import cn.velravo.webexpo.fragment.EventFragment;
import cn.velravo.webexpo.fragment.GuestSpeakerFragment;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

public class ConferenceActivity extends WebExpoActivity {
    
    private Fragment[] mFragments;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_conference);
    }

    @Override
    protected void initViews() {
        super.initViews();
        
        mTopView.mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.logo,0);
        setTitle("");
        
        mFragments = new Fragment[]{
                new EventFragment(),
                new GuestSpeakerFragment()
        };

        // The refrigeration flavor replaces the default event fragment with one built through
        // newInstance(1).
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
            mFragments[0] = EventFragment.newInstance(1);
        }

        //医药与制冷版本用参会人列表代替嘉宾
        if(Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION){
            // This reads MainTabActivity.sEvent.id, so the static current event must be set before
            // this screen opens.
            mFragments[1] = AttendeeFragment.newInstance(MainTabActivity.sEvent.id, 0, 10);
        }

        // Titles and fragments pair up by index: "活动" goes with mFragments[0] and "嘉宾" with
        // mFragments[1].
        Utils.updateActionBarTabUI(this, new String[]{"活动", "嘉宾"}, mFragments);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
