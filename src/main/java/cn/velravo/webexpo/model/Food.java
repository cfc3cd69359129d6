/*
 * Serializable product record whose equality depends only on id.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.List;

public class Food implements Serializable {
    public long id;
    public long orgid;
    public long ctime;
    public long cuid;
    public long mtime;

    public String title;
    public String summary;
    public long cateid;

    public String cover;
    public List<String> coverurl;

    public long poiid;
    public String catename;
    public int status;
    public int marketprice;
    public int saleprice;
    public String pcs;
    public int stock;
    public int count;
    public int order;
    public List<String> tags;

    /**
     * Equal only to an object of exactly the Food class with the same id. Prices, stock and the
     * other fields are ignored, and a subclass instance never matches.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!object.getClass().equals(this.getClass())) {
            return false;
        }

        Food entity = (Food) object;

        return this.id == entity.id;
    }

}
