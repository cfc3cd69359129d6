package com.jalvonex.common.net;

/**
 * A parser of a legacy server reply; parse_configuration.xml names the parser of each result
 * class.
 */
public interface GetParseDataResult {

    Object getParseData(String source) throws Exception;
}
