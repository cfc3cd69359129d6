// Stand-in for com.youth.banner.loader.ImageLoader (the served 2.x has another API): shows one of
// the banner's images in its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * path is the entry the caller handed to Banner.setImages.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
