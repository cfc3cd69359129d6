package com.jalvonex.exhibition.login;

import android.util.Xml;

import cn.velravo.webexpo.butler.model.LoginModule;

import com.jalvonex.common.net.GetParseDataResult;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the legacy server's reply to its Login method into a LoginModule (parse_configuration.xml
 * names it for that class). The account is the first element carrying a userId attribute, e.g.
 * &lt;Login userId="12" token="..." expoId="3" ExpoNameCn="..." ExpoNameEn="..."/&gt;; without
 * one the result is null.
 */
public class LoginPullParser implements GetParseDataResult {

    @Override
    public Object getParseData(String source) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(source));
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.getAttributeValue(null, "userId") != null) {
                LoginModule login = new LoginModule();
                login.userId = parser.getAttributeValue(null, "userId");
                login.token = parser.getAttributeValue(null, "token");
                login.expoId = parser.getAttributeValue(null, "expoId");
                login.ExpoNameCn = parser.getAttributeValue(null, "ExpoNameCn");
                login.ExpoNameEn = parser.getAttributeValue(null, "ExpoNameEn");
                return login;
            }
            event = parser.next();
        }
        return null;
    }
}
