/*
 * Settings screen that shows the app version and opens two sub-screens, booth type management and
 * the printer list. Both rows send their clicks to this activity's onClick, which chooses the
 * target screen by view id.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class SettingsActivity extends WebExpoActivity implements View.OnClickListener {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_exhibition_type_management)
    TextView tvExhibitionTypeManagement;
    @BindView(R.id.tv_set_printer)
    TextView tvSetPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_settings);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("设置");
        // The text is "Version " followed by whatever Utility.getAppVersionName returns, so it
        // follows the installed package rather than a fixed string.
        tvVersion.setText("Version " + Utility.getAppVersionName());
        tvSetPrinter.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        tvExhibitionTypeManagement.setOnClickListener(this);
    }

    /**
     * Only the two rows registered in initViews and initEvents are matched here; any other id goes
     * to super.onClick so the base class can still handle it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exhibition_type_management:
                startActivity(BoothTypeManagementActivity.class);
                break;

            case R.id.tv_set_printer:
                startActivity(PrinterListActivity.class);
                break;

            default:
                super.onClick(v);
                break;
        }
    }
}
