/*
 * Minimal fragment base: leaves the view, init and event hooks empty and routes showCustomToast to
 * WebExpoApplication's shared toast.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.BaseFragment;

import cn.velravo.webexpo.WebExpoApplication;

public class WebExpoFragment extends BaseFragment {
    @Override
    protected void initViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void showCustomToast(String msg) {
        WebExpoApplication.showCustomToast(msg);
    }

}
