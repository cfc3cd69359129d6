/*
 * Record of a file attached to an event: file id, URL, MIME type, name and size, plus its author's
 * name, title, company and avatar.
 */
package cn.velravo.webexpo.model;

public class EventFile {
    public long id;
    public long eventid;
    public long cuid;
    public String authorcorp;
    public String authoravatar;
    public String authoravatarurl;
    public String authorname;
    public String authortitle;
    public String fileurl;
    public String filemime;
    public String filename;
    public long filesize;
    public String fileid;
    public int status;
    public long ctime;
    public long mtime;
}
