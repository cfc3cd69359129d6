package cn.velravo.webexpo.model;

import java.io.Serializable;

import network.user.model.Gps;

/**
 * 团体信息
 */
public class Company implements Serializable {
	public long id;
	public long orgid;
	public long cuid;
	public String fullname; //公司全称
	public String abbrname; //公司简称
	public int type; //公司类别
	public String summary; //公司介绍
	public int status; //状态
	public long ctime; //创建时间
	public long mtime; //修改时间
	public String countrycode; //国家
	/**
	 * Province, city and county ids are longs here but ints in EventItem, so copying between them
	 * narrows.
	 */
	public long province; //省
	public long city; //市
	public long county; //地区
	public String street; //地址
	public String zipcode; //邮编
	public String cert; //认证类型
	public String i18n; //业务范围
	public String telephone; //电话号码
	public String fax; //传真
	public String email; //邮箱
	public String urlsite; //公司网址
	public String content; //详细内容原文
	public String logo;//头像id
	public String logourl;//头像
	public String filelogo;//文件id
	public String address; //详细地址
	public String credential; //证书
	public long source; //认证来源
	public Gps gps;

	/**
	 * An explicit no-argument constructor that sets nothing.
	 */
	public Company() {
		
	}
}
