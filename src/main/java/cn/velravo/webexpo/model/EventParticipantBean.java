/*
 * One page of ActivityParticipantItem entries with its Pagination.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

public class EventParticipantBean {
    public ArrayList<ActivityParticipantItem> list;
    public Pagination pagination;
}
