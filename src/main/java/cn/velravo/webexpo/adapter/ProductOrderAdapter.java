/*
 * Backs a ListView of the items being ordered, showing each Saleable's logo, name, cost and
 * quantity. Cost and quantity come from the shared Cart instance for Product, not from the item
 * itself, so the cart must already hold these items. The price text uses the color passed in at
 * construction.
 */
package cn.velravo.webexpo.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.Saleable;
import cn.velravo.webexpo.R;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 展品
 */
public class ProductOrderAdapter extends BaseListAdapter<Saleable> {

    private int mPriceColor;

    public ProductOrderAdapter(BaseActivity activity, ArrayList<Saleable> list, int priceColor) {
        super(activity, list);
        mPriceColor = priceColor;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Rows are reused through convertView, and only a null view is inflated fresh.
        // ViewHolder.get then looks up the child views on whichever view is used.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_item_order_submit, parent, false);
        }

        Saleable item = getItem(position);

        ImageView mIvName = (ImageView) ViewHolder.get(convertView, R.id.iv_logo);
        TextView mTvProductName = (TextView) ViewHolder.get(convertView, R.id.tv_product_name);
        TextView mTvProductCount = (TextView) ViewHolder.get(convertView, R.id.tv_product_count);
        TextView mTvProductPrice = (TextView) ViewHolder.get(convertView, R.id.tv_product_price);

        NetworkUtils.displayPicture(item.getLogoUrl(), mIvName);
        mTvProductName.setText(item.getName());
        // The cart's cost for this item is converted to double and shown after a yuan sign; unlike
        // the product list, no division by 100 is applied here.
        mTvProductPrice.setText("¥" + Utility.formatDouble2(Cart.getInstance(Product.class).getCost(item).doubleValue()));
        mTvProductPrice.setTextColor(mPriceColor);
        mTvProductCount.setText("数量: " + " " + Cart.getInstance(Product.class).getQuantity(item));

        return convertView;
    }
}
