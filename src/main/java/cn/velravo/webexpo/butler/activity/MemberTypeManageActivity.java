/*
 * Lists membership types (dues) and lets the user add or edit them. getList loads every dues entry
 * through DuesController, and onGetDuesList wraps the list in a ListResult with no pagination, or
 * passes null on failure. Tapping a row serializes that item to JSON and opens
 * SetMemberTypeActivity with it. The right title button opens the same screen with no extra. Both
 * launches use request code 509, and a RESULT_OK return for that code calls onRefresh.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.callback.IDuesCallback;
import cn.velravo.webexpo.controller.DuesController;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.model.ListResult;

import com.google.gson.Gson;

import java.util.ArrayList;

public class MemberTypeManageActivity extends WebExpoListActivity implements IDuesCallback {
    private DuesController mDuesController = new DuesController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会员类型管理");
        mTopView.setRightText("新增");

        mAdapter = new BaseRecyclerViewAdapter<Dues>(this, new ArrayList<Dues>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Dues dues = getItem(position);
                TextView tvTitle = holder.get(R.id.tv_title);
                TextView tvSummary = holder.get(R.id.tv_summary);
                TextView tvPrice = holder.get(R.id.tv_price);

                tvTitle.setText(dues.name);
                tvSummary.setText(dues.summary);
                // price is divided by 100 before formatting, so a stored 9900 is passed to
                // formatDouble2 as 99.0.
                tvPrice.setText("¥" + Utility.formatDouble2(dues.price/100f));
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_member_type, parent, false);
            }
        };
        // The click is bound to ll_root_container inside each row. Gson serializes Value by its
        // runtime class into the member_type string extra.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer Position, Object Value) {
                // 传递选中的会员类型
                Bundle extra = new Bundle();
                extra.putString("member_type", new Gson().toJson(Value));

                // Uses the same request code 509 as onRightClicked, so one case in
                // onActivityResult handles both.
                startActivityForResult(SetMemberTypeActivity.class, extra, 509);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getList() {
        mDuesController.getDuesList();
    }

    @Override
    public void onRightClicked(View v) {
        // No extra is passed here, unlike the row click, so the target screen gets no existing
        // member type.
        startActivityForResult(SetMemberTypeActivity.class, 509);
    }

    @Override
    public void onGetDuesList(boolean success, ArrayList<Dues> duesList, String message) {
        if (success) {
            ListResult listResult = new ListResult();
            listResult.list = duesList;
            // The dues list comes back unpaged, so pagination is left null.
            listResult.pagination = null;
            onGetListResult(listResult);
        } else {
            onGetListResult(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断如果没有东西，则直接结束
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 509:
                onRefresh();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
