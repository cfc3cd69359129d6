package cn.velravo.webexpo.butler.model;

import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.JsonElement;

import network.user.model.Person;

/**
 * A staff member of the event or of an exhibitor. The server sends exhibitor as an object keyed
 * by locale ("zh-cn", "en"); the controller splits it into exhibitor_zh and exhibitor_en.
 */
public class Worker extends Person {
    public JsonElement exhibitor;
    public Exhibitor exhibitor_zh;
    public Exhibitor exhibitor_en;
}
