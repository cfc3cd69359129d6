/*
 * Shows a paged list of admission records for the profile and event held in MainTabActivity's
 * static fields. A refresh resets the paging state and then fetches; loading more fetches from the
 * current mStart. Both requests go through AdmissionController, which answers in
 * onGetAdmissionList. That callback advances mStart to the server's next offset and marks the list
 * complete when next is -1. It then merges the items into the adapter and toggles the empty label.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.view.View;

import cn.velravo.webexpo.butler.adapter.AdmissionAdapter;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

public class MyAdmissionsActivity extends BaseListActivity implements IAdmissionCallback {

    private AdmissionController mAdmissionController = new AdmissionController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mUseDefaultLayout = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("入场凭证");
        // The adapter starts empty and receives the profile and event that are current at this
        // moment.
        mAdapter = new AdmissionAdapter(this,
                MainTabActivity.sProfile,
                new ArrayList<Admission>(),
                MainTabActivity.sEvent);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        // Paging state is reset first, because getAdmissionList sends whatever mStart currently
        // holds.
        resetLoadState();
        getAdmissionList();
    }

    @Override
    public void onLoadMore() {
        getAdmissionList();
    }

    private void getAdmissionList() {
        // MainTabActivity.sEvent and sProfile must already be set here, because their ids are
        // dereferenced for every request.
        mAdmissionController.getAdmissionList(mStart, MainTabActivity.sEvent.id, MainTabActivity.sProfile.id);
    }

    @Override
    public void onGetAdmissionList(boolean result, List<Admission> admissionsList, Pagination page, String tips) {
        // The loading indicator is ended whether the request succeeded or failed.
        onLoadfinished();
        if (result) {
            // For example, if next is 20, the following load asks from offset 20; if next is -1,
            // no further pages are expected.
            mStart = page.next;
            if (mStart == -1) {
                isHasLoadedAll = true;
            }
            // Items already in the adapter are not added again, so an overlapping page does not
            // create duplicate rows.
            mAdapter.addAllWithoutDuplicate(admissionsList);
            // The empty label is updated only on success; after a failure it keeps its previous
            // visibility.
            if (mAdapter.getItemCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(tips);
        }
    }

    @Override
    public void onCreateAdmission(boolean result, Admission admission, String tips) {

    }

    @Override
    public void onRegisterAdmission(boolean result, Admission admission, String tips) {
    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean result, Admission admission, String tips) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean result, Admission admission, String tips) {

    }

}
