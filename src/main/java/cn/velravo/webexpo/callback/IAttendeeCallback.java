/*
 * Listener for attendee requests. Every method starts with a success flag and ends with an error
 * message; all but the delete call carry a result.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public interface IAttendeeCallback {
    /**
     * Besides the attendees and Pagination, passes three totals: attender count, reviewing count
     * as a long, and guest count.
     */
    void onGetAttendeeList(boolean success, ArrayList<Attendee> data, Pagination pagination, int attenderTotal, long reviewingNum, int guestTotal, String errorMsg);

    void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> data, String errorMsg);

    void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> data, String errorMsg);

    void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> data, String errorMsg);

    void onSearchAttendee(boolean success, ArrayList<Attendee> data, Pagination pagination, String errorMsg);

    void onGetUserAttendeeList(boolean success, ArrayList<EventItem> data, String errorMsg);

    void onApplyAttendee(boolean success, Attendee data, String errorMsg);

    void onGetAttendeeDetail(boolean success, Attendee data, String errorMsg);

    void onDeleteUserAttendee(boolean success, String errorMsg);

    void onAddAttendee(boolean success, Attendee data, String errorMsg);

    /**
     * Check-in yields a Person and a counter string before the error.
     */
    void onCheckInAttendee(boolean success, Person data, String counter, String errorMsg);
}
