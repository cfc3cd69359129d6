package cn.velravo.webexpo.model.schedule;

/**
 * A train journey in a guest's itinerary. Times are in seconds since the epoch.
 */
public class Train extends BaseScheduleType {
    public String train_no;
    public String from;
    public String to;
    public long fromTime;
    public long arriveTime;
}
