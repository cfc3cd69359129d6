package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

public class ToDoResult {
    /**
     * One page of to-do entries, with pagination.
     */
    public Pagination pagination;
    public ArrayList<ToDo> list;
}
