package cn.velravo.webexpo.model.schedule;

/**
 * A hotel stay in a guest's itinerary: check-in (fromTime) and check-out (arriveTime) in seconds
 * since the epoch, and who pays (costtype).
 */
public class Hotel extends BaseScheduleType {
    public String hotel;
    public String address;
    public String costtype;
    public long fromTime;
    public long arriveTime;
}
