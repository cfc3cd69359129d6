package cn.velravo.webexpo.model;

import java.io.Serializable;

/**
 * 	年费类别
 */
public class Dues implements Serializable {
	public int id;
	public long orgid; //服务机构ID
	public String name; //类别名称
	public String summary; //类别介绍
	public int level;//等级
	/**
	 * The price carries no currency of its own; read it together with currency.
	 */
	public int price;//价格
	public String currency;//货币
	public int cuid;//创建人
	public long ctime;//创建时间
	public long mtime;//修改时间
	public int status;
}
