package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;

import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

/**
 * Base of the screens that work on admissions (tickets) as well as orders. The results of
 * mAdmissionController arrive here and are ignored unless a subclass overrides them.
 */
public class BaseAdmissionActivity extends BaseOrderActivity implements IAdmissionCallback {

    protected AdmissionController mAdmissionController = new AdmissionController(this, this);

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> data, Pagination pagination, String errorMsg) {

    }

    @Override
    public void onCreateAdmission(boolean success, Admission data, String errorMsg) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission data, String errorMsg) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission data, String errorMsg) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission data, String errorMsg) {

    }
}
