/*
 * Turns text into a QR code bitmap and also checks whole-string regex matches. createQRCode has
 * ZXing encode the contents as UTF-8 straight into a BitMatrix of the requested side. It then
 * copies each set module into a row-major ARGB pixel array and hands that array to a new Bitmap.
 * isMatch is separate from the QR path and keeps no state.
 */
package cn.velravo.webexpo.butler.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 二维码生成
 */
public final class EncodingHandler {
    /**
     * Opaque black in ARGB; pixels left at 0 stay fully transparent.
     */
    private static final int BLACK = 0xff000000;

    /***
     * 生成二维码
     *
     * @param contents    需要生成二维码的内容
     * @param dimension   二维码的边长，单位是像素
     * @return    二维码图片（bitmap）
     */
    public static Bitmap createQRCode(String contents, int dimension) throws WriterException {
        //生成二维矩阵，编码时指定大小，不要生成了图片以后再缩放，这样会模糊导致识别失败
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(contents,
                BarcodeFormat.QR_CODE, dimension, dimension, hst);

        // Sizes come from the matrix so the pixel index y * width + x stays inside the array.
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        //二维矩阵转为一维像素数组，也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 文本是否匹配正则表达式
     * @param txt 待判定的文本
     * @param regex 正则表达式
     * @return true 表示成功匹配正则，false 反之
     */
    public boolean isMatch(String txt, String regex) {
        Pattern pattern = null;
        Matcher matcher = null;

        pattern = Pattern.compile(regex);
        matcher = pattern.matcher(txt);
        // matches() needs the whole text to fit, so \\d+ against "a1" gives false.
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
