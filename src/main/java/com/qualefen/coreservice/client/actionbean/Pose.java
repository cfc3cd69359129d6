/*
 * Holds a planar position and heading, stamped once with the wall-clock time in milliseconds when
 * it is constructed; equality and distance look only at the coordinates.
 */
package com.qualefen.coreservice.client.actionbean;

/**
 * 位置信息
 */
public class Pose {
    private float px;
    private float py;
    private float theta;
    private final long time = System.currentTimeMillis();

    public float getX() {
        return px;
    }

    public float getY() {
        return py;
    }

    public float getTheta() {
        return theta;
    }

    public long getTime() {
        return time;
    }

    public void setX(float px) {
        this.px = px;
    }

    public void setY(float py) {
        this.py = py;
    }

    public void setTheta(float theta) {
        this.theta = theta;
    }

    @Override
    public String toString() {
        return "x=" + px + "  y=" + py + " theta=" + theta;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares x, y and theta exactly with ==, ignoring time, so two poses taken at different
        // moments can be equal.
        if (obj == null || !(obj instanceof Pose)) {
            return false;
        }

        Pose p = (Pose) obj;
        return px == p.getX() && py == p.getY() && theta== p.theta;
    }

    /**
     * Straight-line distance in the x-y plane, ignoring theta; from (0,0) to (3,4) it gives 5. A
     * null argument returns Double.MAX_VALUE, so it never wins a nearest-pose comparison.
     */
    public double getDistance(Pose v2){
        if (v2 == null){
            return Double.MAX_VALUE;
        }
        return Math.sqrt(Math.pow((double) v2.getX() - getX(),2) + Math.pow((double) v2.getY() - getY(),2));
    }
}
