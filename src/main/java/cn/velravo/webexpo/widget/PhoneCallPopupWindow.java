/*
 * Shows a bottom sheet of contact options read from a string array resource: two phone numbers
 * that open the dialer, an email entry and a cancel row. The constructor reads the title, both
 * numbers, the mail account and the mail subject once. Each popUpFromBottom call builds a new
 * layout and PopupWindow from those values. Every option closes the window after acting.
 */
package cn.velravo.webexpo.widget;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.pattern.BaseActivity;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import network.user.model.Profile;

public class PhoneCallPopupWindow {

    private BaseActivity mActivity;

    private String mTitle;
    private String mMobile1;
    private String mMobile2;
    private String mMailAccount;
    private String mMailTitle;

    private View mRootView;
    private PopupWindow mBottomPopWindow;
    private RelativeLayout mLayoutCancel;

    /**
     * contactTypeResId must name a string array with at least five entries, in the order title,
     * first number, second number, mail account, mail subject. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public PhoneCallPopupWindow(BaseActivity activity, int contactTypeResId){
        mActivity = activity;

        String[] contactStringArray = activity.getResources().getStringArray(contactTypeResId);
        mTitle = contactStringArray[0];
        mMobile1 = contactStringArray[1];
        mMobile2 = contactStringArray[2];
        mMailAccount = contactStringArray[3];
        mMailTitle = contactStringArray[4];
    }

    public void popUpFromBottom(View rootView, Profile profile) {

        this.mRootView = rootView;

        LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
        View view = mLayoutInflater.inflate(R.layout.pop_phone_call_layout_call, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);

        TextView tvMobile1 = (TextView) view.findViewById(R.id.tv_mobile1);
        tvMobile1.setText(mMobile1);

        tvMobile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mMobile1));
                mActivity.startActivity(intent);

                mBottomPopWindow.dismiss();
            }
        });

        TextView tvMobile2 = (TextView) view.findViewById(R.id.tv_mobile2);
        tvMobile2.setText(mMobile2);

        tvMobile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mMobile2));
                mActivity.startActivity(intent);

                mBottomPopWindow.dismiss();
            }
        });

        // When both numbers are equal, for example one number repeated in the array, the second
        // row and its divider are hidden so the number is not offered twice. TextUtils.equals also
        // treats two nulls as equal.
        if (TextUtils.equals(mMobile1, mMobile2)){
            tvMobile2.setVisibility(View.GONE);

            view.findViewById(R.id.iv_mobile2_divider).setVisibility(View.GONE);
        }

        TextView tvSendEmail = (TextView) view.findViewById(R.id.tv_send_email);
        tvSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty body is passed, so only the account and subject come from the array.
                Utility.sendEmail(mActivity, mMailAccount, mMailTitle, "");

                mBottomPopWindow.dismiss();
            }
        });

        mLayoutCancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPopWindow.dismiss();
            }
        });

        // Screen width and 600 are only initial sizes, and the full width and content height set
        // below replace them.
        mBottomPopWindow = new PopupWindow(view, BaseActivity.mScreenWidth, 600);
        mBottomPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Outside taps close the window and are consumed, while other touches pass on
                // unchanged.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mBottomPopWindow.dismiss();
                    return true;
                }

                return false;
            }
        });

        mBottomPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mBottomPopWindow.setTouchable(true);
        mBottomPopWindow.setFocusable(true);
        mBottomPopWindow.setOutsideTouchable(true);
        mBottomPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mBottomPopWindow.setAnimationStyle(R.style.Animations_GrowFromBottom);
        // The sheet is anchored to the bottom of the window that holds rootView, with no offset.
        mBottomPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

}
