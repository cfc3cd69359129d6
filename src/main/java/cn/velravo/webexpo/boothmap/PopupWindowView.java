/*
 * Shows a small popup at a given screen point with a text label and an image, and forwards taps on
 * the image to a caller-supplied listener. The constructor builds and displays the window at once,
 * and setImageOnclickListen supplies the callback afterwards.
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

public class PopupWindowView {

	Activity activity;
	
	popUpImageOnClickListener pOIO;
	
	ImageView image;
	
	TextView tv;
	
	ArrayAdapter<String> adapter;
	
	public PopupWindowView(Activity activity, Point point, String str) {
		
		// 获取LayoutInflater实例   
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
        View layout = inflater.inflate(R.layout.popup_layout, null, false);   
		image = (ImageView)layout.findViewById(R.id.popup_image);
		tv = (TextView)layout.findViewById(R.id.popup_tv);
		tv.setText(str);
        // 创建一个PopupWindow  
		PopupWindow mPopWindow = new PopupWindow(activity);
		mPopWindow.setContentView(layout);
		// popupWidth and popupHeight are declared further down, but field initializers run before
		// the constructor body, so the window is 20 by 20 pixels.
		mPopWindow.setWidth(popupWidth);
		mPopWindow.setHeight(popupHeight);
		mPopWindow.setFocusable(true);
		mPopWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.location));
		mPopWindow.showAtLocation(layout, Gravity.NO_GRAVITY, point.x, point.y);
		
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Delegates to the listener given through setImageOnclickListen, which must be set
				// before the first tap.
				pOIO.imageOnClick();
			}
		});
		 
		 
	}

	public void setImageOnclickListen(popUpImageOnClickListener poc){
		this.pOIO = poc;
	}
	
	public interface popUpImageOnClickListener{
		public void imageOnClick();
	}
	
	int popupHeight = 20;  	
	int	popupWidth = 20;
}
