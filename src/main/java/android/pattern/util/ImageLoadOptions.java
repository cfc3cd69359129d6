package android.pattern.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for Universal Image Loader: memory and disk cache, EXIF orientation applied.
 */
public class ImageLoadOptions {

    public static DisplayImageOptions getOptions() {
        return getBuilder().build();
    }

    /**
     * The drawable shows while loading, for an empty URI and when loading fails.
     */
    public static DisplayImageOptions getOptions(int defaultResId) {
        return getBuilder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .build();
    }

    private static DisplayImageOptions.Builder getBuilder() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
