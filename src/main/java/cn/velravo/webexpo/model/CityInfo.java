/*
 * All-string record of a city's coordinates, area id, time-zone fields, and names at city,
 * province, district and nation level.
 */
package cn.velravo.webexpo.model;

public class CityInfo {
    public String time;
    public String lon;
    public String lat;
    public String areaid;
    public String dst;
    public String zone_abb;
    public String time_zone;
    public String namecn;
    public String provcn;
    public String districtcn;
    public String nationcn;
}
