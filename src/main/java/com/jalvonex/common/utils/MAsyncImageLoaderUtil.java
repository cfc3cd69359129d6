package com.jalvonex.common.utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads pictures in the background with Universal Image Loader (set up by the application).
 */
public class MAsyncImageLoaderUtil {

    /**
     * The listener gets the loaded bitmap, or the reason of the failure, on the main thread.
     */
    public void loadImageAsync(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }
}
