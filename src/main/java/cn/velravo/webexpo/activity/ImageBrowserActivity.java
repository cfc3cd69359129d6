/*
 * Shows a full-screen pager of images from the "photos" intent extra, opened at "position".
 * Entries starting with "http" are loaded through Universal Image Loader with a progress spinner,
 * and the rest are shown as local files. The top right button, labeled 编辑 unless "editable" is
 * false, sends the current image to the Adobe editor for crop and orientation. The edited file's
 * path replaces that entry and the pager is rebuilt. Leaving by back or by the left button returns
 * the last edited local path as "result".
 */
package cn.velravo.webexpo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.CustomViewPager;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大头像浏览/显示图片
 */
public class ImageBrowserActivity extends WebExpoActivity implements ViewPager.OnPageChangeListener {

    public static final int REQUEST_CODE_IMAGE_BROWSER = 699;
    static final int REQ_CODE_CSDK_IMAGE_EDITOR = 3001;
    private CustomViewPager mSvpPager;
    private ArrayList<String> mPhotos;
    /**
     * Index of the page shown, taken from the "position" extra and then updated by onPageSelected;
     * editing and the edit result both use it.
     */
    private int mPosition;
    private ImageBrowserAdapter mAdapter;
    /**
     * Local path of the most recent edit; it is null until an edit succeeds, and onQuit returns it
     * only when it is set.
     */
    private String mResultPath;
    LinearLayout layout_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_showpicture);
    }

    @Override
    protected void initViews() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // getCount reads this list's size with no null check, so callers must pass the "photos"
        // extra.
        mPhotos = getIntent().getStringArrayListExtra("photos");
        mPosition = getIntent().getIntExtra("position", 0);

        mSvpPager = (CustomViewPager) findViewById(R.id.pagerview);
        mAdapter = new ImageBrowserAdapter(this);
        mSvpPager.setAdapter(mAdapter);
        // Passing false jumps to the starting page without a scroll animation.
        mSvpPager.setCurrentItem(mPosition, false);

        mSvpPager.setOnPageChangeListener(this);

        mSvpPager.setTouchEnabled(true);  // 打开滑动开关

        // Defaults to true, so callers must pass false to hide the edit button.
        Boolean enableEdit = getIntent().getBooleanExtra("editable", true);
        if (enableEdit) {
            mTopView.setRightText("编辑");
        }

        // Title choice: "name" gives "<name>的名片", otherwise "title" is used, and with neither the
        // navigation bar is hidden.
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            setTitle(name + "的名片");
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(getIntent().getStringExtra("title"));
        } else {
            mTopView.mNavigationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onRightClicked(View v) {
        editImageClick();
    }

    private void editImageClick() {
        // Edits the image on the page now shown; an http entry is handed to the editor as that
        // URL.
        Uri sourceUri = Uri.parse(mPhotos.get(mPosition));
        ToolsFactory.Tools[] tools = new ToolsFactory.Tools[]{ToolsFactory.Tools.CROP, ToolsFactory.Tools.ORIENTATION};
        AdobeImageIntent.Builder builder = new AdobeImageIntent.Builder(this);
        Intent imageEditor = builder.setData(sourceUri).withToolList(tools).build();
        startActivityForResult(imageEditor, REQ_CODE_CSDK_IMAGE_EDITOR);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQ_CODE_CSDK_IMAGE_EDITOR:
                // The editor returns its output under this key. It is turned into a file path and
                // written into the current slot. Then the adapter is detached and reattached,
                // because notifyDataSetChanged alone does not rebuild pages already created when
                // getItemPosition keeps its default.
                final Uri mEditedImageUri = data.getParcelableExtra("extra-output-uri");
                mResultPath = Utility.getFilePathFromUri(this, mEditedImageUri);
                mPhotos.set(mPosition, mResultPath);
                LogUtil.d("dev_a editedImageUri:" + mResultPath);
                mAdapter.notifyDataSetChanged();
                mSvpPager.setAdapter(null);
                mSvpPager.setAdapter(mAdapter);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onQuit();
        overridePendingTransition(0, 0); // 取消掉过度动画
    }


    @Override
    public void onPageSelected(int position) {
        mPosition = position;
    }

    @Override
    public void onLeftClicked(View v) {
        onQuit();
    }

    private void onQuit(){
        // Only a non-empty local path is returned, and -1 is RESULT_OK. Without an edit the
        // activity finishes with no result data.
        if (!TextUtils.isEmpty(mResultPath) && !mResultPath.startsWith("http")) {
            Intent intent = new Intent();
            intent.putExtra("result", mResultPath);
            LogUtil.d("dev_b quit path:" + mResultPath);
            this.setResult(-1, intent);
        }
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }


    private class ImageBrowserAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public ImageBrowserAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.item_show_picture, container, false);

            PhotoView imageView = (PhotoView) itemView.findViewById(R.id.photoview);
            final ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progress);

            // Tapping the photo finishes directly and bypasses onQuit, so an edited path is not
            // returned this way.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(0, 0); // 取消掉过度动画
                }

                @Override
                public void onOutsidePhotoTap() {}
            });

            String imgUrl = mPhotos.get(position);
            LogUtil.d("dev_b  the imgUrl:" + imgUrl);
            // Remote URLs load asynchronously. The spinner shows when loading starts and hides on
            // failure, completion or cancel.
            if (imgUrl != null && imgUrl.startsWith("http")) {
                ImageLoader.getInstance().displayImage(imgUrl, imageView, ImageLoadOptions.getOptions(), new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progress.setVisibility(View.GONE);
                    }
                });
            } else {
                // A null entry leaves the page blank.
                if (imgUrl != null) {
                    // imgUrl是本地文件路径
                    imageView.setImageURI(Uri.fromFile(new File(imgUrl)));
                    LogUtil.d("dev_b  url:" + imgUrl + " uri:" + Uri.fromFile(new File(imgUrl)));
                }
            }
            // Index 0 inserts the page before existing ones. The view itself is returned as the
            // page key, which isViewFromObject compares by identity and destroyItem removes.
            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
