/*
 * Builds and immediately shows a small popup at a given point that labels a hall and carries an
 * image the caller can react to. The constructor inflates the popup layout, sets the label,
 * configures a focusable PopupWindow and shows it. Tapping the image is forwarded to the listener
 * supplied through setImageOnclickListen.
 */
package cn.velravo.webexpo.boothmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velravo.webexpo.R;

public class BoothPopupWindowView {
    Activity activity;
    /**
     * Fixed popup size in pixels, passed to setWidth and setHeight in the constructor.
     */
    int popupWidth = 20;
    int popupHeight = 20;
    ImageView image;
    TextView tv;
    ArrayAdapter<String> adapter;
    popUpImageOnClickListener imageClickListener;

    /**
     * 构造PopupWindow
     *
     * @param activity              主Activity
     * @param point                 PopupWindow的显示坐标
     * @param hallName              展馆名称
     */
    public BoothPopupWindowView(Activity activity, Point point, String hallName) {
        // 加载弹出框的布局
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loginwindow = inflater.inflate(R.layout.popup_layout, null, false);
        image = (ImageView) loginwindow.findViewById(R.id.popup_image);
        tv = (TextView) loginwindow.findViewById(R.id.popup_tv);
        tv.setText(hallName + "展馆");
        //---------------popupwindow设置
        PopupWindow mPopWindow = new PopupWindow(activity);
        // 设置PopupWindow的View
        mPopWindow.setContentView(loginwindow);
        // 设置PopupWindow弹出窗体的宽
        mPopWindow.setWidth(popupWidth);
        // 设置PopupWindow弹出窗体的高
        mPopWindow.setHeight(popupHeight);
        // 设置PopupWindow弹出窗体可获得焦点
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.location));
        // With NO_GRAVITY, point.x and point.y are plain offsets from the top-left corner rather
        // than from any anchored edge.
        mPopWindow.showAtLocation(loginwindow, Gravity.NO_GRAVITY, point.x, point.y);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the image is tapped, because the field starts
                // out null.
                imageClickListener.imageOnClick();
            }
        });
    }

    public void setImageOnclickListen(popUpImageOnClickListener a) {
        imageClickListener = a;
    }

    public interface popUpImageOnClickListener {
        public void imageOnClick();
    }
}
