/*
 * Reads a single FileExhibitionBean from an XML response, taking Result and FilePath from start
 * tags by attribute name.
 */
package cn.velravo.webexpo.boothmap;

import android.util.Xml;

import com.jalvonex.common.net.GetParseDataResult;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class FileExhibitionPullParser implements GetParseDataResult{

	FileExhibitionBean mExhibitionBean;
	@Override
	public Object getParseData(String result) throws Exception {

		XmlPullParser parser = Xml.newPullParser();
		
		parser.setInput(new StringReader(result));
		
		int eventCode = parser.getEventType();
		
				while (eventCode != XmlPullParser.END_DOCUMENT) {
					
					switch (eventCode) {
					case XmlPullParser.START_DOCUMENT:
						mExhibitionBean = new FileExhibitionBean();
						
						break;
					case XmlPullParser.START_TAG:
						// This runs for every start tag, so the last tag wins. For example, a root
						// with Result 1 and FilePath x that wraps a child tag lacking both
						// attributes ends with both fields null.
						mExhibitionBean.Result 		= parser.getAttributeValue(null, "Result");
						mExhibitionBean.FilePath 	= parser.getAttributeValue(null, "FilePath");
						break;
					}
					eventCode = parser.next();
					
				}
		
		return mExhibitionBean;
	}

}
