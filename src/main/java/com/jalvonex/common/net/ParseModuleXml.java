/*
 * Collects ParseModule entries while a SAX parser walks the configuration. getParseResult is meant
 * to be read after parsing ends, and it returns the very list this handler filled, in document
 * order.
 */
package com.jalvonex.common.net;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of parse_configuration.xml. Each element &lt;ParseModule moduleClass="..."
 * parseClass="..."/&gt; gives one ParseModule; other elements are skipped.
 */
public class ParseModuleXml extends DefaultHandler {

    private static final String TAG_MODULE = "ParseModule";

    private final ArrayList<ParseModule> mParseModules = new ArrayList<ParseModule>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // A parser that is not namespace aware may leave localName empty, so the qualified name is
        // used instead.
        String name = localName == null || localName.length() == 0 ? qName : localName;
        if (TAG_MODULE.equals(name)) {
            ParseModule module = new ParseModule();
            module.moduleClass = attributes.getValue("moduleClass");
            module.parseClass = attributes.getValue("parseClass");
            // An entry lacking either attribute is dropped rather than kept half filled.
            if (module.moduleClass != null && module.parseClass != null) {
                mParseModules.add(module);
            }
        }
    }

    public ArrayList<ParseModule> getParseResult() {
        return mParseModules;
    }
}
