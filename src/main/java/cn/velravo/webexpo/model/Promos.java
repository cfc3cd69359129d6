/*
 * Serializable promotion code record whose equality depends only on id. ticketids starts as an
 * empty list, and msg carries a status label.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Promos implements Serializable {
    public long id;
    public long ctime;
    public long cuid;
    public long mtime;
    public String title;
    public String scode;
    public String code;
    public String memo;
    public long discount;
    public int status;
    public long maxnum;
    public long usenum;
    public long effecttime;
    public long expiretime;

    public List<Long> ticketids = new ArrayList<>();

    // 自定义，状态
    /**
     PromotionNotYet, // 未开始
     PromotionExpired, // 已过期
     PromotionUsedup, // 已用完
     PromotionAvailable, // 可用
     **/
    public String msg;

    /**
     * Matches only an object of exactly the Promos class with the same id. Code, discount and
     * usage counts play no part.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!object.getClass().equals(this.getClass())) {
            return false;
        }

        Promos es = (Promos) object;

        return this.id == es.id;
    }
}
