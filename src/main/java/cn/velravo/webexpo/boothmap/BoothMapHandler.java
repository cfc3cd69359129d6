/*
 * Parses booth XML text into a list of BoothMapModule records with an XmlPullParser. Every start
 * tag becomes one record, whatever its element name. Each record is filled from its BoothID,
 * HallNo, BoothNo, company name, size and location attributes; end tags and text are skipped. The
 * list is created on the start-document event and returned after its size is logged.
 */
package cn.velravo.webexpo.boothmap;

import android.util.Xml;

import com.jalvonex.common.log.APPLOG;
import com.jalvonex.common.net.GetParseDataResult;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class BoothMapHandler implements GetParseDataResult {

    /**
     * Rebuilt at START_DOCUMENT on each getParseData call, so a reused handler returns a fresh
     * list for every parse.
     */
    ArrayList<BoothMapModule> list;
    BoothMapModule boothmapmodule = null;
    int entryIndex = 0;
    @Override
    public Object getParseData(String time) throws Exception {
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(new StringReader(time));
        int event = pullParser.getEventType();
        while(event != XmlPullParser.END_DOCUMENT){
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    list = new ArrayList<BoothMapModule>();
                    break;
                case XmlPullParser.START_TAG:
                    boothmapmodule = new BoothMapModule();
                    // getAttributeValue returns null for any attribute the tag lacks, so missing
                    // fields stay null instead of causing a failure.
                    boothmapmodule.BoothID = pullParser.getAttributeValue(null, "BoothID");
                    boothmapmodule.HallNo = pullParser.getAttributeValue(null, "HallNo");
                    boothmapmodule.BoothNo = pullParser.getAttributeValue(null, "BoothNo");
                    boothmapmodule.CompanySName = pullParser.getAttributeValue(null, "CompanySName");
                    boothmapmodule.CompanySEName = pullParser.getAttributeValue(null, "CompanySEName");
                    boothmapmodule.CompanyName = pullParser.getAttributeValue(null, "CompanyName");
                    boothmapmodule.CompanyEName = pullParser.getAttributeValue(null, "CompanyEName");
                    boothmapmodule.BoothWidth = pullParser.getAttributeValue(null, "BoothWidth");
                    boothmapmodule.BoothLength = pullParser.getAttributeValue(null, "BoothLength");
                    boothmapmodule.BoothLocation = pullParser.getAttributeValue(null, "BoothLocation");

                    if (boothmapmodule != null) {
                        list.add(boothmapmodule);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;
            }
            event = pullParser.next();
        }
        APPLOG.log("size = " +list.size());
        return list;
    }
}
