/*
 * Adds two scroll effects and a staggered entry animation to a pull-to-load list fragment. A
 * RecyclerView scroll listener shifts each visible item's picture vertically in proportion to its
 * distance from the list centre. When scrolling stops with the list end close to the bottom edge,
 * a short ValueAnimator scrolls the remaining gap away. runEnterAnimation slides new items up
 * while fading them in, delaying each by how many are still running, and resetLoadState clears
 * that bookkeeping so a refreshed list animates from its first item again.
 */
package cn.velravo.webexpo.fragment.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.srx.widget.PullCallback;

public abstract class BaseListFragment extends android.pattern.fragment.BaseListFragment implements PullCallback {
	/**
	 * Position of the last completely visible item, refreshed on every scroll state change before
	 * any early return.
	 */
	int curPos = 0;
	/**
	 * Gap in pixels between the last item's bottom and the visible bottom, recorded when scrolling
	 * goes idle and logged by the animator callbacks.
	 */
	int dis;
	/**
	 * Reference height for the parallax formula; only the difference mPicRealY - holderY scales
	 * how far pictures shift.
	 */
	protected int holderY = PixelUtil.dp2px(240);
	/**
	 * Picture height computed lazily from the screen width; 0 means not yet computed.
	 */
	int mPicRealY;
	/**
	 * Set when the snap-back animation starts; while true no new snap-back is created.
	 */
	boolean animating = false;
	
	@Override
	protected void initPullLoadView(){
		// Call super first, since the code below uses mPullToLoadView and mRecyclerView; the cast
		// throws ClassCastException unless mPullToLoadView is a PullToLoadViewLocal.
		super.initPullLoadView();
		((PullToLoadViewLocal) mPullToLoadView).setOnPullEventListener(new PullToLoadViewLocal.OnPullEventListener() {
			
			@Override
			public void pullEvent(MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_OUTSIDE:
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
					
					break;
				}
			}
		});
		
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 当停止滚动后判断
				curPos = ((LinearLayoutManager)mManager).findLastCompletelyVisibleItemPosition();
				
				// Null when the last adapter item is not currently laid out, that is, when the
				// list end is off screen.
				View lastView = mManager.findViewByPosition(mAdapter.getItemCount()- 1);
				int screenBottom = mRecyclerView.getHeight() + mRecyclerView.getScrollY();
				
				// With no last item on screen there is no end gap to measure, so this state change
				// does nothing more.
				if( lastView == null )
					return;
				
				switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE: {
					LogUtil.d("SCROLL_STATE_IDLE" +screenBottom);
					dis = lastView.getBottom() - screenBottom; // list 中view  bottom - 屏幕bottom, dis正是实际距离
					
					// Snap back only for a gap under 43dp: if dp2px(43) is 86px, a 60px gap
					// animates while a 100px gap skips the animation and clears animating.
					if( dis  < PixelUtil.dp2px(43)) {
						// 弹回
						if( !animating )
							if( animator != null) {
							} else {
								// Counts from the measured gap down to 0; the update listener
								// turns the change between frames into scrollBy steps.
								animator = ValueAnimator.ofInt(dis, 0); 
							
								
								animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
									
									@Override
									public void onAnimationUpdate(ValueAnimator animation) {
										int currentValue = (Integer) animation.getAnimatedValue();
										// oldValue 0 means no previous frame, so the first frame
										// only records its value: frames 60, 40, 0 scroll by 20
										// and then by 40. The final frame leaves oldValue at 0 for
										// the next animation.
										if( oldValue != 0)
											mRecyclerView.scrollBy(0, oldValue - currentValue);
										oldValue = currentValue;
									}
								});
								animator.setDuration(200);
								animator.setInterpolator(new AccelerateInterpolator());
								animator.addListener(new Animator.AnimatorListener() {
									
									@Override
									public void onAnimationStart(Animator animation) {
										LogUtil.d("onAnimationStart" + dis);
										// Marks the snap-back as running so later idle events do
										// not build a second animator.
										animating = true;
									}
									
									@Override
									public void onAnimationRepeat(Animator animation) {
									}
									
									@Override
									public void onAnimationEnd(Animator animation) {
										LogUtil.d("onAnimationEnd" + dis);
										// Clearing the reference lets a later idle event build a
										// new animator, since creation requires animator to be
										// null.
										animator = null;
									}
									
									@Override
									public void onAnimationCancel(Animator animation) {
										LogUtil.d("onAnimationCancel" + dis);
									}
								});
								animator.start();
							}
					} else {
						// A gap of 43dp or more clears the flag, so a later idle near the end can
						// snap back again.
						animating = false;
					}
					
					break;
				}	
				case RecyclerView.SCROLL_STATE_DRAGGING: {
					LogUtil.d("SCROLL_STATE_TOUCH_SCROLL");
					break;
				}
				default: {
					break;
				}
				}
			}
			// Snap-back animator shared by onScrollStateChanged and its own listeners; null until
			// one is created and again after it ends.
			ValueAnimator animator;
			// Animated value of the previous frame, carried between frames by the update listener.
			int oldValue = 0;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// 滚动动画效果
				
				int firstPos = ((LinearLayoutManager)mManager).findFirstVisibleItemPosition();
				int lastPos = ((LinearLayoutManager)mManager).findLastVisibleItemPosition();
				
				int count = lastPos - firstPos + 1;
				for(int i=0; i<count; i++) {
					View item = mManager.findViewByPosition(firstPos+i);
					if(item == null)
						continue;
					
					final ImageView picture = (ImageView) item.findViewById(R.id.picture);
					
					// Items whose layout has no picture view are skipped, leaving other view types
					// alone.
					if( picture == null) {
						continue;
					}
					
					if( mPicRealY == 0) {
						// Screen width times 608/1080, computed once: a 1080px-wide screen gives
						// 608px.
						mPicRealY = (int) (mScreenWidth * 608 /1080f);
					}
					int deltaY = holderY;
					int half = mRecyclerView.getHeight() / 2;
					View parentView = item; // rootView view
					
					int valueY = parentView.getTop();
					int realY = mPicRealY;
					// Offset of the picture's centre from the list's centre, positive when the
					// item sits below the middle.
					int centerY = valueY + realY / 2 - half;
					int hh = mRecyclerView.getHeight();
					
					// The shift grows linearly with that offset. With realY 608, holderY 480 and
					// list height 1600, an item top of 1200 gives centerY 704 and dis 128*704/1600
					// = 56.32, so scrollY -56; an item top of 0 gives centerY -496 and dis -39.68,
					// so scrollY 39.
					float dis = (float)((realY - deltaY) * centerY) / hh;
					
					picture.setScrollY((int) (- dis ));
					picture.postInvalidate();
				}
			}
		});
	}
	@Override
	protected void runEnterAnimation(View view, int position) {
		// When animateItems is false, every entry animation is skipped.
		if (!animateItems) {
			return;
		}

		// Only positions beyond the furthest one already animated run, so items bound again while
		// scrolling back up appear without animation.
		if (position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			// Starts 160px lower and fully transparent, then rises into place while fading in over
			// 700ms with strong deceleration.
			view.setTranslationY(160);
			view.setAlpha(0.f);
			view.animate()
					.translationY(0)
					.alpha(1.f)
					.setInterpolator(new DecelerateInterpolator(3.f))
					.setDuration(700)
					.withEndAction(new Runnable() {
						@Override
						public void run() {
							// The end action lowers the pending count but never below zero, so
							// start delays shrink as earlier animations finish.
							if (animateCount > 0)
								animateCount--;
						}
					})
					.setStartDelay(animateCount * 150);

			// Incremented after the delay is set, so the first pending item starts at once and
			// each further one waits 150ms more; with two still running, the next waits 300ms.
			animateCount++;
		}
	}
	@Override
	protected void resetLoadState(){
		super.resetLoadState();
		// Clearing the bookkeeping after the base reset lets position 0 animate again, since it
		// must exceed lastAnimatedPosition.
		resetAnimState();
	}
	private void resetAnimState(){
		lastAnimatedPosition = -1;
		animateCount = 0;
	}
	private boolean animateItems = true;
	/**
	 * Highest position whose entry animation has started; -1 before any.
	 */
	private int lastAnimatedPosition = -1;
	/**
	 * Entry animations started and not yet ended; sets each new item's start delay.
	 */
	private int animateCount = 0;

	@Override public void showCustomToast(String msg) {
		// Routes toasts to the application-wide style.
		WebExpoApplication.showCustomToast(msg);
	}
	
}
