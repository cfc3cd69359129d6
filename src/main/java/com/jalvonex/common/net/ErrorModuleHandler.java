/*
 * Parses an XML error reply into an ErrorModule by walking the pull parser's events and reading
 * the Error element's Code attribute and text; any parse failure is printed and yields null.
 */
package com.jalvonex.common.net;

import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class ErrorModuleHandler implements GetParseDataResult {

	@Override
	public Object getParseData(String reposonseString) throws Exception {
		try {
			ErrorModule errorInfo = new ErrorModule();
			// 取得用于解析XML文件的实例
			XmlPullParser parser = Xml.newPullParser();
			// 为解析器设置要解析的XML数据
			parser.setInput(new StringReader(reposonseString));
			// 循环读取XML文件，从Error标签中读取错误码和错误信息
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG: {
					// Only the first attribute is checked, so Code must come first on the Error
					// tag for errCode to be set; otherwise errCode is left unset.
					if ("Error".equals(parser.getName())) {
						if ("Code".equals(parser
								.getAttributeName(0))) {
							errorInfo.errCode = Integer.parseInt(parser
									.getAttributeValue(0));
						}
						// nextText moves the parser onto the Error end tag, so the following next
						// call continues after the element.
						errorInfo.errMsg = parser.nextText();
					}
					break;
				}
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
			return errorInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
