// Stand-in for com.youth.banner.Banner (the served 2.x has another API): a plain slide show that
// keeps its images, shows one at a time, moves on after the delay and reports taps.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image at a time through the image loader, with a bottom row holding a title and an
 * indicator text. start resets to the first image and, while there are two or more, a posted
 * runnable moves the index on, modulo the count, after each delay. Detaching from the window stops
 * it.
 */
public class Banner extends FrameLayout {

    /**
     * "current/count" and the current image's title.
     */
    private static final int STYLE_NUM_TITLE = 3;

    /**
     * Unlike the library's banner, which pages through a ViewPager the user can swipe, this stub
     * has a single ImageView that only the timer moves on.
     */
    private final ImageView mImageView;
    private final TextView mTitleView;
    private final TextView mIndicatorView;

    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerClickListener mListener;
    private int mStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mDelayTime = 2000;
    private int mCurrent;

    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                mCurrent = (mCurrent + 1) % mImages.size();
                showCurrent();
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        bottom.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIndicatorView = new TextView(context);
        mIndicatorView.setTextColor(Color.WHITE);
        bottom.addView(mIndicatorView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mImages.isEmpty()) {
                    mListener.OnBannerClick(mCurrent + 1);
                }
            }
        });
    }

    /**
     * BannerConfig.NOT_INDICATOR, BannerConfig.CIRCLE_INDICATOR, or 3 for number and title.
     */
    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * Each entry is handed as it is to the image loader.
     */
    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : new ArrayList<>(images);
        return this;
    }

    /**
     * Titles pair with the images by index.
     */
    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles == null ? new ArrayList<String>() : new ArrayList<>(titles);
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shows the first image and starts moving on every delay time while there are two or more.
     */
    public Banner start() {
        removeCallbacks(mFlipRunnable);
        mCurrent = 0;
        showCurrent();
        if (mImages.size() > 1) {
            postDelayed(mFlipRunnable, mDelayTime);
        }
        return this;
    }

    private void showCurrent() {
        if (mImages.isEmpty()) {
            mImageView.setImageDrawable(null);
            mTitleView.setText("");
            mIndicatorView.setText("");
            return;
        }
        if (mImageLoader != null) {
            mImageLoader.displayImage(getContext(), mImages.get(mCurrent), mImageView);
        }
        if (mStyle == STYLE_NUM_TITLE) {
            mTitleView.setText(mCurrent < mTitles.size() ? mTitles.get(mCurrent) : "");
            mIndicatorView.setText((mCurrent + 1) + "/" + mImages.size());
        } else if (mStyle == BannerConfig.CIRCLE_INDICATOR) {
            mTitleView.setText("");
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < mImages.size(); i++) {
                dots.append(i == mCurrent ? '\u25CF' : '\u25CB');
            }
            mIndicatorView.setText(dots);
        } else {
            mTitleView.setText("");
            mIndicatorView.setText("");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlipRunnable);
        super.onDetachedFromWindow();
    }
}
