/*
 * Listener for event requests. Each method opens with a success flag and ends with an error
 * message; the participate and publish results carry nothing else.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

public interface IEventCallback {
    /**
     * The event list arrives wrapped in an EventBean rather than a plain list.
     */
    void onGetEventList(boolean success, EventBean data, String errorMsg);

    void onGetEventDetail(boolean success, EventItem data, String errorMsg);

    void onGetUserEventList(boolean success, ArrayList<EventItem> data, String errorMsg);

    void onGetEventFileList(boolean success, ArrayList<EventFile> data, String errorMsg);

    void onGetEventParticipantList(boolean success, EventParticipantBean data, String errorMsg);

    void onCreateOrModifyEvent(boolean success, EventItem data, String errorMsg);

    /**
     * Event authorisation comes back as a list of Exhibitor entries.
     */
    void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> data, String errorMsg);

    void onParticipantEvent(boolean success, String errorMsg);

    void onPublishEvent(boolean success, String errorMsg);
}
