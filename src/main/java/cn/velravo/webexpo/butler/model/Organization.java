package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

/**
 * An organisation (community, project) the organiser works for.
 */
public class Organization implements Serializable {
    public long id;
    public String fullname;
    public String abbrname;
    public String logourl;
}
