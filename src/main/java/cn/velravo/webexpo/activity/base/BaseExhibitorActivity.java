package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * Base activity for exhibitor screens. It owns an ExhibitorController that reports back to itself
 * and gives all eight IExhibitorCallback methods empty bodies, so subclasses override only the
 * responses they use.
 */
public class BaseExhibitorActivity extends WebExpoActivity implements IExhibitorCallback {

  /**
   * Created during field initialization with this as context and callback target.
   */
  protected ExhibitorController mExhibitorController = new ExhibitorController(this, this);

  @Override
  public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> exhibitorList, Pagination pagination, String msg) {

  }

  @Override
  public void onApplyExhibitor(boolean success, Exhibitor exhibitor, String msg) {

  }

  @Override
  public void onSearchExhibitor(boolean success, ArrayList<Exhibitor> exhibitorList, Pagination pagination, String msg) {

  }

  @Override
  public void onGetExhibitorContactList(boolean success, ArrayList<Person> contactList, String msg) {

  }

  @Override
  public void onSetExhibitorContact(boolean success, String msg) {

  }

  @Override
  public void onRemoveExhibitorContact(boolean success, String msg) {

  }

  @Override
  public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> receptionList, Pagination pagination, String msg) {

  }

  @Override
  public void onAddExhibitorReception(boolean success, String id, Person person, String msg) {

  }
}
