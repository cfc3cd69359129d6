/*
 * Status and message of a lookup plus the resolved Geo location.
 */
package cn.velravo.webexpo.model;

public class WeatherGeo {
    /**
     * status : 1
     * msg : ok
     */

    public int status;
    public String msg;
    public Geo geo;
}
