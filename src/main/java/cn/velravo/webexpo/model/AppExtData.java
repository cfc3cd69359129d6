/*
 * Extra app settings, holding only the explore tab's name, event id and open flag.
 */
package cn.velravo.webexpo.model;

public class AppExtData {
    public ExploreTabBean explore_tab;

    public static class ExploreTabBean {
        public String name;
        public int eventid;
        /**
         * 授权开通状态
         */
        public int open;
    }
}
