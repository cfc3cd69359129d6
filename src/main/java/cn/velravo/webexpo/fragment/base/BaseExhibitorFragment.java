/*
 * Base for fragments that use ExhibitorController. It makes a controller that reports back to this
 * fragment, and every IExhibitorCallback method does nothing, so a subclass overrides only the
 * responses it handles.
 */
package cn.velravo.webexpo.fragment.base;

import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.fragment.WebExpoFragment;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

public class BaseExhibitorFragment extends WebExpoFragment implements IExhibitorCallback{
    /**
     * Results of calls made through this controller come back through the empty callbacks below.
     */
    protected ExhibitorController mExhibitorController = new ExhibitorController(mActivity, this);




    @Override
    public void onAddExhibitorReception(boolean isSuccess, String companyid, Person receptionPerson, String message) {

    }

    @Override
    public void onGetExhibitorReceptionList(boolean isSuccess, ArrayList<Person> receptionPersoList, Pagination pagination, String message) {

    }

    @Override
    public void onApplyExhibitor(boolean isSuccess, Exhibitor exhibitor, String message) {

    }

    @Override
    public void onGetExhibitorList(boolean isSuccess, ArrayList<Exhibitor> exhibitorList, Pagination pagination, String message) {

    }

    @Override
    public void onGetExhibitorContactList(boolean isSuccess, ArrayList<Person> exhibitorContactList, String message) {

    }

    @Override
    public void onSetExhibitorContact(boolean isSuccess, String message) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean isSuccess, String message) {

    }

    @Override
    public void onSearchExhibitor(boolean isSuccess, ArrayList<Exhibitor> exhibitorList, Pagination pagination, String message) {

    }

}
