/*
 * Base for fragments that use EventController. It makes a controller that reports back to this
 * fragment, and it gives empty versions of every IEventCallback method, so a subclass overrides
 * only the results it needs.
 */
package cn.velravo.webexpo.fragment.base;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.fragment.WebExpoFragment;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

/**
 * description : 展会相关Fragment
 */
public class BaseEventFragment extends WebExpoFragment implements IEventCallback {
    /**
     * Requests made through this controller return their results through the callback methods
     * below.
     */
    protected EventController mBaseEventController = new EventController(mActivity, this);

    /**
     * Each callback is empty; results a subclass does not override are dropped.
     */
    @Override
    public void onGetUserEventList(boolean isSuccess, ArrayList<EventItem> eventList, String message) {

    }

    @Override
    public void onGetUserEventAuth(boolean isSuccess, ArrayList<Exhibitor> companyList, String message) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean isSuccess, EventItem event, String message) {

    }

    @Override
    public void onGetEventList(boolean isSuccess, EventBean eventBean, String message) {

    }

    @Override
    public void onGetEventDetail(boolean isSuccess, EventItem eventItem, String message) {

    }

    @Override
    public void onPublishEvent(boolean isSuccess, String message) {

    }

    @Override
    public void onGetEventFileList(boolean isSuccess, ArrayList<EventFile> fileList, String message) {

    }

    @Override
    public void onParticipantEvent(boolean isSuccess, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean isSuccess, EventParticipantBean eventParticipantBean, String message) {

    }


}
