/*
 * Holds one location as strings. Every field is a String, including id, whose sample value is
 * numeric.
 */
package cn.velravo.webexpo.model;

public class Geo {
    /**
     * status : 1
     * msg : ok
     * geo : {"id":1039283,"level":"district","nation":"中国","province":"浙江省","city":"温州市","district":"龙湾区"}
     */

    public String id;
    public String level;
    public String nation;
    public String province;
    public String city;
    public String district;
}
