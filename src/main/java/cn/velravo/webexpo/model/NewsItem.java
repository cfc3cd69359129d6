package cn.velravo.webexpo.model;

import java.util.ArrayList;

public class NewsItem {
    /**
     * id : 9
     * orgid : 1
     * ctime : 1505971454000
     * cuid : 1
     * mtime : 1506071672000
     * title : herotest_title
     * type : 0
     * summary : herotest_summary
     * content :
     * tags : []
     * cover : init/lily/Jlily.png
     * coverurl : http://media.example/init/lily/Jlily.png
     * sliders : []
     * status : 1
     * subtitle : herotest_subtitle
     * isrcmd : 1
     * linkurl : herotest_linkurl
     * authoravatarurl : herotest_authoravatarurl
     * authorname : herotest_authorname
     * authortitle : herotest_authortitle
     * authorcorp : herotest_authorcorp
     * i18n :
     */

    public long id;
    public long orgid;
    public long ctime;
    public long cuid;
    public long mtime;
    public String title;
    public int type;
    public String summary;
    /**
     * Starts empty rather than null, matching the blank content in the sample.
     */
    public String content = "";
    public String cover;
    public String coverurl;
    public ArrayList<String> sliders;
    public ArrayList<String> sliderurls;
    public int status;
    public String subtitle;
    public int isrcmd;
    public String linkurl;
    public String authoravatarurl;
    public String authorname;
    public String authortitle;
    public String authorcorp;
    public String i18n;
    public ArrayList<String> tags;

    /**
     * News items are equal by id only, and only within the exact same class.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!object.getClass().equals(this.getClass())) {
            return false;
        }

        NewsItem story = (NewsItem) object;

        return this.id == story.id;
    }
}
