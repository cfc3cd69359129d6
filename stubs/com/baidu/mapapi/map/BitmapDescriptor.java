// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (the map SDK is not served): a marker picture
// from a drawable resource, loaded when first drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    private final int mResId;
    private Bitmap mBitmap;
    private boolean mRecycled;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    /**
     * The picture, or null once recycled or when the resource does not decode.
     */
    Bitmap getBitmap(Context context) {
        if (mRecycled) {
            return null;
        }
        if (mBitmap == null) {
            mBitmap = BitmapFactory.decodeResource(context.getResources(), mResId);
        }
        return mBitmap;
    }

    public void recycle() {
        mRecycled = true;
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
