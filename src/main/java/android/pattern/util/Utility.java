package android.pattern.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.pattern.BaseApplication;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Shared helpers: formatting, validation, device info, intents to other apps and screenshots.
 */
public class Utility {

    public static final String BASE_TAG = "AndroidPattern";
    /**
     * Default page size of list requests.
     */
    public static final int COUNT_PER_PAGE = 20;

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * Province abbreviation, a letter, then five letters or digits (six for new-energy plates).
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Formats as "yyyy-MM-dd HH:mm".
     */
    public static String getDateTimeByMillisecond(long millisecond) {
        return DateUtils.getDateTimeByMillisecond(millisecond);
    }

    public static String getDateTimeByMillisecond(long millisecond, DateFormat format) {
        return DateUtils.getDateTimeByMillisecond(millisecond, format);
    }

    /**
     * Rounds half up to two decimals, e.g. 12.345 gives 12.35.
     */
    public static double formatDouble2(double value) {
        return formatDouble(value, 2);
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double formatDouble(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Hides the soft keyboard if a view of the activity holds the focus.
     */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Puts the text on the clipboard; callers tell the user.
     */
    public static void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void callPhone(Context context, String phone) {
        startOutside(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendMessage(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        startOutside(context, intent);
    }

    public static void sendEmail(Context context, String email, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startOutside(context, intent);
    }

    /**
     * Opens the URL in a browser; "http://" is added when no scheme is given.
     */
    public static void viewWebUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        startOutside(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startOutside(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            BaseApplication.showCustomToast("没有可以打开的应用");
        }
    }

    /**
     * An 11-digit number starting with 1.
     */
    public static boolean matchPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean matchEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * True when the text holds at least one Chinese character.
     */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * An 18-character resident identity card number whose check character matches.
     */
    public static boolean isIdentifyCard(String certNo) {
        if (certNo == null || !ID_CARD.matcher(certNo).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (certNo.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(certNo.charAt(17)) == ID_CARD_CHECKS[sum % 11];
    }

    public static boolean isCarnumberNO(String plate) {
        return plate != null && CAR_NUMBER.matcher(plate.toUpperCase()).matches();
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: "13812345678" gives "138****5678".
     * Other values are returned as given.
     */
    public static String getSecretPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Keeps the first and last four characters of a certificate number and stars the rest.
     * Numbers of eight characters or fewer are returned as given.
     */
    public static String getSecretCertNo(String certNo) {
        if (certNo == null || certNo.length() <= 8) {
            return certNo;
        }
        StringBuilder builder = new StringBuilder(certNo.substring(0, 4));
        for (int i = 4; i < certNo.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(certNo.substring(certNo.length() - 4)).toString();
    }

    /**
     * The part after the last '/', without a query string.
     */
    public static String getFileNameFromUrl(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    /**
     * True when the time, in seconds, falls on today's date.
     */
    public static boolean isToday(long seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000L);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A random string of the given number of digits, e.g. a six-digit code.
     */
    public static String generateFixedLengthNum(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    public static String getAppVersionName() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The app's own install id (app_uuid): a random UUID made on first use and kept in the
     * preferences.
     */
    public static String getDeviceId() {
        String id = Preferences.getInstance().getString("app_uuid");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            Preferences.getInstance().putString("app_uuid", id);
        }
        return id;
    }

    /**
     * Language and country in lower case, e.g. "zh-cn".
     */
    public static String getDeviceLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase(Locale.US);
        if (TextUtils.isEmpty(locale.getCountry())) {
            return language;
        }
        return language + "-" + locale.getCountry().toLowerCase(Locale.US);
    }

    /**
     * Name of the process this code runs in, or null if it cannot be found.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Removes every notification this app has posted.
     */
    public static void clearNotification() {
        NotificationManager manager = (NotificationManager) BaseApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    public static void initWebview(Context context, WebView webView) {
        initWebview(context, webView, false);
    }

    /**
     * Enables JavaScript and DOM storage and keeps links inside the view. With fitScreen, wide
     * pages are zoomed out to the view's width.
     */
    public static void initWebview(Context context, WebView webView, boolean fitScreen) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        if (fitScreen) {
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Resolves a content or file URI to a file path, or null when it has none.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Saves a picture of the view to the public Pictures folder and returns its path.
     */
    public static String getViewScreenshot(Activity activity, View view) {
        return getViewScreenshot(activity, view, false);
    }

    /**
     * With temporary, the picture goes to the cache folder (e.g. to be shared) instead of the
     * public Pictures folder.
     */
    public static String getViewScreenshot(Activity activity, View view, boolean temporary) {
        return getViewScreenshot(activity, view, temporary, null);
    }

    /**
     * Saves to path when it is given; otherwise as getViewScreenshot(activity, view, temporary).
     * Returns null when the view has no size yet or writing fails.
     */
    public static String getViewScreenshot(Activity activity, View view, boolean temporary, String path) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file;
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        } else {
            File dir = temporary ? activity.getCacheDir()
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            file = new File(dir, "screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US)
                    .format(new java.util.Date()) + ".jpg");
        }
        return BitmapUtil.saveBitmapToSdcard(activity, file.getParent(), file.getName(), bitmap,
                Bitmap.CompressFormat.JPEG, 100);
    }
}
