/*
 * Turns a server reply into an object. It looks up the parser class registered for the requested
 * type in a class-name map loaded from the parse_configuration.xml asset, creates that parser by
 * reflection and hands it the text. The map is static and is built by the first constructor call;
 * later instances reuse it.
 */
package com.jalvonex.common.net;

import com.jalvonex.common.log.APPLOG;

import common.exhibition.application.GlobalApplication;
import common.exhibition.utils.MStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class Persister {
	private static ArrayList<ParseModule> listParseModule = null;
	private static HashMap<String, String> listClass = null;
	
	public Persister() {
		if (listParseModule == null) {
			listParseModule = parseModuleXml();
		}
		if (listClass == null) {
			// If two entries name the same model class, the later one in the list replaces the
			// earlier.
			listClass = new HashMap<String, String>();
			for (ParseModule module : listParseModule) {
				listClass.put(module.moduleClass, module.parseClass);
			}
		}
	}
	
	public Object read(Class clazz, String source) throws Exception{
		APPLOG.logv("<<<<<<<<<<<<<<<<<<<<<<< SERVER <<<<<<<<<<<<<<<<<<<<<<<");
		APPLOG.logd("response data = \t" + source);
		APPLOG.logv("------------------------------------------------------");
    
		if (listClass == null) {
			throw (new Exception("parse_configuration.xml error"));
		}
		String moduleClassName = clazz.getName();	
		// An unmapped class gives null here, so read logs the miss and returns null rather than
		// throwing.
		String parseClassName = (String) listClass.get(moduleClassName);
    
		APPLOG.log("moduleClassName== " + moduleClassName + "<--->"
				+ "parseClassName== " + parseClassName);
		if (MStringUtil.isOK(moduleClassName)
				&& MStringUtil.isOK(parseClassName)) {
			// A new parser is created on each call, and the class needs an accessible no-argument
			// constructor.
			GetParseDataResult parseClass = (GetParseDataResult) Class
					.forName(parseClassName).newInstance();
			return parseClass.getParseData(source);
		}
		APPLOG.loge("params class is null");

		return null;
	}
	

	private ArrayList<ParseModule> parseModuleXml() {
		ArrayList<ParseModule> listModule = null;
		ParseModuleXml parseModuleXml = new ParseModuleXml();
		try{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			// Any read or parse failure is printed and leaves the result null.
			sp.parse(GlobalApplication.getInstance().getResources()
					.getAssets().open("parse_configuration.xml"), parseModuleXml);
			
			listModule = parseModuleXml.getParseResult();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return listModule;
	}

}
