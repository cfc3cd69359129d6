/*
 * Lists service orders in an alphabet-indexed RecyclerView, using the same row layout as booth
 * orders, and opens the exhibitor detail screen for a tapped row. The click handler set in the
 * constructor serializes the tapped item to JSON under "order". It adds order_type 2 so the detail
 * screen can tell this is a service order, then starts that screen for a result. bindView fills
 * logo, company name, prefixed order number, summary, the single salesperson, status and creation
 * time.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.butler.activity.ExhibitorInfoActivity;
import cn.velravo.webexpo.butler.model.ServiceOrder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import network.user.util.NetworkUtils;

public class OrderServiceAdapter extends AlphabetAdapter<ServiceOrder> {

    /**
     * Used during binding to reach the order_status string array.
     */
    private BaseActivity mActivity;

    public OrderServiceAdapter(final BaseActivity context, List<ServiceOrder> data, boolean alphabet) {
        super(context, data, alphabet);
        mActivity = context;
        setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Bundle bundle = new Bundle();
                String sales = new Gson().toJson(values);
                bundle.putString("order", sales);
                // 2: service order
                bundle.putInt("order_type", 2);
                // Started for a result with request code 404, so the caller's result handling has
                // to check for that same code.
                context.startActivityForResult(ExhibitorInfoActivity.class, bundle, 404);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        ServiceOrder item = getItem(position);
        ImageView iv_company_logo = holder.get(R.id.iv_company_logo);
        TextView tv_sn = holder.get(R.id.tv_sn);
        TextView tv_company_name = holder.get(R.id.tv_company_name);
        TextView tv_booth_type = holder.get(R.id.tv_booth_type);
        TextView tv_sales_person = holder.get(R.id.tv_sales_person);
        TextView tv_order_status = holder.get(R.id.tv_order_status);
        TextView tv_create_time = holder.get(R.id.tv_create_time);

        NetworkUtils.displayPictureWithoutResize(item.company.logourl, R.drawable.exhibition_logo, iv_company_logo);
        tv_company_name.setText(item.company.fullname);
        tv_sn.setText("订单号: " + item.sn);
        tv_booth_type.setText(item.summary);

        // A service order carries one sales object rather than a list. When it is null the view is
        // hidden, so a recycled row does not show a stale name.
        if (item.sales != null) {
            tv_sales_person.setText("销售员: " + item.sales.fullname);
            tv_sales_person.setVisibility(View.VISIBLE);
        } else {
            tv_sales_person.setVisibility(View.GONE);
        }

        // Status -1 and -2 have fixed labels. Other values index R.array.order_status directly, so
        // status 2 shows the array's third entry.
        switch (item.status) {
            case -1:
                tv_order_status.setText("退展");
                break;
            case -2:
                tv_order_status.setText("取消订单");
                break;
            default:
                tv_order_status.setText("订单状态:" + mActivity.getResources().getStringArray(R.array.order_status)[item.status]);
                break;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // ctime is in seconds and is scaled by 1000 to the milliseconds the formatter takes; for
        // example, 60 becomes 60000.
        tv_create_time.setText("创建时间：" + Utility.getDateTimeByMillisecond(item.ctime * 1000, format));
    }

    @Override
    public View createView(ViewGroup parent, int viewype) {
        // Reuses the booth-order row layout, so both adapters look up the same view ids.
        return mInflater.inflate(R.layout.adapter_item_order_exhibitor, parent, false);
    }
}
