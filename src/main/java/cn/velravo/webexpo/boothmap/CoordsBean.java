/*
 * Serializable record for one booth on the hall map: up to six corner points, booth and hall
 * numbers and company names. handleCoords fills corners one to four, the booth number and the
 * names, and the map draws each booth from corners one and three.
 */
package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

public class CoordsBean implements Serializable {
    int one_x;
    int one_y;
    int two_x;
    int two_y;
    int three_x;
    int three_y;
    int four_x;
    int four_y;
    int five_x;
    int five_y;
    int six_x;
    int six_y;
    String BoothNo, companyName,HallNo;
    /**
     * When several companies share a booth number, companySName holds all their short names joined
     * by "\n".
     */
    public String companySName,companyEName,companySEName;


    @Override
    public String toString() {
        return "CoordsBean [one_x=" + one_x + ", one_y=" + one_y + ", two_x="
                + two_x + ", two_y=" + two_y + ", three_x=" + three_x
                + ", three_y=" + three_y + ", four_x=" + four_x + ", four_y="
                + four_y + ", five_x=" + five_x + ", five_y=" + five_y
                + ", six_x=" + six_x + ", six_y=" + six_y + ", BoothNo="
                + BoothNo + ", companyName=" + companyName + ", HallNo="
                + HallNo + ", companySName=" + companySName + ", companyEName="
                + companyEName + ", companySEName=" + companySEName + "]";
    }

}
