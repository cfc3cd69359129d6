package cn.velravo.webexpo.model;

/**
 * 用户账户信息
 */
public class Account {
	/**
	 * Times are longs here, while AppInfo keeps them as ints.
	 */
	public long id;//用户id
	public long orgid;//账户id
	public int role;//用户角色
	public int status;//账户状态
	public int level;
	public long balance;//余额
	public int point;//U币总额
	public long ctime;//创建时间
	public long mtime;//修改时间
	public int source;//来源
}
