/*
 * One page of friends: a Person list with its Pagination data.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 朋友
 */
public class FriendBean {
    public ArrayList<Person> list;
    public Pagination pagination;
}
