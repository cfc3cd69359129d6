package cn.velravo.webexpo.widget;

import android.pattern.BaseActivity;
import android.support.annotation.StringRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.velravo.webexpo.callback.IDrawerCallBack;

/**
 * 主界面滑动菜单扩展监听事件
 */
public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {

    BaseActivity mAct;
    IDrawerCallBack callBack;

    public MyActionBarDrawerToggle(IDrawerCallBack callBack, BaseActivity activity, DrawerLayout drawerLayout,
                                   @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        mAct = activity;
        this.callBack = callBack;
    }

    public MyActionBarDrawerToggle(IDrawerCallBack callBack, BaseActivity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                   @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        mAct = activity;
        this.callBack = callBack;
    }

    /**
     * Passes the drawer position to the callback. slideOffset runs from 0 when closed to 1 when
     * open. callBack must not be null.
     */
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        callBack.setMarginPixel(slideOffset);
    }

    /**
     * Called when a drawer has settled in a completely closed state.
     *
     * @param drawerView Drawer view that is now closed
     */
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Settled states report exact end values, so the callback ends on 0 even if the last slide
        // offset was not exactly 0.
        callBack.setMarginPixel(0f);
    }

    /**
     * Called when a drawer has settled in a completely open state.
     * The drawer is interactive at this point.
     *
     * @param drawerView Drawer view that is now open
     */
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Reports exactly 1 once the drawer has fully opened.
        callBack.setMarginPixel(1f);
    }

}
