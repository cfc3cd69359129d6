/*
 * Shows a popup with one wheel over a string array, starting at the given index. Confirm dismisses
 * the popup and reports the chosen index and its string to the listener. Cancel only closes the
 * popup.
 */
package antistatic.spinnerwheel;

import android.pattern.BaseApplication;
import android.pattern.widget.ActionWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonWheelUtils {
	
	public static void showWheelView(final View parentView, final String[] contentArray, 
			int initIndex, final WheelUtils.OnWheelInfoSaveListener listener) {
		View wheelView = LayoutInflater.from(BaseApplication.getInstance()).inflate(
				R.layout.layout_wheel_container, null);
		ViewGroup wheelRootContainer = (ViewGroup) wheelView.findViewById(R.id.wheel_root);
		LayoutInflater.from(BaseApplication.getInstance()).inflate(
				R.layout.layout_one_wheel, wheelRootContainer, true);
		
		final AbstractWheel wheel = (AbstractWheel) wheelView.findViewById(R.id.wheel);
		WheelUtils.initWheelContent(wheel, contentArray, 2, initIndex);
		
		final ActionWindow wheelWindow = new ActionWindow(parentView, wheelView);
		wheelView.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup is closed before the listener runs.
				wheelWindow.dismiss();
				// The tag must be an Integer within contentArray's bounds.
				int index =(Integer) wheel.getTag();
				String wheelContent = contentArray[index];
				
				if (listener != null) {					
					listener.onWheelInfoSave(index, wheelContent);
				}
			}
		});
		
		
		wheelView.findViewById(R.id.wheel_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View parentView) {
				// Closes the popup without calling the listener.
				wheelWindow.dismiss();
			}
		});
		
		wheelWindow.setAnimationStyle(R.style.Animations_FadeInAndOut);
		wheelWindow.popup();
		
	}
	
}
