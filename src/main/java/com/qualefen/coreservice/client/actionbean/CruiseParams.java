/*
 * Holds the settings of one cruise: a route of Pose values, the index of the start point, the
 * indices of docking points, and three limits with defaults (0.5, 1000 and 20 * 1000 = 20000).
 * pointRange and dockingTime have no setters here.
 */
package com.qualefen.coreservice.client.actionbean;

import java.util.ArrayList;
import java.util.List;

public class CruiseParams extends BaseBean {

    /*
    * 巡航计划最小偏差，单位米
    * */
    private double pointRange=0.5;

    /*
    * 巡航计划路线
    * */
    private List<Pose> route;
    /*
    * 开始点的下标
    * */
    private int startPoint;

    /*
    * 充电点的列表，可以多个
    * */
    private List<Integer> dockingPoints;

    /*
    * 单点充电等待超时时间
    * */
    private long dockingTime=1000;

    /*
    * 单点避障超时时间
    * */
    private long avoidTime=20*1000;


    public List<Pose> getRoute() {
        return route;
    }

    public void setRoute(List<Pose> route) {
        this.route = route;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public List<Integer> getDockingPoints() {
        // Creates and stores an empty list on first read, so this never returns null and items a
        // caller adds to the returned list stay in the bean; after setDockingPoints(null) the next
        // read makes a fresh empty list.
        if(dockingPoints==null){
            dockingPoints=new ArrayList<>();
        }
        return dockingPoints;
    }

    public void setDockingPoints(List<Integer> dockingPoints) {
        this.dockingPoints = dockingPoints;
    }

    public double getPointRange() {
        return pointRange;
    }

    public long getDockingTime() {
        return dockingTime;
    }

    public long getAvoidTime() {
        return avoidTime;
    }

    public void setAvoidTime(long avoidTime) {
        this.avoidTime = avoidTime;
    }
}
