/*
 * One page of Task records with code, message and Pagination.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

public class TaskResult {
    public int code;
    public Pagination pagination;
    public String msg;
    public ArrayList<Task> list;
}
