/*
 * Parses an XML string into one list of booth-map entries that mixes HallPicBean and
 * GuidancePicBean under their shared ExpoBoothBean type. A start tag counts only when it has more
 * than two attributes and its first value is HallPic or GuidancePic; other tags are skipped.
 * Callers tell entries apart by Type or by class.
 */
package cn.velravo.webexpo.boothmap;

import android.util.Xml;

import com.jalvonex.common.net.GetParseDataResult;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class ExpoBoothPullParser implements GetParseDataResult{

	private ExpoBoothBean bean;
	private HallPicBean hallbean;
	private GuidancePicBean guibean;
	private ArrayList<ExpoBoothBean> list;
	@Override
	public Object getParseData(String result) throws Exception {
		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new StringReader(result));

		int eventCode = parser.getEventType();

		while (eventCode != XmlPullParser.END_DOCUMENT) {

			switch (eventCode) {
			case XmlPullParser.START_DOCUMENT:
				// The list is created fresh on each call, so each result holds only this
				// document's entries.
				list = new ArrayList<ExpoBoothBean>();
				break;
			case XmlPullParser.START_TAG:
				// Values are read by position, so a HallPic tag needs five attributes and a
				// GuidancePic tag needs four, in field order.
				if (parser.getAttributeCount() > 2) {
					String pareson = parser.getAttributeValue(0);
					if ("HallPic".equals(pareson)) {
						hallbean = new HallPicBean();
						hallbean.Type = parser.getAttributeValue(0);
						hallbean.HallID = parser.getAttributeValue(1);
						hallbean.HallCName = parser.getAttributeValue(2);
						hallbean.HallEName = parser.getAttributeValue(3);
						hallbean.picPath = parser.getAttributeValue(4);
						if (hallbean != null) {
							list.add(hallbean);
						}
					}else if ("GuidancePic".equals(pareson)) {
						guibean = new GuidancePicBean();
						guibean.Type = parser.getAttributeValue(0);
						guibean.FileID = parser.getAttributeValue(1);
						guibean.FileDesc = parser.getAttributeValue(2);
						guibean.PicPath = parser.getAttributeValue(3);
						if (guibean != null) {
							list.add(guibean);
						}
					}
				}
				break;
			}
			eventCode = parser.next();

		}
		
		return list;
	}

}
