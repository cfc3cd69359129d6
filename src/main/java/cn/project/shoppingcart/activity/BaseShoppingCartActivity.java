package cn.project.shoppingcart.activity;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;

import java.util.ArrayList;

/**
 * The cart screen: one row per line of the product cart with its cost, buttons to change the
 * quantity or delete the line, the total, and a settle button that calls submitOrder. The list
 * starts empty; subclasses fill mAdapter from mCart.
 */
public abstract class BaseShoppingCartActivity extends BaseActivity {

    protected Cart<Product> mCart = Cart.getInstance(Product.class);
    protected BaseListAdapter<Product> mAdapter;
    /**
     * The products on sale now, as a subclass fetched them; removeExpiredOrder checks the cart
     * against it.
     */
    protected ArrayList<Product> mProductList = new ArrayList<>();

    private TextView mTvTotalPrice;
    private TextView mTvSettlement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void initViews() {
        setTitle("购物车");
        mTvTotalPrice = (TextView) findViewById(R.id.tv_cart_total_price);
        mTvSettlement = (TextView) findViewById(R.id.tv_cart_settlement);

        mAdapter = new BaseListAdapter<Product>(this, new ArrayList<Product>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_shopping_cart, parent, false);
                }
                Product product = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_cart_product_name)).setText(product.getName());
                ((TextView) convertView.findViewById(R.id.tv_cart_product_price)).setText(
                        "¥" + Utility.formatDouble2(mCart.getCost(product).doubleValue()));
                ((TextView) convertView.findViewById(R.id.tv_cart_quantity)).setText(
                        String.valueOf(mCart.getQuantity(product)));
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.tv_cart_plus, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parent, View v, Integer position, Object values) {
                Product product = (Product) values;
                // A line holds at most the units in stock.
                if (mCart.getQuantity(product) >= product.stock) {
                    showCustomToast("库存不足");
                    return;
                }
                mCart.add(product, 1);
                onCartChanged();
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_cart_minus, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parent, View v, Integer position, Object values) {
                Product product = (Product) values;
                int quantity = mCart.getQuantity(product);
                // One unit stays; the line goes only by its delete button.
                if (quantity > 1) {
                    mCart.update(product, quantity - 1);
                    onCartChanged();
                }
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_cart_delete, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parent, View v, Integer position, Object values) {
                Product product = (Product) values;
                mCart.remove(product);
                mAdapter.remove(product);
                onCartChanged();
            }
        });

        ListView listView = (ListView) findViewById(R.id.lv_cart);
        listView.setEmptyView(findViewById(R.id.tv_cart_empty));
        listView.setAdapter(mAdapter);
        updateTotalPriceView();
    }

    @Override
    protected void initEvents() {
        mTvSettlement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cart_settlement) {
            if (mCart.getTotalQuantity() == 0) {
                showCustomToast("购物车是空的");
                return;
            }
            submitOrder();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Settles the cart; the base screen has nowhere to send it, subclasses go on to the order.
     */
    protected void submitOrder() {
    }

    private void onCartChanged() {
        mAdapter.notifyDataSetChanged();
        updateTotalPriceView();
    }

    protected void updateTotalPriceView() {
        mTvTotalPrice.setText("¥" + Utility.formatDouble2(mCart.getTotalPrice().doubleValue()));
        mTvSettlement.setText("结算(" + mCart.getTotalQuantity() + ")");
    }

    /**
     * Checks the cart against mProductList: a product no longer on sale, or sold out, leaves the
     * cart; the others take the fresh product (its price and stock) and keep their quantity. The
     * list then shows the cart.
     */
    protected void removeExpiredOrder() {
        for (Product product : mCart.getProducts()) {
            int quantity = mCart.getQuantity(product);
            mCart.remove(product);
            int index = mProductList != null ? mProductList.indexOf(product) : -1;
            if (index >= 0 && mProductList.get(index).stock > 0) {
                mCart.add(mProductList.get(index), quantity);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(new ArrayList<Product>(mCart.getProducts()));
        updateTotalPriceView();
    }
}
