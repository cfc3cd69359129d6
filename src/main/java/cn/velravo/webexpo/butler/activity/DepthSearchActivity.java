/*
 * Lets the user search the people of an expo's exhibitors by keyword and add one as a contact. The
 * keyboard's search action calls searchActors, which sends a GET request with values stored in
 * MDataAccess and refills the list adapter from the reply. A row's add button sends that row's
 * bean to RoledexController, and the result comes back through onSetRoledex as a toast; the other
 * IRoledexCallback results are ignored.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Roledex;

import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.http.async.RequestParams;
import com.jalvonex.common.net.ErrorModule;
import com.jalvonex.common.net.HttpResponse;
import com.jalvonex.common.net.RequestDataHandler;
import com.jalvonex.exhibition.favorites.CompanyFavBean;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * Searches the exhibitors' people of the bound expo account (the legacy expo server) by keyword;
 * "添加" keeps a found person as a contact.
 */
public class DepthSearchActivity extends WebExpoActivity implements IRoledexCallback {

    private ExtendEditText search;
    private ListView lvResult;
    private TextView tvNoContent;

    /**
     * Holds the rows of the latest search; each successful reply replaces its contents.
     */
    private BaseListAdapter<CompanyFavBean> mAdapter;
    /**
     * Gets this activity twice; the activity implements IRoledexCallback, so the controller's
     * results arrive in the on... methods below.
     */
    private RoledexController mRoledexController = new RoledexController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_depth_search);
    }

    @Override
    protected void initViews() {
        super.initViews();
        search = (ExtendEditText) findViewById(R.id.search);
        lvResult = (ListView) findViewById(R.id.lv_result);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        setTitle("深度搜索");

        mAdapter = new BaseListAdapter<CompanyFavBean>(this, new ArrayList<CompanyFavBean>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the list offers one, and inflates a new row only
                // otherwise.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_depth_search, parent, false);
                }
                CompanyFavBean bean = getItem(position);
                ((TextView) ViewHolder.get(convertView, R.id.tv_name)).setText(bean.CName);
                ((TextView) ViewHolder.get(convertView, R.id.tv_company)).setText(
                        TextUtils.isEmpty(bean.Rank) ? bean.CompanyName : bean.CompanyName + " " + bean.Rank);
                return convertView;
            }
        };
        // Runs when a row's tv_add view is tapped; values is cast to CompanyFavBean and wrapped in
        // a Roledex before it is sent.
        mAdapter.setOnInViewClickListener(R.id.tv_add, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                mRoledexController.setUserRoledex(0, new Roledex((CompanyFavBean) values));
            }
        });
        lvResult.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false, so the text
                // view keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    // Empty or whitespace-only input only shows a toast, and no request is sent.
                    if (TextUtils.isEmpty(keyword)) {
                        showCustomToast("请输入关键字");
                    } else {
                        // Hides the keyboard so that the result list underneath can be seen.
                        Utility.hideSoftInput(DepthSearchActivity.this);
                        searchActors(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The first page of the expo's exhibitor people matching the keyword, with the bound
     * account's credentials.
     */
    private void searchActors(String keyword) {
        RequestParams params = new RequestParams();
        // The four stored values are read again on every search, so a change to the stored account
        // takes effect on the next query.
        params.put("pageUserID", MDataAccess.getStringValueByKey("UserId"));
        params.put("pageToken", MDataAccess.getStringValueByKey("Token"));
        params.put("License", MDataAccess.getStringValueByKey("License"));
        params.put("ExpoID", MDataAccess.getStringValueByKey("ExpoId"));
        params.put("KeyWord", keyword);
        // Asks only for page 1 with up to 50 rows; nothing here loads more matches.
        params.put("PageNo", "1");
        params.put("PageNum", "50");
        // The Method string names the remote call, and the reply is parsed as CompanyFavBean.
        params.put("Method", "ExpoInterface;WebExpoTecInterface.ExpoInterface;GetActorList");
        new HttpResponse(this).get(CompanyFavBean.class, params, new RequestDataHandler() {
            @Override
            public void onSuccess(Object result) {
                // Cleared first so rows from an earlier search never mix with new ones. A reply
                // that is not an ArrayList leaves the list empty.
                mAdapter.clear();
                if (result instanceof ArrayList) {
                    mAdapter.addAll((ArrayList<CompanyFavBean>) result);
                }
                // The empty-state text shows whenever no rows remain, including after a reply that
                // is not a list.
                tvNoContent.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(ErrorModule error) {
                // On failure the previous results stay on screen, and only the error message is
                // shown.
                showCustomToast(error.errMsg);
            }
        });
    }

    @Override
    public void onSetRoledex(boolean success, Roledex data, String errorMsg) {
        // Both outcomes end in a toast; on failure it shows the message passed back with the
        // result.
        showCustomToast(success ? "已添加到人脉" : errorMsg);
    }

    /**
     * This and the remaining callbacks are required by IRoledexCallback, and they do nothing on
     * this screen.
     */
    @Override
    public void onGetRoledexList(boolean success, ArrayList<Roledex> data, String errorMsg) {
    }

    @Override
    public void onGetUserList(boolean success, ArrayList<Profile> data, Pagination pagination, String errorMsg) {
    }

    @Override
    public void onUpdateBusinessCard(boolean success, Roledex data, String errorMsg) {
    }

    @Override
    public void onDeleteRoledex(boolean success, String errorMsg) {
    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> data, Pagination pagination, String errorMsg) {
    }

    @Override
    public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> data, String errorMsg) {
    }
}
