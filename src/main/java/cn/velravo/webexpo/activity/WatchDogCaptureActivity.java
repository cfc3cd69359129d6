/*
 * Declares the views of the gate's camera layout, from the scanner viewfinder to a small user info
 * panel, as fields for Butter Knife to bind, and sets that layout as the content in onCreate.
 * Nothing in this class reads or wires up the bound views.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.zalbevik.qrcode.view.ViewfinderView;

/**
 * The gate's camera screen, of which only the views are left (its ViewBinding). No screen opens
 * it: the gate scans through CaptureActivity (WatchDogActivity).
 */
public class WatchDogCaptureActivity extends WebExpoActivity {

    /**
     * Each bound field must be non-private so the binding class can assign it, and each id must
     * exist in activity_watch_dog_capture.
     */
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.ticket)
    ImageView ticket;
    @BindView(R.id.qcode_btncacel)
    ImageView qcodeBtncacel;
    @BindView(R.id.flash)
    ImageView flash;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.manual_input)
    ImageView manualInput;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_dog_capture, false);
    }
}
