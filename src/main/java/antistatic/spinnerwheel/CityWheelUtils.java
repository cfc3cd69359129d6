/*
 * Shows a popup with three linked wheels for province, city and area, filled from the provinces
 * that CityUtils parses. Changing the first wheel refills the second and third, and changing the
 * second refills the third. Confirm reads each wheel's tag as its selected index and passes the
 * three names to the listener. The static sYearIndex carries the current province index from the
 * first wheel's listener to the second's.
 */
package antistatic.spinnerwheel;

import android.pattern.BaseApplication;
import android.pattern.widget.ActionWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CityWheelUtils {
	/**
	 * Index of the province whose cities fill the second wheel. It is static, so it is shared by
	 * every popup and is reset each time one is shown.
	 */
	private static int sYearIndex;
	
	public static final int WHEEL_TYPE_PROVINCE = 0;
	public static final int WHEEL_TYPE_CITY = 1;
	public static final int WHEEL_TYPE_AREA = 2;
	
	public static void showWheelView(final View parentView, 
			final WheelUtils.OnWheelInfoSaveListener listener) {
		
		final ArrayList<Province> provinces = CityUtils.getProvinces();
		// Starts on the fourth province, so the list needs at least four entries.
		sYearIndex = 3;
		final ArrayList<String> yearList = new ArrayList<String>();
		final ArrayList<String> monthList = new ArrayList<String>();
		
		for (Province province : provinces) {
			yearList.add(province.name);
		}
		for (Province.City city : provinces.get(sYearIndex).city) {
			monthList.add(city.name);
		}
		
		View wheelView = LayoutInflater.from(BaseApplication.getInstance()).inflate(
				R.layout.layout_wheel_container, null);
		ViewGroup wheelRootContainer = (ViewGroup) wheelView.findViewById(R.id.wheel_root);
		LayoutInflater.from(BaseApplication.getInstance()).inflate(
				R.layout.layout_three_wheel, wheelRootContainer, true);
		
		final AbstractWheel yearWheel = (AbstractWheel) wheelView.findViewById(R.id.first_wheel);
		final AbstractWheel monthWheel = (AbstractWheel) wheelView.findViewById(R.id.second_wheel);
		final AbstractWheel dayWheel = (AbstractWheel) wheelView.findViewById(R.id.third_wheel);
		
		WheelUtils.initWheelContent(yearWheel, yearList, 7, getInitIndex(yearList, 3));
		WheelUtils.initWheelContent(monthWheel, monthList, 7, getInitIndex(monthList, 3));
		// Indexes city 3 directly, so the starting province needs at least four cities.
		ArrayList<String> dayList = provinces.get(sYearIndex).city.get(3).area; 
		WheelUtils.initWheelContent(dayWheel, dayList, 7, getInitIndex(dayList, 3));
		
		yearWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Updated before the second wheel is refilled, so the second wheel's listener
				// reads the cities of the new province.
				sYearIndex =  newValue;
				monthList.clear();
				for (Province.City city : provinces.get(sYearIndex).city) {
					monthList.add(city.name);
				}
				WheelUtils.initWheelContent(monthWheel, monthList, 7, 
						getInitIndex(monthList, 3));
				// Uses the same clamped start position as the second wheel, so the areas shown
				// belong to the city that wheel starts on.
				ArrayList<String> dayList = provinces.get(newValue).city
						.get(getInitIndex(provinces.get(newValue).city, 3)).area; 
				WheelUtils.initWheelContent(dayWheel, dayList, 7, getInitIndex(dayList, 3));
			}
		});
		
		monthWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Clamps an index that may refer to the previous, longer city list. For example,
				// with 2 cities and newValue 3, index becomes 1.
				int  index =  newValue >= provinces.get(sYearIndex).city.size() ?
						provinces.get(sYearIndex).city.size() - 1 : newValue;
				ArrayList<String> dayList = provinces.get(sYearIndex).city.get(index).area; 
				WheelUtils.initWheelContent(dayWheel, dayList, 7, getInitIndex(dayList, 3));
			}
		});
		
		final ActionWindow wheelWindow = new ActionWindow(parentView, wheelView);
		wheelView.findViewById(R.id.wheel_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wheelWindow.dismiss();
				// The casts require each tag to be an Integer index into its matching list.
				int yearNum = (Integer) yearWheel.getTag();
				int monthNum = (Integer) monthWheel.getTag();
				int dayNum = (Integer) dayWheel.getTag();
				
				if (listener != null) {					
					listener.onWheelInfoSave((provinces.get(yearNum)).name, (provinces.get(yearNum)).city.get(monthNum).name,
							(provinces.get(yearNum)).city.get(monthNum).area.get(dayNum));
				}
			}
			
		});
		
		
		wheelView.findViewById(R.id.wheel_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View parentView) {
				if (wheelWindow != null && wheelWindow.isShowing()) {
					wheelWindow.dismiss();
				}
			}
		});
		
		wheelWindow.setAnimationStyle(R.style.Animations_FadeInAndOut);
		wheelWindow.popup();
		
	}
	
	/**
	 * Returns initPos when the list is long enough, otherwise the last index. For example, size 2
	 * with initPos 3 gives 1, and an empty list gives -1.
	 */
	private static int getInitIndex(ArrayList<?> list, int initPos) {
		if (list.size() > initPos) {
			return initPos;
		}
		
		return list.size() - 1;
	}
	
}
