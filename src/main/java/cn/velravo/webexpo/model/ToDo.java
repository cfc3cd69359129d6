/*
 * To-do entry linking a user to a target that may come as raw JSON (targeter), a parsed customer,
 * or person. getTargeterId and getCustomerTargeter check these in that order, falling back to uid
 * or person. getExhibitorTargeter parses targeter once and caches it in mExhibitor. Equality needs
 * the same tid and non-null targeters with equal ids.
 */
package cn.velravo.webexpo.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import network.user.model.Person;

/**
 * 待办
 */
public class ToDo {
    public long tid; // 展览日程编号-从控制台获取
    public long uid; // 用户编号
    public long target; // 考察对象编号
    public String memo; // 用户备注
    public int result; // 考察结果
    public int flag; // 系统标记（创建90、签到91、完成92）
    public int order; // 结果排序
    public int level; // 结果推荐级
    public List<String> tags; // 结果收集标签，以U+200BZWJ字符隔开。
    public int orgid; // 创建组织编号
    public long cuid; // 创建用户编号
    public long mtime; // 修改日期
    public long ctime; // 创建日期
    public int source; // 签到来源
    public int status; // 状态：0-无效、1-有效
    public long duetime; // 签到时间
    public JsonElement targeter; // 考察对象
    public Person customer; // 考察对象
    public Person person; // 考察对象
    public Exhibitor mExhibitor;

    /**
     * Reads the id key of targeter. A targeter that is not a JSON object, or that lacks id, throws
     * instead of falling through.
     */
    public long getTargeterId() {
        if (targeter != null) {
            JsonObject entity = targeter.getAsJsonObject();
            return entity.get("id").getAsLong();
        } else if (customer != null) {
            return customer.id;
        }
        return uid;
    }

    public Exhibitor getExhibitorTargeter() {
        if (mExhibitor == null) {
            // Parses only while mExhibitor is null, so later changes to targeter are not
            // reflected. A null targeter gives null from Gson, and parsing repeats on each call.
            mExhibitor = new Gson().fromJson(targeter, Exhibitor.class);
        }
        return mExhibitor;
    }

    public Person getCustomerTargeter() {
        if (targeter != null) {
            // Builds a new Person from targeter on every call; nothing is cached.
            Person customer = new Gson().fromJson(targeter, Person.class);
            return customer;
        } else if (this.customer != null) {
            return this.customer;
        }
        return this.person;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!object.getClass().equals(this.getClass())) {
            return false;
        }

        ToDo todo = (ToDo) object;

        return todo.tid == tid
                && targeter != null
                && todo.targeter != null
                && (todo.getTargeterId() == getTargeterId());
    }
}
