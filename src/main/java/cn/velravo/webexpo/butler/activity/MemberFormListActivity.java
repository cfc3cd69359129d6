/*
 * Lists member applications page by page, using the list handling of BaseWebExpoListActivity.
 * Refresh and load-more both call getFormList, which requests COUNT_PER_PAGE items starting at the
 * inherited offset mStart and passes a non-null body to onGetListResult. Every error path ends
 * loading and sets isHasLoadedAll.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseWebExpoListActivity;
import cn.velravo.webexpo.butler.adapter.MemberFormAdapter;
import cn.velravo.webexpo.butler.model.MemberPerson;
import cn.velravo.webexpo.service.MemberService;
import cn.velravo.webexpo.util.BaseListResponse;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员申请列表
 */
public class MemberFormListActivity extends BaseWebExpoListActivity {
    private MemberService mMemberService = WebExpoApplication.retrofit.create(MemberService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会员申请");
        mAdapter = new MemberFormAdapter(this, new ArrayList<>());
    }

    @Override
    public void onRefresh() {
        // The base class runs first and the request reads mStart only afterwards, so the offset
        // used is whatever the base class leaves there.
        super.onRefresh();
        getFormList();
    }

    private void getFormList() {
        mMemberService.getFormMemberList(NetworkConfig.getQueryMap(), NetworkConfig.COUNT_PER_PAGE, mStart)
                .enqueue(new Callback<BaseListResponse<MemberPerson>>() {
                    @Override
                    public void onResponse(Call<BaseListResponse<MemberPerson>> call, Response<BaseListResponse<MemberPerson>> response) {

                        // Retrofit gives a null body for a non-2xx response; that case shows the
                        // error toast before ending the load.
                        BaseListResponse<MemberPerson> body = response.body();
                        if (body != null) {
                            onGetListResult(body);
                        } else {
                            WebExpoApplication.toastErrorMsg(response);
                            onLoadfinished();
                            // Set on both the error response and the network failure below, so the
                            // two are handled alike apart from the toast.
                            isHasLoadedAll = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseListResponse<MemberPerson>> call, Throwable t) {
                        // A transport failure ends loading without showing any message.
                        onLoadfinished();
                        isHasLoadedAll = true;
                    }
                });
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getFormList();
    }
}
