/*
 * Shows one drawable in a dialog-style activity: the starter passes its resource id under
 * "picture", initViews loads it into the image view, and tapping the image or the root view closes
 * the activity.
 */
package android.pattern.dialog;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

/**
 * 显示图片对话框
 */
public class ShowPictureActivity extends BaseDialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_picture, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// A missing extra reads as 0.
		int resourceId = getIntent().getIntExtra("picture", 0);
		ImageView ivPicture = (ImageView) findViewById(R.id.iv_picture);
		ivPicture.setImageResource(resourceId);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	public static void startActivity(BaseActivity activity, int pictureId) {
		Bundle bundle = new Bundle();
		bundle.putInt("picture", pictureId);
		// Launched without a request code, so the caller gets no result back.
		activity.startActivity(ShowPictureActivity.class, bundle);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_picture:
			case R.id.rootView:
				finish();
				break;
			default:
				super.onClick(v);
		}
	}

}
