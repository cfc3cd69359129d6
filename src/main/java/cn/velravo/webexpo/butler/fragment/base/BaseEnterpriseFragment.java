/*
 * Gives enterprise list screens a shared base that takes every exhibitor and event result callback
 * with an empty body. A subclass overrides only the callbacks whose results it uses, and the rest
 * are dropped. Each callback reports a success flag, a parsed model where one exists, and the raw
 * JSON.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.pattern.fragment.BaseListFragment;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

/**
 * Abstract, so it is only created through its subclasses.
 */
public abstract class BaseEnterpriseFragment extends BaseListFragment
        implements IExhibitorCallback, IEventCallback {

    @Override
    public void onGetEventDetail(boolean success, EventItem detail, String baseJson) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean detail, String baseJson) {

    }

    @Override
    public void onApplyExhibitor(boolean success, Exhibitor detail, String baseJson) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> detail, String baseJson) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> detail, String baseJson) {

    }

    @Override
    public void onParticipantEvent(boolean success, String baseJson) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem detail, String baseJson) {

    }
}
