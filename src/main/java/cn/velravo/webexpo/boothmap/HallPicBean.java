/*
 * Hall-picture entry filled by ExpoBoothPullParser from a tag's second to fifth attributes in
 * field order; toString leaves out the inherited Type.
 */
package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

public class HallPicBean extends ExpoBoothBean implements Serializable{
		
	private static final long serialVersionUID = 1L;
	public String HallID;
	public String HallCName;
	public String HallEName;
	public String picPath;
	@Override
	public String toString() {
		return "HallPicBean [HallID=" + HallID + ", HallCName=" + HallCName
				+ ", HallEName=" + HallEName + ", picPath=" + picPath + "]";
	}
	
}
