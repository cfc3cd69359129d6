/*
 * Plain holder of a navigation request: a destination string, a long time value and a coordinate
 * deviation, which start as null, 0 and 0.0 and are changed only through their setters.
 */
package com.qualefen.coreservice.client.actionbean;

public class NavigationBean extends BaseBean {
    private String destination;
    private long time;
    private double coordinateDeviation;

    public String getDestination() {
        return destination;
    }

    public long getTime() {
        return time;
    }


    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getCoordinateDeviation() {
        return coordinateDeviation;
    }

    public void setCoordinateDeviation(double coordinateDeviation) {
        this.coordinateDeviation = coordinateDeviation;
    }
}
