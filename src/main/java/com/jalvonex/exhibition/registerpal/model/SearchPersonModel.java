/*
 * Person search result holding an id and a company.
 */
package com.jalvonex.exhibition.registerpal.model;

/**
 * 参会者
 * 
 */
public class SearchPersonModel {
	/**
	 * id
	 */
	public String personId;
	/**
	 * 公司
	 */
	public String company;
	
	@Override
	public String toString() {
		// Readable form used for logging and debugging.
		return "SearchPersonModel [personId=" + personId + ", company="
				+ company + "]";
	}
	
}
