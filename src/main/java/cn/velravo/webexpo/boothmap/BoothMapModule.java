/*
 * Serializable record of one booth as BoothMapHandler fills it from XML attributes: ids, hall and
 * booth numbers, two forms of each company name, dimensions and location, all kept as raw strings.
 * toString lists every field for logging.
 */
package cn.velravo.webexpo.boothmap;

import java.io.Serializable;

public class BoothMapModule implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public String BoothID;
    public String HallNo;
    public String BoothNo;
    public String CompanySName;
    public String CompanySEName;
    public String CompanyName;
    public String CompanyEName;
    public String BoothWidth;
    public String BoothLength;
    public String BoothLocation;



    @Override
    public String toString() {
        return "BoothMapModule [BoothID=" + BoothID + ", HallNo=" + HallNo + ", BoothNo=" + BoothNo
                + ", CompanySName=" + CompanySName + ", CompanySEName=" + CompanySEName + ", CompanyName="
                + CompanyName + ", CompanyEName=" + CompanyEName + ", BoothWidth=" + BoothWidth + ", BoothLength="
                + BoothLength + ", BoothLocation=" + BoothLocation + "]";
    }

}
