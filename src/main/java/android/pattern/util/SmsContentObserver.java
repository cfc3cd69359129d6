package android.pattern.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.pattern.callback.IVerifyCodeCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while a verification code is awaited. When a new message arrives, the
 * first run of 4 to 6 digits in it is handed to the callback with the phone number being verified.
 * Register it on content://sms and unregister it when done.
 */
public class SmsContentObserver extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Context mContext;
    private final String mPhoneNumber;
    private final IVerifyCodeCallback mCallback;
    private String mLastCode;

    public SmsContentObserver(Context context, Handler handler, String phoneNumber, IVerifyCodeCallback callback) {
        super(handler);
        mContext = context;
        mPhoneNumber = phoneNumber;
        mCallback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            Matcher matcher = CODE_PATTERN.matcher(cursor.getString(0));
            // The same message can trigger several changes; each code is reported once.
            if (matcher.find() && !matcher.group().equals(mLastCode)) {
                mLastCode = matcher.group();
                if (mCallback != null) {
                    mCallback.onGetVerifyCode(mPhoneNumber, mLastCode);
                }
            }
        } catch (SecurityException e) {
            LogUtil.e("SmsContentObserver: no permission to read SMS");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
