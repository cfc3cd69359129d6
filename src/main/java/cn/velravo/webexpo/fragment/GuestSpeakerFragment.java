/*
 * Shows the guest speaker page: the layout is inflated and its views bound before the base class's
 * onCreateView runs, and initEvents then sets up the contact link. For one build flavor the
 * contact link is hidden and the welcome text is replaced. For other flavors, tapping the link
 * opens a phone call popup anchored at the root view.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.widget.PhoneCallPopupWindow;

import flavor.constants.Constants;

import flavors.FlavorConstants;

/**
 * 嘉宾演讲
 */

public class GuestSpeakerFragment extends WebExpoFragment implements View.OnClickListener {

    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound here so the fields are set before super.onCreateView
        // runs. The view returned comes from that call.
        mView = inflater.inflate(R.layout.fragment_guest_speaker, container, false);
        unbinder = ButterKnife.bind(this, mView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        tvContactUs.setOnClickListener(this);

        // The link is removed (GONE, so it takes no space) and the welcome text is swapped only
        // when the flavor constant equals BIGDATA. Other flavors keep the text from the layout.
        if ( Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA){
            tvContactUs.setVisibility(View.GONE);
            tvWelcome.setText("演讲嘉宾信息将于数博会展前发布，敬请期待！");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_us:
                // The popup is anchored at root_view and given the shared profile held by
                // MainTabActivity.
                new PhoneCallPopupWindow(mActivity, R.array.phone_call_info).popUpFromBottom(findViewById(R.id.root_view), MainTabActivity.sProfile);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
