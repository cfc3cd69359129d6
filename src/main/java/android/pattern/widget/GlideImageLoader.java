/*
 * Image loader for the banner library. A String path is loaded through Universal Image Loader with
 * default_img as the placeholder. Any other value is treated as a drawable resource id.
 */
package android.pattern.widget;

import android.content.Context;
import android.pattern.R;
import android.pattern.util.ImageLoadOptions;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
		if (path instanceof String) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((String) path, imageView, ImageLoadOptions.getOptions(R.drawable.default_img));
		} else {
			// A path that is not an Integer, or a failed set, is ignored and the view is left as
			// it was.
			try {
				imageView.setImageResource((Integer) path);
			} catch (Exception e) {
			}
		}
    }
}
