/*
 * Serializable record of one event, with nested sub-events in eventlist, guests, attendees and
 * tickets; equality depends only on class and id.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Gps;

/**
 * 活动信息表
 */
public class EventItem implements Serializable {
	/**
	 * Starts at -1, so any two instances whose id was never set compare equal.
	 */
	public long id = -1;
	public long orgid;
	public long cuid;
	public int level;//活动级别
	public int pid;//父活动ID
	public String title;//活动主题
	public String fullname;//活动全称
	public String abbrname;//活动简称
	public int type = -1;//活动类别
	public String logo;//活动头像
	public String logourl;//头像
	public String filelogo;//文件id
	public long ctime;
	public long mtime;
	public int status;
	public int projectid;
	public long opentime;//活动开始时间
	public long closetime;//活动结束时间
	public int industry;//行业类型
	public int city;//市id
	public int county;//区县id
	public String country;
	public int province;//省id
	public String address;//地址
	public int term;//展出届次
	public ArrayList<String> sliders;//广告id
	public ArrayList<String> sliderurls;//广告
	public ArrayList<Attendee> guests;//嘉宾
	public String summary;//内容简述
	public String content;//内容
	public String path;//活动文档地址
	/**
	 * Sub-events use this same type, so events can nest to any depth.
	 */
	public ArrayList<EventItem> eventlist;
	public String i18n;//中文字段
	public int needpay;//是否需要付费
	public String shareurl;
	public ArrayList<Admission.Ticket> ticketlist;
	public String memo;
	/**
	 * Java serialization of an instance also needs Attendee, Admission.Ticket and Gps to be
	 * Serializable, or writing it throws NotSerializableException.
	 */
	public ArrayList<Attendee> attendeelist;
	public Gps gps;
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Comparing getClass means an EventItem never equals an instance of a subclass, even with
		// the same id.
		if (!obj.getClass().equals(getClass())) {
			return false;
		}
		EventItem item = (EventItem)obj;
		// Only id is compared: two items with id 42 but different titles are equal.
		if (this.id == item.id) {
			return true;
		}
		return false;
	}
}
