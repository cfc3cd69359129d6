/*
 * Shows products as list rows with a cover picture, name with brand, price and summary, and opens
 * the product detail screen when a row's root container is tapped. The adapter starts with an
 * empty list, and the base adapter supplies the items later. On a tap, the click handler passes
 * the tapped item on as JSON.
 */
package cn.velravo.webexpo.assistant.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ProductDetailActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class ProductAdapter extends BaseRecyclerViewAdapter<Product> {

    public ProductAdapter(final BaseActivity activity) {
        super(activity, new ArrayList<Product>());

        // The tapped row's data item is serialized with Gson under the "product" key, so the
        // detail activity must parse that same JSON shape.
        setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object data) {

                Bundle bundle = new Bundle();
                bundle.putString("product", new Gson().toJson(data));
                activity.startActivity(ProductDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Product product = getItem(position);

        ImageView ivPic = (ImageView) holder.get(R.id.iv_picture);
        TextView tvProductName = (TextView) holder.get(R.id.tv_product_name);
        TextView tvPrice = (TextView) holder.get(R.id.tv_price);
        TextView tvSummary = (TextView) holder.get(R.id.tv_summary);

        NetworkUtils.displayPicture(product.coverurl, ivPic);
        // price is stored in cents
        tvPrice.setText("￥" + product.price / 100L);
        tvProductName.setText(product.name + " " + product.brand);

        tvSummary.setText(product.summary);
    }

    @Override
    public View createView(ViewGroup viewGroup, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_product_list, viewGroup, false);
    }
}
