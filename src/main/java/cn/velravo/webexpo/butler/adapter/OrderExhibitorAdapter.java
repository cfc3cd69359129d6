/*
 * Shows booth orders as rows of an alphabet-indexed RecyclerView and opens the exhibitor detail
 * screen when a row is tapped. The constructor registers one click handler on each row's root
 * container. That handler serializes the tapped item with Gson and passes it under the key
 * "order". createView inflates the row layout, and bindView fills it from the BoothOrder at the
 * given position: logo, company name, order number, summary, first salesperson, status and
 * creation time.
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
import cn.velravo.webexpo.butler.model.BoothOrder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import network.user.util.NetworkUtils;

public class OrderExhibitorAdapter extends AlphabetAdapter<BoothOrder> {

    /**
     * Kept so bindView can read the order_status string array from the activity's resources.
     */
    private BaseActivity mActivity;

    public OrderExhibitorAdapter(final BaseActivity context, List<BoothOrder> data, boolean alphabet) {
        super(context, data, alphabet);
        mActivity = context;
        setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Bundle bundle = new Bundle();
                String sales = new Gson().toJson(values);
                bundle.putString("order", sales);
                context.startActivity(ExhibitorInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        BoothOrder item = getItem(position);
        ImageView iv_company_logo = holder.get(R.id.iv_company_logo);
        TextView tv_sn = holder.get(R.id.tv_sn);
        TextView tv_company_name = holder.get(R.id.tv_company_name);
        TextView tv_booth_type = holder.get(R.id.tv_booth_type);
        TextView tv_sales_person = holder.get(R.id.tv_sales_person);
        TextView tv_order_status = holder.get(R.id.tv_order_status);
        TextView tv_create_time = holder.get(R.id.tv_create_time);

        NetworkUtils.displayPictureWithoutResize(item.company.logourl, R.drawable.exhibition_logo, iv_company_logo);
        tv_company_name.setText(item.company.fullname);
        tv_sn.setText(item.sn);
        tv_booth_type.setText(item.summary);

        // Only the first salesperson is shown. A null or empty list sets the view to GONE, so a
        // recycled row does not keep showing the previous item's name.
        if (item.saleList != null && item.saleList.size() > 0) {
            tv_sales_person.setText(item.saleList.get(0).fullname);
            tv_sales_person.setVisibility(View.VISIBLE);
        } else {
            tv_sales_person.setVisibility(View.GONE);
        }

        // The two negative codes get fixed labels. Any other status is used directly as an index
        // into R.array.order_status, so status 0 shows the array's first entry.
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
        // ctime holds seconds, and multiplying by the long literal 1000 turns it into milliseconds
        // in long arithmetic. For example, 5 becomes 5000 ms, which is then formatted as
        // yyyy-MM-dd HH:mm:ss.
        tv_create_time.setText("创建时间：" + Utility.getDateTimeByMillisecond(item.ctime * 1000l, format));
    }

    @Override
    public View createView(ViewGroup parent, int viewype) {
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        return mInflater.inflate(R.layout.adapter_item_order_exhibitor, parent, false);
    }
}
