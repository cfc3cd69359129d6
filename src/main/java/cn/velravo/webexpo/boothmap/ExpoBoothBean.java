/*
 * Base holder for a booth-map entry; Type names its kind.
 */
package cn.velravo.webexpo.boothmap;

public class ExpoBoothBean {
	

	//展台位置类型
	public String 		Type;
	
	
	@Override
	public String toString() {
		return "ExpoBoothBean [Type=" + Type + "]";
	}
	
}
