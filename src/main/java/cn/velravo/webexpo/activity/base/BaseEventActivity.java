/*
 * Base activity that adds event callbacks on top of QR decoding. It holds an EventController wired
 * to itself and gives all nine IEventCallback methods empty bodies. Subclasses override only the
 * responses they need.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

public class BaseEventActivity extends BaseQRDecodeActivity implements IEventCallback {

  /**
   * Built during field initialization with this as both context and callback, so the controller's
   * responses arrive in the methods below.
   */
  protected EventController mBaseEventController = new EventController(this, this);

  @Override
  public void onGetEventList(boolean success, EventBean eventList, String msgError) {

  }

  @Override
  public void onCreateOrModifyEvent(boolean success, EventItem event, String error) {

  }

  @Override
  public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String error) {

  }

  @Override
  public void onGetEventDetail(boolean success, EventItem event, String error) {

  }

  @Override
  public void onGetEventParticipantList(boolean success, EventParticipantBean eventPeople, String error) {

  }

  @Override
  public void onParticipantEvent(boolean success, String message) {

  }

  @Override
  public void onPublishEvent(boolean success, String error) {

  }

  @Override
  public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String error) {

  }

  @Override
  public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> eventUserAuthList, String error) {

  }
}
