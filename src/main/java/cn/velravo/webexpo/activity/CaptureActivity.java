/*
 * Runs a camera preview that decodes barcodes and sends each decoded text either back to the
 * caller or to the watchdog fragment. onResume calls initCapture. If the preview surface already
 * exists, initCapture opens the camera at once; otherwise it registers as a SurfaceHolder callback
 * so that surfaceCreated opens it later. initCamera then starts a CaptureActivityHandler, whose
 * results arrive in handleDecode. Pausing, switching camera, dismissing a dialog and a watchdog
 * lookup all follow the same order: stop the handler, null it, close the CameraManager driver,
 * then call initCapture, which builds a fresh handler against the reopened camera.
 */
package cn.velravo.webexpo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import cn.zalbevik.qrcode.BaseBarcodeActivity;
import cn.zalbevik.qrcode.camera.CameraManager;
import cn.zalbevik.qrcode.decoding.CaptureActivityHandler;
import cn.zalbevik.qrcode.decoding.DecodeHandler;
import cn.zalbevik.qrcode.decoding.InactivityTimer;
import cn.zalbevik.qrcode.utils.BitmapUtil;
import cn.zalbevik.qrcode.utils.MAlertDialogUtil;
import cn.zalbevik.qrcode.view.ViewfinderView;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.watchdog.fragment.WatchDogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.IOException;
import java.util.Vector;

/**
 * 描述：扫描二维码
 */
public class CaptureActivity extends BaseBarcodeActivity implements SurfaceHolder.Callback,
		DialogInterface.OnDismissListener {

	private static final float BEEP_VOLUME = 0.10f;

	public static final int REQUEST_CODE_QR_CODE = 1000;
	/**
	 * Vibration length in milliseconds, passed to Vibrator.vibrate on each decode.
	 */
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * Set in handleDecode: true when the trimmed result text is non-empty.
	 */
	private boolean hasInfo;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; initCapture reads it to choose
	 * between opening the camera now or waiting for the callback.
	 */
	private boolean hasSurface;
	private String resultMsg;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	ToggleButton toggleButton;
	ImageView cancel;
	@BindView(R.id.ll_watch_dog_container)
	LinearLayout llWatchDogContainer;
	@BindView(R.id.tv_watchdog_notice)
	TextView tvWatchdogNotice;
	@BindView(R.id.flash)
	ImageView flash;
	@BindView(R.id.qcode_btncacel)
	ImageView qcodeBtncacel;
	@BindView(R.id.ticket)
	ImageView ticket;
	@BindView(R.id.tv_skip)
	TextView tvSkip;
	@BindView(R.id.manual_input)
	ImageView manualInput;
	@BindView(R.id.camera_position)
	ImageView cameraPosition;

	private WatchDogFragment mWatchDogFragment;
	/**
	 * Read from the "from" extra; the value 1 makes handleDecode hand the raw text back to the
	 * caller instead of calling handleQRCode.
	 */
	private int from = 0;
	/**
	 * Either 0 or 1. It is passed to CameraManager.openDriver and flipped by the camera_position
	 * button.
	 */
	private int mCameraFacingId = 0;
	/**
	 * Reset to null together with characterSet in every initCapture, and passed to each new
	 * CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_capture);

		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		setTitle("扫描二维码");

		// The flavor decides which controls are shown. WATCH_DOG hides the navigation bar and
		// manual input; TAKE_TICKET hides the flash button and shows the camera switch.
		switch (Constants.APP_FLAVOR_2) {
			case WATCH_DOG: {
				mTopView.mNavigationLayout.setVisibility(View.GONE);
				manualInput.setVisibility(View.GONE);
			}
			break;
			case TAKE_TICKET: {
				flash.setVisibility(View.GONE);
				cameraPosition.setVisibility(View.VISIBLE);
				// 取票模式默认使用前置摄像头
				mCameraFacingId = 1;
			}
			break;
			default:
				break;
		}

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		cancel = (ImageView) findViewById(R.id.qcode_btncacel);

		// The skip label appears only when the caller sets the "show_skip" extra to true.
		boolean isShowSkip = getIntent().getBooleanExtra("show_skip", false);
		if (isShowSkip) {
			tvSkip.setVisibility(View.VISIBLE);
		}

		// Looked up from the layout. The watchdog branch of handleQRCode calls searchQr on it.
		mWatchDogFragment = (WatchDogFragment) getSupportFragmentManager().findFragmentById(R.id.f_watch_dog);
	}

	@Override
	protected void initEvents() {
		// Called here, before any CameraManager.get() in this class runs from onResume or onPause.
		CameraManager.init(getApplication());
		Bundle b = getIntent().getExtras();
		if (null != b) {
			from = b.getInt("from", 0);
		}
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * Only String entities are shown, as the watchdog notice text; any other type is ignored.
	 */
	@Override
	public <T> void updateInfo(T entity) {
		LogUtil.d("zheng updateInfo");
		if (entity instanceof String) {
			String notice = (String) entity;
			tvWatchdogNotice.setText(notice);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initCapture();
	}

	private void initCapture() {
		SurfaceView previewView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = previewView.getHolder();

		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		// Any ringer mode other than normal, such as silent or vibrate, turns the beep off until
		// the next initCapture.
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Creates the player only when beeping is on and no player exists yet, so later resumes
		// reuse the same one.
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped before the driver is closed, and nulled so initCamera will build
		// a new one.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the camera fails to open, with an IOException or RuntimeException, the method returns
		// without a handler, so nothing is decoded until initCapture runs again.
		try {
			CameraManager.get().openDriver(surfaceHolder, mCameraFacingId);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// A new handler is created only when none exists, so at most one decode loop is tied to
		// the open camera.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second surfaceCreated reopening a camera that is already open.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 处理扫描结果
	 */
	@Override
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		resultMsg = result.getText().toString().trim();

		hasInfo = (resultMsg != null && resultMsg.length() > 0);
		// With from == 1 the trimmed text is returned under "CAPTURE_RESULT" and the screen
		// closes. Otherwise, non-empty text goes to handleQRCode, and CameraManager.init runs in
		// either case.
		if (from == 1) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("CAPTURE_RESULT", resultMsg);
			intent.putExtras(bundle);
			this.setResult(RESULT_OK, intent);
			this.finish();
		} else {
			if (!TextUtils.isEmpty(resultMsg)) {
				handleQRCode(resultMsg);
			}
			CameraManager.init(getApplication());
		}
	}

	private void handleQRCode(String qrcode) {
		// Worked cases: flavor WATCH_DOG with any style goes to the fragment branch; any other
		// flavor with style ASSISTANT also goes there; every other pairing returns the code under
		// "QR_CODE" and finishes.
		if (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.WATCH_DOG
				&& Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.ASSISTANT) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("QR_CODE", qrcode);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} else { // 上传二维码识别
			// After handing the code to the fragment, the same stop-close-reinit sequence used in
			// onPause restarts scanning.
			mWatchDogFragment.searchQr(qrcode);

			// 暂停扫描
			if (handler != null) {
				handler.quitSynchronously();
				handler = null;
			}
			CameraManager.get().closeDriver();
			// 重启镜头
			initCapture();
		}
	}

	/**
	 * Opens the text as a URI with ACTION_VIEW. Any exception, such as no activity able to handle
	 * it, is caught and printed instead of propagating.
	 */
	private void seeQr(String url) {
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化声音
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// 使用音乐流播放提示音
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The completion listener rewinds the player, so the next start plays the beep from
			// the beginning.
			mediaPlayer.setOnCompletionListener(beepListener);
		}
	}

	/**
	 * 播放提示音或者震动
	 *
	 */
	private void playBeepSoundAndVibrate() {
		// The beep plays only when beeping is on and initBeepSound created a player; vibration
		// depends only on the vibrate flag.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * 播放提示音结束的时候
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.qcode_btncacel) {
			finish();

		} else if (id == R.id.flash) {
			// The icon follows the state before the toggle: switching the light on shows the "off"
			// icon, and switching it off shows the "on" icon.
			boolean state = CameraManager.get().getFlashLightState();
			CameraManager.get().setFlashLightState(!state);
			ImageView flashBn = (ImageView) findViewById(R.id.flash);
			if (!state) {
				flashBn.setBackgroundResource(R.drawable.iconfont_llalbumflashoff);
			} else {
				flashBn.setBackgroundResource(R.drawable.iconfont_llalbumflashon);
			}

		} else if (id == R.id.manual_input) {
			showManualInputDialog("");

		} else if (id == R.id.camera_position) {
			// 切换前后摄像头
			if (mCameraFacingId == 1) {
				mCameraFacingId = 0;
			} else {
				mCameraFacingId = 1;
			}

			if (handler != null) {
				handler.quitSynchronously();
				handler = null;
			}
			CameraManager.get().closeDriver();
			initCapture();
		}
	}

	/**
	 * If the entered text is non-empty it goes through handleQRCode, as a scanned code would;
	 * empty input only shows a toast.
	 */
	private void showManualInputDialog(String prefill) {
		EditText editText = MAlertDialogUtil.showEditDialog(this, "请输入条码", "", new MAlertDialogUtil.IEditDialogListener() {
			@Override
			public void onEditDown(String text) {
				if (!TextUtils.isEmpty(text)) {
					handleQRCode(text);
				} else {
					Toast.makeText(CaptureActivity.this, "条码为空", Toast.LENGTH_LONG).show();
				}
			}
		});
		editText.setText(prefill);
		// Places the cursor after the prefilled text; with "" it stays at position 0.
		editText.setSelection(prefill.length());
	}

	@Override
	protected void onCroppedPhotoSaved(String filePath) {
		// Loads the saved crop from storage and passes it with this activity's handler to
		// DecodeHandler.decodeQRCode.
		final Bitmap bmp = BitmapUtil.getBitmapFromSDcard(filePath);
		DecodeHandler.decodeQRCode(getHandler(), bmp);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		// 暂停扫描
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		// 重启镜头
		initCapture();
	}

}
