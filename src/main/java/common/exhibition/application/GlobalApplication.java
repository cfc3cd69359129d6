/*
 * Abstract base application that points HttpRequest at a JSON endpoint and sets shared screen and
 * storage state. The static block runs at class load, before any instance exists, so the request
 * settings are in place before onCreate. Subclasses supply an app key, secret and type. onCreate
 * only calls super, so a subclass must call init(Context) itself to set up the image loader,
 * screen size and folders.
 */
package common.exhibition.application;

import android.content.Context;
import android.content.res.Resources;
import android.pattern.BaseApplication;
import android.pattern.util.HttpRequest;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import common.exhibition.data.MDataAccess;
import common.exhibition.data.MGlobalConstants;
import common.exhibition.data.MGlobalStatic;

public abstract class GlobalApplication extends BaseApplication {

	public static final int APP_TYPE_ZHIHUI = 0;
	public static final int APP_TYPE_JIEDAIBAO = 1;
	public static final int APP_TYPE_ZHUCEBAO = 2;
	public static final int APP_TYPE_ZHUCEBAO_SIMPLE = 3;
	public boolean sIsRongYunConnected;

	public String getPersonId() {
		return MDataAccess.getValueByKey("PersonID");
	}

	/**
	 * Read once at class load; the system property replaces the default base, and the page name is
	 * always appended.
	 */
	public static final String JSON_BASE_URL = System.getProperty("webexpo.legacy.url", "http://www.expo-service.example/mobile/") + "JsonInterface.aspx";

	public abstract String getRongCloudAppKey();

	public abstract String getRongCloudAppSecret();

	public abstract int getAppType();

	static {
		// App Server的URL
		HttpRequest.BASE_URL = JSON_BASE_URL;
		// These fields are static, so the values apply to every subclass.
		HttpRequest.sNeedInitEnglish = false;
		HttpRequest.sNeedAuthToken = false;
	}

	/*
	 * default value is zhucebao
	 */
	public static String sCategory = "android.intent.category.ZHUCEBAO";

	@Override
	public void onCreate() {
		super.onCreate();

	}

	protected void init(Context mContext) {
		// 初始化imageload库
		initImageLoader();
		// 设置全局的屏幕宽度
		setScreenWidthAndHeight(mContext);
		// 库初始化文件名称
		initFile();

	}

	private void initFile() {
		MLibConfig.setFolderName(MGlobalConstants.MAppInfo.EXPOID);
	}

	private void setScreenWidthAndHeight(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Stored statically so any class can read the pixel sizes without a Context.
		MGlobalStatic.sScreenWidth = dm.widthPixels;
		MGlobalStatic.sScreenHeight = dm.heightPixels;
	}

	/**
	 * Returns BaseApplication's mInstance field typed as BaseApplication, so callers must cast to
	 * reach the methods here.
	 */
	public static BaseApplication getInstance() {
		return mInstance;
	}

	private void initImageLoader() {
		ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.build();
		ImageLoader.getInstance().init(imageLoaderConfiguration);
	}
}
