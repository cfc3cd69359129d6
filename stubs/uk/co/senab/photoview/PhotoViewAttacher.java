// Stand-in for uk.co.senab.photoview.PhotoViewAttacher (the served 1.2.4 lacks onOutsidePhotoTap):
// the tap listener of a PhotoView.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {

        /**
         * A tap on the picture; x and y are fractions (0..1) of the picture's width and height.
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * A tap on the view beside the picture.
         */
        void onOutsidePhotoTap();
    }
}
