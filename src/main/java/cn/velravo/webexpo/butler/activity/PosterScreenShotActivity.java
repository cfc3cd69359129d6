/*
 * Shows a poster image read from the storage path passed in the "img" extra, and after each resume
 * captures the poster view and returns that capture as the "result" extra with RESULT_OK. ivPoster
 * is only usable after setContentView in onCreate has supplied the layout. The capture runs 150 ms
 * later on mHandler.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.pattern.util.Utility;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class PosterScreenShotActivity extends WebExpoActivity {
    @BindView(R.id.iv_poster) ImageView ivPoster;

    private String mImagePath;
    /**
     * Request code a caller can use when starting this screen for a result; nothing in this class
     * reads it.
     */
    public static final int REQUEST_CODE_POSTER_SCREENSHOT = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_screen_shot);
        getSupportActionBar().hide();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mImagePath = getIntent().getStringExtra("img");
        // The path comes only from the "img" extra, and the same path is reused later as the
        // capture target.
        ivPoster.setImageBitmap(BitmapUtil.getBitmapFromSDcard(mImagePath));
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Delay so the poster view is laid out before the screenshot is taken
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Whatever getViewScreenshot returns goes into the result unchanged; the activity
                // is not finished here, so the caller receives it only when this screen closes.
                String image = Utility.getViewScreenshot(PosterScreenShotActivity.this, findViewById(R.id.iv_poster), false, mImagePath);
                Intent intent = new Intent();
                intent.putExtra("result", image);
                setResult(RESULT_OK, intent);
            }
        }, 150);
    }
}
