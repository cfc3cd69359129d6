/*
 * Serializable holder for one polygon vertex: a picture id, the coordinate strings LX, LY and LZ,
 * a hall id, and an order string that BoothmapActivity sorts vertices by.
 */
package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

public class BoothLocationBean implements Serializable {

    public String picId;


    public String LX;

    public String LY;

    public String LZ;

    public String HallID;
    public String iOrder;



    @Override
    public String toString() {
        return "BoothLocationBean [picId=" + picId + ", LX=" + LX + ", LY=" + LY + ", LZ=" + LZ + ", HallID="
                + HallID + ", iOrder=" + iOrder + "]";
    }

}
