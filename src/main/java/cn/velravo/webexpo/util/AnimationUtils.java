/*
 * Animates product pictures flying into the cart. The method measures the product picture, the
 * cart icon and the container in window coordinates. It places one copy per item over the product
 * inside the container. Each copy runs a staggered scale, move and fade, then removes itself from
 * the container.
 */
package cn.velravo.webexpo.util;

import android.app.Activity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Animations of the shop screens.
 */
public class AnimationUtils {

    private static final long FLY_DURATION = 600;
    private static final long FLY_INTERVAL = 150;

    /**
     * Shows the product picture flying from productView into the cart icon cartView, once per
     * added item (count), over the container that holds both. Each flying copy is removed when it
     * lands.
     */
    public static void AddToShopingCart(ImageView productView, ImageView cartView, Activity activity,
                                        final RelativeLayout container, int count) {
        // Nothing to copy. Every later step also reads this drawable.
        if (productView.getDrawable() == null) {
            return;
        }
        int[] containerLocation = new int[2];
        int[] productLocation = new int[2];
        int[] cartLocation = new int[2];
        // Subtracting the container's window position gives margins inside it. For example, with
        // the container at (0,100), a 200×200 product at (40,300) and a 48-wide cart at (300,120),
        // the start is (116,276) and the end is (300,20).
        container.getLocationInWindow(containerLocation);
        productView.getLocationInWindow(productLocation);
        cartView.getLocationInWindow(cartLocation);

        // A copy the size of the cart icon starts over the centre of the product picture.
        int size = Math.max(cartView.getWidth(), 1);
        float startX = productLocation[0] - containerLocation[0] + (productView.getWidth() - size) / 2f;
        float startY = productLocation[1] - containerLocation[1] + (productView.getHeight() - size) / 2f;
        float endX = cartLocation[0] - containerLocation[0];
        float endY = cartLocation[1] - containerLocation[1];

        // A count of zero or less adds nothing.
        for (int i = 0; i < count; i++) {
            final ImageView flying = new ImageView(activity);
            // A new drawable from the constant state lets each copy keep its own bounds and alpha.
            // Without a constant state, the product's own drawable is shared.
            flying.setImageDrawable(productView.getDrawable().getConstantState() != null
                    ? productView.getDrawable().getConstantState().newDrawable() : productView.getDrawable());
            flying.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.leftMargin = (int) startX;
            params.topMargin = (int) startY;
            container.addView(flying, params);

            // False keeps each animation's own interpolator, so only the move accelerates.
            AnimationSet set = new AnimationSet(false);
            // A translation is relative to where the view was placed, so it takes the distance
            // from start to end.
            TranslateAnimation move = new TranslateAnimation(0, endX - startX, 0, endY - startY);
            move.setInterpolator(new AccelerateInterpolator());
            // Shrinks from 1.5 to 0.5 times around the copy's own centre.
            set.addAnimation(new ScaleAnimation(1.5f, 0.5f, 1.5f, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            set.addAnimation(move);
            set.addAnimation(new AlphaAnimation(1f, 0.3f));
            set.setDuration(FLY_DURATION);
            // Staggers the copies 150 ms apart: with a count of 3 they start at 0, 150 and 300 ms,
            // and the last lands at 900 ms.
            set.setStartOffset(i * FLY_INTERVAL);
            // Holds the faded last frame so the copy does not jump back to its start before it is
            // removed.
            set.setFillAfter(true);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing a view while its animation ends must wait for the current frame.
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            flying.clearAnimation();
                            container.removeView(flying);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            flying.startAnimation(set);
        }
    }
}
