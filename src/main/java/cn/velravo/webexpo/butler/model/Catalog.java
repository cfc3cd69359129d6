package cn.velravo.webexpo.butler.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One line of an order: a booth of a booth order, or a ticket of a ticket order. Sizes, area and
 * money are in hundredths (num 1250 is 12.5 m2).
 */
public class Catalog implements Serializable {
    public long id;
    public long orderid;
    public long eventid;
    public int status;
    public String name;
    public String memo;
    public String pcs;
    public long num;
    public int discount;
    public long deduction;

    /**
     * Booth fields: number, hall, booth type (goodid, also sent as type), area and its sizes, and
     * the exhibition area.
     */
    public String sn;
    public String hallno;
    public long goodid;
    public long type;
    public String area;
    public String length;
    public String width;
    public Long regionid;

    /**
     * A line with a server id is known by it; a booth not yet saved is known by its number in its
     * hall, so an edited copy replaces the line it came from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Catalog other = (Catalog) o;
        if (id != 0 || other.id != 0) {
            return id == other.id;
        }
        return Objects.equals(sn, other.sn) && Objects.equals(hallno, other.hallno);
    }

    @Override
    public int hashCode() {
        return id != 0 ? Objects.hashCode(id) : Objects.hash(sn, hallno);
    }
}
