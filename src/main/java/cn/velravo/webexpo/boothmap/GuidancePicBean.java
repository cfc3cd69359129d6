/*
 * Guidance-picture entry of the booth map, filled by ExpoBoothPullParser from a tag's second to
 * fourth attributes in field order.
 */
package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

public class GuidancePicBean extends ExpoBoothBean implements Serializable{
	
	public String FileID;
	public String FileDesc;
	public String PicPath;
	@Override
	public String toString() {
		return "GuidancePicBean [Type=" + Type + ", FileID=" + FileID
				+ ", FileDesc=" + FileDesc + ", PicPath=" + PicPath + "]";
	}
	
}
