/*
 * Popup with two actions, scan and add, that forwards taps to an optional listener and dismisses
 * itself after every tap. The inflated layout is handed to BasePopupWindow with a fade-style
 * animation. initViews finds the two text views, and initEvents attaches this window as their
 * click listener. Because initEvents uses the fields that initViews fills, initViews has to run
 * first.
 */
package cn.velravo.webexpo.dialog;

import android.content.Context;
import android.pattern.BasePopupWindow;
import android.pattern.widget.HandyTextView;
import android.view.LayoutInflater;
import android.view.View;

import cn.velravo.webexpo.R;

public class ContactPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private OnContactPopupItemClickListener mListener;

    private HandyTextView mScanView;
    private HandyTextView mAddView;

    public ContactPopupWindow(Context context, int width, int height) {
        // Inflating with a null parent means the layout root's own layout attributes have no
        // parent to apply to; the size comes from the width and height arguments.
        super(LayoutInflater.from(context).inflate(R.layout.pop_layout_contact, null), width, height);
        setAnimationStyle(R.style.Popup_Animation_Alpha);
    }

    @Override
    public void init() {
    }

    @Override
    public void initViews() {
        mScanView = (HandyTextView) findViewById(R.id.dialog_scan_friend);
        mAddView = (HandyTextView) findViewById(R.id.dialog_add_friend);
    }

    @Override
    public void initEvents() {
        mScanView.setOnClickListener(this);
        mAddView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap only dismisses the popup. dismiss runs for any id, matched
        // or not.
        switch (v.getId()) {
            case R.id.dialog_scan_friend:
                if (mListener != null) {
                    mListener.onScanFriend(v);
                }
                break;
            case R.id.dialog_add_friend:
                if (null != mListener) {
                    mListener.onAddFriend(v);
                }
                break;
        }
        dismiss();
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnContactPopupItemClickListner(
            OnContactPopupItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each callback receives the view that was tapped, and the popup is already set to dismiss
     * right after it returns.
     */
    public interface OnContactPopupItemClickListener {
        void onScanFriend(View v);

        void onAddFriend(View v);
    }
}
