/*
 * Serializable holder for the Result and FilePath values that FileExhibitionPullParser reads from
 * a response.
 */
package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

public class FileExhibitionBean implements Serializable{

	private static final long serialVersionUID = 1L;

	public String 	Result;
	public String	FilePath;
	
	@Override
	public String toString() {
		return "FileExhibitionBean [Result=" + Result + ", FilePath="
				+ FilePath + "]";
	}
}
