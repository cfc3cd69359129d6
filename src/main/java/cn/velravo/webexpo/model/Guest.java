/*
 * Guest response: result code and message, a qr string, an avatar url, and both event ids and
 * EventItem entries.
 */
package cn.velravo.webexpo.model;

import java.util.List;

public class Guest {
    /**
     * code : 1
     * qr : <qr-code>
     * eventids : []
     * msg : ok
     */

    public int code;
    public String qr;
    public String avatarurl;
    public String msg;
    public List<Long> eventids;
    public List<EventItem> eventlist;
}
