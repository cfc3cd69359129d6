/*
 * Turns an XML string into a list of company favourite beans. The parser walks every event of the
 * document: the list is created at the document start, and each start tag becomes a new bean
 * filled from its attributes. A bean is kept only when it has a CompanyName attribute, so wrapper
 * elements without one are dropped. The list and the current bean are instance fields, so each
 * call replaces them and one instance should not parse two strings at once.
 */
package com.jalvonex.exhibition.favorites;

import android.util.Xml;

import com.jalvonex.common.net.GetParseDataResult;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CompanyFavPullParser implements GetParseDataResult
{
	/**
	 * Result of the latest parse, created afresh at START_DOCUMENT.
	 */
	ArrayList<CompanyFavBean> list;
	/**
	 * Bean for the start tag being read; replaced at every start tag.
	 */
	CompanyFavBean companyFavBean = null;
	
	public Object getParseData(String xmlStr) throws Exception 
	{
		XmlPullParser pullParser=Xml.newPullParser();
		pullParser.setInput(new StringReader(xmlStr));
		
		// A new pull parser reports START_DOCUMENT first, so the loop always creates the list
		// before any start tag adds to it.
		int event=pullParser.getEventType();
		while(event!=XmlPullParser.END_DOCUMENT)
		{
			switch(event)
			{
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<CompanyFavBean>();
					break;
				case XmlPullParser.START_TAG:
				    // Every element, at any depth, gets a bean, and any attribute it lacks leaves
				    // that field null.
				    companyFavBean = new CompanyFavBean();  
				    companyFavBean.PersonID = pullParser.getAttributeValue(null, "PersonID");
				    companyFavBean.PersonCode = pullParser.getAttributeValue(null, "PersonCode"); 
				    companyFavBean.CName = pullParser.getAttributeValue(null, "CName"); 
				    companyFavBean.EName = pullParser.getAttributeValue(null, "EName"); 
				    companyFavBean.Rank = pullParser.getAttributeValue(null, "Rank"); 
				    companyFavBean.RankEn = pullParser.getAttributeValue(null, "RankEn"); 
				    companyFavBean.PersonLevel = pullParser.getAttributeValue(null, "PersonLevel"); 
				    companyFavBean.Source = pullParser.getAttributeValue(null, "Source"); 
				    companyFavBean.CompanyName = pullParser.getAttributeValue(null, "CompanyName"); 
				    companyFavBean.CompanyEName = pullParser.getAttributeValue(null, "CompanyEName"); 
				    companyFavBean.CompanyProvince = pullParser.getAttributeValue(null, "CompanyProvince"); 
				    companyFavBean.CompanyCity = pullParser.getAttributeValue(null, "CompanyCity"); 
				    companyFavBean.Mobile = pullParser.getAttributeValue(null, "Mobile"); 
				    companyFavBean.QQ = pullParser.getAttributeValue(null, "QQ"); 
				    companyFavBean.fileCard = pullParser.getAttributeValue(null, "fileCard"); 
				    companyFavBean.filePhoto = pullParser.getAttributeValue(null, "filePhoto"); 
				    companyFavBean.CompanyAddress = pullParser.getAttributeValue(null, "CompanyAddress"); 
				    companyFavBean.CompanyZip = pullParser.getAttributeValue(null, "CompanyZip"); 
				    companyFavBean.Addline1 = pullParser.getAttributeValue(null, "Addline1"); 
				    companyFavBean.Addline2 = pullParser.getAttributeValue(null, "Addline2"); 
				    companyFavBean.Addline3 = pullParser.getAttributeValue(null, "Addline3"); 
				    companyFavBean.Email = pullParser.getAttributeValue(null, "Email"); 
				    companyFavBean.TelCode = pullParser.getAttributeValue(null, "TelCode"); 
				    companyFavBean.FaxCode = pullParser.getAttributeValue(null, "FaxCode");
				    companyFavBean.CompanyWebUrl = pullParser.getAttributeValue(null, "CompanyWebUrl");
				    // The attribute is spelled "CompanyPy" while the field is CompanyPY, so a
				    // rename must change the string, not just the field.
				    companyFavBean.CompanyPY = pullParser.getAttributeValue(null, "CompanyPy");
				    companyFavBean.Country = pullParser.getAttributeValue(null, "Country");
				    companyFavBean.HeadCountry = pullParser.getAttributeValue(null, "HeadCountry");
				    companyFavBean.BoothNo = pullParser.getAttributeValue(null, "BoothNo");
				    companyFavBean.Description = pullParser.getAttributeValue(null, "Description");
				    companyFavBean.ActorLogo = pullParser.getAttributeValue(null, "ActorLogo");
				    companyFavBean.CompanyID = pullParser.getAttributeValue(null, "CompanyID");
				    companyFavBean.CompanyTel = pullParser.getAttributeValue(null, "CompanyTel");
				    companyFavBean.CompanyFax = pullParser.getAttributeValue(null, "CompanyFax");
				    companyFavBean.SourceCode = pullParser.getAttributeValue(null, "SourceCode");
				    companyFavBean.QueryNo = pullParser.getAttributeValue(null, "QueryNo");
				        
				    // This filter decides which elements count as records; for example,
				    // <root><Item CompanyName="A"/><Item/></root> yields a list of one bean.
				    if(companyFavBean.CompanyName != null)    
	                {    
				    	list.add(companyFavBean);    
	                }      
					break;
				case XmlPullParser.END_TAG:
					break;
			}
			event=pullParser.next();	
		}
		
		// With no matching elements the list comes back empty, not null.
		return list;
	}

}
