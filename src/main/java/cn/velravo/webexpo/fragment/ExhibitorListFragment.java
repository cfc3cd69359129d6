/*
 * Lists the exhibitors of one event in a single request with no paging. The layout is inflated and
 * bound, then the fragment delegates to the base search fragment. initViews works out the event id
 * and whether the alphabet index is used, then builds the controller and adapter. onRefresh asks
 * the controller for the whole list. The controller answers through onGetExhibitorList, which
 * shows the total and replaces the adapter contents. The A–Z grouping (filledData) is applied only
 * when showAlphabet() is true.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.ExhibitorAdapter;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment;
import cn.velravo.webexpo.model.Exhibitor;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;

public class ExhibitorListFragment extends BaseExhibitorSearchFragment implements IExhibitorCallback {
    private ExhibitorController mExhibitorController;
    /**
     * -1 means no event id was given. initViews then replaces it with the id of
     * MainTabActivity.sEvent.
     */
    private long mEventId = -1;
    /**
     * Defaults to true, so an instance created without arguments shows the alphabet index.
     */
    private boolean mShowAlphabet = true;

    public static ExhibitorListFragment newInstance(long eventId) {
        return newInstance(eventId, true);
    }

    /**
     * Arguments go into the Bundle, so they survive the fragment being recreated. They are read
     * back in initViews, not here.
     */
    public static ExhibitorListFragment newInstance(long eventId, boolean showAlphabet) {
        ExhibitorListFragment fragment = new ExhibitorListFragment();
        Bundle args = new Bundle();
        args.putLong("event_id", eventId);
        args.putBoolean("show_alphabet", showAlphabet);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_total_counts)
    TextView tvTotalCounts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_exhibitor_list, container, false);
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // In the BUTLER app style the top bar's right-hand text becomes a share-link label. Other
        // styles leave it unchanged.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            mActivity.mTopView.setRightText("分享链接");
        }

        if (getArguments() != null) {
            mEventId = getArguments().getLong("event_id", -1);
            mShowAlphabet = getArguments().getBoolean("show_alphabet", true);
        }

        // Covers both a missing argument Bundle and an explicit -1. Either way the list falls back
        // to the globally held current event, so MainTabActivity.sEvent must be set by then.
        if (mEventId == -1) {
            mEventId = MainTabActivity.sEvent.id;
        }

        mExhibitorController = new ExhibitorController(mActivity, this);
        // The adapter starts empty and is filled only by onGetExhibitorList. showAlphabet() is
        // passed in so the adapter's grouping matches the sidebar.
        mAdapter = new ExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), showAlphabet());
        // Hides the right_letter index bar when there is no alphabet grouping.
        if (!showAlphabet()) {
            findViewById(R.id.right_letter).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Only the BUTLER style can turn the alphabet off. For example, BUTLER with showAlphabet=false
     * gives false, so the sidebar is hidden and filledData is skipped. Any other style gives true
     * even when false was passed in.
     */
    private boolean showAlphabet() {
        return mShowAlphabet || (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER);
    }

    @Override
    public void onApplyExhibitor(boolean isSuccess, Exhibitor exhibitor, String message) {
    }

    @Override
    public void onGetExhibitorList(boolean isSuccess, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {
        onLoadfinished();
        // Set on failure too: the whole list comes in one response, so load-more must never
        // trigger.
        isHasLoadedAll = true;
        LogUtil.d("zhengzj onGetExhibitorList success: " + isSuccess);
        if (isSuccess) {
            // The count comes from pagination.total, not from the list size. A total of 12 shows
            // "共12家". This line assumes pagination is non-null whenever isSuccess is true.
            tvTotalCounts.setText("共" + pagination.total + "家");
            LogUtil.d("zhengzj onGetExhibitorList pagination: " + pagination.total);
            mExhibitors = exhibitors;
            // clear() followed by addAllWithoutDuplicate() replaces the list instead of appending.
            // A refresh therefore never shows the same exhibitors twice.
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(exhibitors);
            if (showAlphabet()) {
                filledData();
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onRefresh() {
        resetLoadState();
        // Requests the full list for mEventId, passing -1 for the other two arguments.
        mExhibitorController.getExhibitorList(mEventId, -1, -1);
    }
}
