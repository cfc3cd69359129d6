/*
 * Shows a grid of local picture paths whose final list entry is a camera slot. Tapping that slot
 * opens a single-image picker and inserts the chosen path just before it. The slot hides once the
 * list holds six entries. A static helper opens the image browser for a list of paths with a
 * scale-up transition.
 */
package cn.velravo.webexpo.adapter;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.BitmapUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ImageBrowserActivity;

import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseRecyclerViewAdapter<String> {

    private BaseActivity mActivity;

    public PictureAdapter(BaseActivity activity, ArrayList<String> list) {
        super(activity, list);

        mActivity = activity;

        // The last item is the camera button that picks a new picture
        setOnInViewClickListener(R.id.iv_picture, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View InternalItemView, Integer position, Object object) {
                // Only the camera slot has position getItemCount() - 1, so the list must end with
                // a placeholder entry for it.
                if (position == getItemCount() - 1) {
                    AndroidImagePicker.getInstance().pickSingle(mActivity, true, new AndroidImagePicker.OnImagePickCompleteListener() {
                        @Override
                        public void onImagePickComplete(List<ImageItem> items) {
                            // Inserting at getItemCount() - 1 places the new path before the
                            // camera slot, e.g. [a, cam] becomes [a, new, cam]. The picker result
                            // is expected to hold at least one item.
                            getList().add(getItemCount() - 1, items.get(0).path);
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    getItemCount();
                }
            }
        });
    }

    public static void browseImages(BaseActivity activity, ArrayList<String> list, int position, View view, boolean deletable) {
        // The transition scales up from the center of the tapped view, and the same options bundle
        // carries the extras read by ImageBrowserActivity. The caller's result handling must match
        // request code 699.
        Bundle bundle = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth() / 2, view.getHeight() / 2).toBundle();
        bundle.putStringArrayList("photos", list);
        bundle.putInt("position", position);
        bundle.putBoolean("deletable", deletable);
        activity.startActivityForResult(ImageBrowserActivity.class, bundle, 699);
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        ImageView imageOne = (ImageView) holder.get(R.id.iv_picture);

        // Visibility is reset first because a recycled view may previously have been the hidden
        // camera slot.
        imageOne.setVisibility(View.VISIBLE);
        if (position == getItemCount() - 1) {
            imageOne.setImageResource(R.drawable.ic_camera);
            // Six entries means five pictures plus the camera slot; at that size the slot is
            // hidden and no more pictures can be added through it.
            if (getItemCount() == 6) {
                imageOne.setVisibility(View.GONE);
            }
        } else {
            // Every other entry is a file path that is decoded from storage on each bind.
            imageOne.setImageBitmap(BitmapUtil.getBitmapFromSDcard(getItem(position)));
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_picture, parent, false);
    }
}
