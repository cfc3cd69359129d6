/*
 * Loads image files as downsampled Bitmaps. A bounds-only decode first reads the pixel size into
 * BitmapFactory.Options. computeSampleSize then turns the target width and height into an
 * inSampleSize that is a power of two or a multiple of eight, and the same Options object decodes
 * the file stream at that reduced size.
 */
package common.exhibition.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import common.exhibition.data.MGlobalStatic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片工具类
 */
public class MBitmapUtil {

    /**
     * Passed as either limit to computeSampleSize to switch that limit off.
     */
    public static final int UNCONSTRAINED = -1;

    /**
     * 只解码图片边界，获取图片尺寸信息
     */
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //do not allocate memory for the bitmap
        options.inJustDecodeBounds = true;
        // Returns no bitmap here; only outWidth and outHeight are filled in, which the sample-size
        // computation reads later.
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * 根据路径获取规定大小的图片
     */
    public static Bitmap getBitmapByPath(String path, BitmapFactory.Options options, int width, int height) {

        File file = new File(path);
        if(!file.exists()){
            return null;
        }

        FileInputStream fis = null;
        try{
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The caller's options are mutated: inSampleSize is overwritten and bounds-only mode is
        // turned off so the next decode produces pixels. With null options the image decodes at
        // full size.
        if(options != null){
            Rect screenRegion = getScreenRegion(width, height);
            int w = screenRegion.width();
            int h = screenRegion.height();
            //compute the sample size for the target region
            options.inSampleSize = computeSampleSize(options, w > h ? w : h, w * h);
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 根据路径获取规定大小的图片
     */
    public static Bitmap getBitmapByPath(String path, int width, int height) {
        if(path == null){
            return null;
        }
        BitmapFactory.Options options = getOptions(path);
        return getBitmapByPath(path, options, width, height);
    }

    public static Bitmap getBitmapByPath(String path){
        // Uses the screen width for both target sides.
        return getBitmapByPath(path, MGlobalStatic.sScreenWidth, MGlobalStatic.sScreenWidth);
    }

    /**
     * 构建指定宽高的矩形区域
     */
    private static Rect getScreenRegion(int width, int height) {
        Rect spotRect = new Rect(0,0,width,height);
        return spotRect;
    }

    /**
     * 计算采样率，小于等于8时取2的幂，否则取8的倍数
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Examples: an initial size of 3 doubles up to 4, and 10 rounds up to 16 here.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 根据边长和像素总数限制计算初始采样率
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                 int minSideLength, int maxNumOfPixels) {

        double w = options.outWidth;
        double h = options.outHeight;

        // Smallest scale that brings w*h down to at most maxNumOfPixels; 4000x3000 with a cap of
        // 1080*1080 gives ceil(sqrt(10.29)) = 4.
        int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math
                .ceil(Math.sqrt(w * h / maxNumOfPixels));

        // Largest scale that keeps both sides at least minSideLength; for 4000x3000 and 1080 this
        // is min(3, 2) = 2.
        int upperBound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // In that example 2 < 4, so 4 is returned.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == UNCONSTRAINED) && (minSideLength == UNCONSTRAINED)) {
            return 1;
        } else if (minSideLength == UNCONSTRAINED) {
            return lowerBound;
        } else {
            return upperBound;
        }

    }
}
