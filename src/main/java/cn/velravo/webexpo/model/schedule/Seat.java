package cn.velravo.webexpo.model.schedule;

/**
 * A seat at an event: table or row (seatline) and number (seatnum). fromTime is in seconds since
 * the epoch.
 */
public class Seat extends BaseScheduleType {
    public long eventid;
    public String eventname;
    public String address;
    public int seatline;
    public int seatnum;
    public long fromTime;
}
