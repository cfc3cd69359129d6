/*
 * Shows four collapsible service sections, each a banner image paired with a content image.
 * Tapping a banner toggles only its own content image between GONE and VISIBLE. Clicks on any
 * other view go to the base class handler. The image fields are filled by ButterKnife from their
 * @BindView IDs.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;

public class ExhibitorServiceActivity extends WebExpoActivity {

    /**
     * Each numbered banner controls the content image with the same number; onClick relies on this
     * pairing.
     */
    @BindView(R.id.service_banner1)
    ImageView serviceBanner1;
    @BindView(R.id.service_content1)
    ImageView serviceContent1;
    @BindView(R.id.service_banner2)
    ImageView serviceBanner2;
    @BindView(R.id.service_content2)
    ImageView serviceContent2;
    @BindView(R.id.service_banner3)
    ImageView serviceBanner3;
    @BindView(R.id.service_content3)
    ImageView serviceContent3;
    @BindView(R.id.service_banner4)
    ImageView serviceBanner4;
    @BindView(R.id.service_content4)
    ImageView serviceContent4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_exhibitor_service);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("展商服务");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_banner1:
                // Any state other than GONE, including INVISIBLE, collapses to GONE, and GONE
                // expands to VISIBLE, so repeated taps alternate.
                serviceContent1.setVisibility(serviceContent1.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                break;
            case R.id.service_banner2:
                serviceContent2.setVisibility(serviceContent2.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                break;
            case R.id.service_banner3:
                serviceContent3.setVisibility(serviceContent3.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                break;
            case R.id.service_banner4:
                serviceContent4.setVisibility(serviceContent4.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                break;
            default:
                // Views that are not banners are passed on to the WebExpoActivity click handling.
                super.onClick(v);
        }
    }
}
