/*
 * Task record with public fields only. id is a boxed Long that stays null until set, checked
 * defaults to false, memo is an int, and uids starts as an empty list.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

public class Task {
    public Long id;
    public boolean checked;

    public long orgid;
    public long uid;
    public String title;
    public String summary;
    public ArrayList<String> results;
    public int flag;
    public List<Long> targets;
    public int memo;
    public List<?> attachs;
    public int source;
    public int level;
    public int type;
    public int status;
    public String duetime;
    public List<String> tags;
    public long cuid;
    public long mtime;
    public long ctime;
    public int order;
    public int numtodo;

    public Person person;
    public List<Long> uids = new ArrayList<>();
}
