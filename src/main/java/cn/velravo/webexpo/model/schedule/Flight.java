package cn.velravo.webexpo.model.schedule;

/**
 * A flight in a guest's itinerary. Times are in seconds since the epoch.
 */
public class Flight extends BaseScheduleType {
    public String flightNo;
    public String from;
    public String to;
    public String airline;
    public long fromTime;
    public long arriveTime;
}
