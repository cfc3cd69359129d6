/*
 * Serializable entry for one country; all four fields are strings.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;

/**
 * 	国家列表
 *
 */
public class Country implements Serializable{
	public String countryNameEn;//国家英文名
	public String countryNameCn;//国家中文名
	public String countryCode;//国家编码
	public String internationalCode;//国际电话区号
}
