package com.jalvonex.common.net;

/**
 * One entry of parse_configuration.xml: a result class and the GetParseDataResult that parses
 * replies into it (both fully qualified class names).
 */
public class ParseModule {

    public String moduleClass;

    public String parseClass;
}
