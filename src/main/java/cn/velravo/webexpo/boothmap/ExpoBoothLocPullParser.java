/*
 * Turns an XML string into a list of BoothLocationBean booth coordinates with a pull parser,
 * returned as an Object through GetParseDataResult. Each start tag is sorted only by its attribute
 * count, and its values are read by position.
 */
package cn.velravo.webexpo.boothmap;

import android.util.Xml;

import com.jalvonex.common.net.GetParseDataResult;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class ExpoBoothLocPullParser implements GetParseDataResult{

	
	/**
	 * Last picture id seen. It is stamped onto every later five-attribute tag until another
	 * two-attribute tag replaces it.
	 */
	private String picId; 
	private BoothLocationBean bean;
	private ArrayList<BoothLocationBean> list;
	@Override
	public Object getParseData(String result) throws Exception {
		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new StringReader(result));

		int eventCode = parser.getEventType();

		while (eventCode != XmlPullParser.END_DOCUMENT) {

			switch (eventCode) {
			case XmlPullParser.START_DOCUMENT:
				list = new ArrayList<BoothLocationBean>();
				break;
			case XmlPullParser.START_TAG:
				// 两个属性的标签给出图片编号，五个属性的标签是一个展位坐标
				if(parser.getAttributeCount() == 2){
					picId = parser.getAttributeValue(0)	;
				}
				if (parser.getAttributeCount() == 5) {
					bean = new BoothLocationBean();
					bean.picId = this.picId;
					bean.LX = parser.getAttributeValue(0);
					bean.LY = parser.getAttributeValue(1);
					bean.LZ = parser.getAttributeValue(2);
					bean.HallID = parser.getAttributeValue(3);
					bean.iOrder = parser.getAttributeValue(4);
					list.add(bean);
				}
								
				break;
			}
			eventCode = parser.next();

		}

		// Empty when no start tag has exactly five attributes.
		return list;
		
	}

}
