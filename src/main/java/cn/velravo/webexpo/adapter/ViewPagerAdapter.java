/*
 * Pages through a fixed list of ready-made views. Each page object is the view itself: it is added
 * to the container when the page is created and removed when it is destroyed, and that identity is
 * what isViewFromObject checks.
 */
package cn.velravo.webexpo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;

    public ViewPagerAdapter(List<View> views) {
        mViewList = views;
    }

    @Override
    public int getCount() {
        if (mViewList == null || mViewList.isEmpty()) {
            return 0;
        }
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = getItem(position);
        if (item == null) {
            return super.instantiateItem(container, position);
        }
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View item = getItem(position);
        if (item == null) {
            super.destroyItem(container, position, object);
        }
        container.removeView(item);
    }

    private View getItem(int position) {
        // A null list or a position past its end gives null, which sends the caller to the
        // PagerAdapter defaults.
        if (mViewList == null || mViewList.size() <= position) {
            return null;
        }

        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches by identity, since instantiateItem returns the view itself as the page object.
        return arg0 == arg1;
    }
}
