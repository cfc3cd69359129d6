/*
 * Holds a picture id, a number picNum and a list of BoothLocationBean coordinates; toString prints
 * all three.
 */
package cn.velravo.webexpo.boothmap;

import java.util.ArrayList;

public class LocationBean {
	public String picId;
	public int picNum;	
	public ArrayList<BoothLocationBean> list;
	@Override
	public String toString() {
		return "LocationBean [picId=" + picId + ", picNum=" + picNum
				+ ", list=" + list + "]";
	}
	
	
}
