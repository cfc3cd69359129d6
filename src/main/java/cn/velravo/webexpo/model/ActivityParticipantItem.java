/*
 * Record linking a user id to an event id, with name, phone, status and timestamps.
 */
package cn.velravo.webexpo.model;

/**
 * 活动参与者
 */
public class ActivityParticipantItem {
	public long uid;
	public long eventid;
	public String realname;
	public long cellphone;
	public int status;
	public long ctime;
	public long mtime;
}
