package cn.zalbevik.qrcode.utils;

/**
 * The base library's bitmap helper (android.pattern.util.BitmapUtil) under the name the QR code
 * screens import; it adds nothing.
 */
public class BitmapUtil extends android.pattern.util.BitmapUtil {
}
