/*
 * Shows the current event's products next to a side list of product types read from a string-array
 * resource. Tapping a type moves the highlight, clears the product list and requests products
 * again. Paging follows the same cycle as the other list screens: onRefresh or onLoadMore calls
 * getProductList, and onGetProductList advances mStart, appends rows without duplicates and
 * switches between the list and the empty notice. The search and other product callbacks do
 * nothing here.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;

import java.util.ArrayList;
import java.util.Arrays;

import network.user.model.Pagination;

public class ProductListOldActivity extends BaseListActivity implements IProductCallback {

    /**
     * Found in initViews and may be null when the layout has no such view, which the adapter setup
     * checks.
     */
    ListView lvProductType;
    TextView tvNoContent;

    protected ProductController mProductController = new ProductController(this, this);
    /**
     * Passed unchanged as the fourth argument of each page request; a subclass can change it
     * because the field is protected.
     */
    protected int mIsRcmd = -1;
    /**
     * Index of the highlighted type; it starts at 0, which matches mWord taking the first type.
     */
    private int mIndustrySelectedPosition;
    private String mWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_list_old);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.product));

        lvProductType = (ListView) findViewById(R.id.lv_product_type);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);

        // The flag is handed to ProductAdapter when it is built.
        if (this instanceof ProductListOldActivity) mIsGridView = false;
        else mIsGridView = true;
        mAdapter = new ProductAdapter(this, mIsGridView);

        // The type labels come from resources, and the first one is selected at start.
        String[] productType = getResources().getStringArray(R.array.product_list);
        mWord = productType[0];
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(this, Arrays.asList(productType)) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused, and a new one is inflated only when none is
                // offered.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.adapter_item_product_type, parent, false);
                }

                String type = getItem(position);

                TextView tv = ViewHolder.get(convertView, R.id.tv_product_name);
                tv.setText(type);
                // The selected row gets a white background and accent text, and every other row
                // gets the global background and primary text colour, so recycled rows lose any
                // old highlight.
                if (position == mIndustrySelectedPosition) {
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setBackgroundColor(getResources().getColor(R.color.global_bg));
                    tv.setTextColor(getResources().getColor(R.color.primary_text_color));
                }

                return convertView;
            }
        };
        adapter.setOnInViewClickListener(R.id.tv_product_name, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object value) {
                // Stores the new index and redraws so the highlight moves, keeps the label, then
                // clears the products before requesting again.
                mIndustrySelectedPosition = position;
                adapter.notifyDataSetChanged();
                mWord = (String) value;
                mAdapter.clear();
                getProductList();
            }
        });
        if (lvProductType != null) lvProductType.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    protected void getProductList() {
        // Nothing is requested until an event is selected; mStart is the page cursor.
        if (MainTabActivity.sEvent != null)
            mProductController.getProductList(mStart, 2, -1, mIsRcmd, MainTabActivity.sEvent.id);
    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> productArrayList, Pagination pagination, String errorMessage) {
        // Runs before the success check, so loading ends on failure too.
        onLoadfinished();

        if (success) {
            // pagination.next becomes the next cursor, and -1 means the last page, so
            // isHasLoadedAll is set.
            mStart = pagination.next;
            if (mStart == -1) isHasLoadedAll = true;
            mAdapter.addAllWithoutDuplicate(productArrayList);
        } else {
            showCustomToast(errorMessage);
        }
        // The empty check also runs after a failure; ll_product_container is used here without a
        // null check, so this layout must contain it.
        if (mAdapter.getItemCount() == 0) {
            tvNoContent = (TextView) findViewById(R.id.tv_no_content);
            tvNoContent.setText("还没有发布产品");
            tvNoContent.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_product_container).setVisibility(View.GONE);
        } else {
            tvNoContent.setVisibility(View.GONE);
            findViewById(R.id.ll_product_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets paging before requesting so the list starts from the first page.
     */
    @Override
    public void onRefresh() {
        resetLoadState();
        getProductList();
    }

    @Override
    public void onLoadMore() {
        getProductList();
    }

    /**
     * The callbacks below belong to IProductCallback and have no work on this screen.
     */
    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> productCategoryArrayList, Pagination pagination, String errorMessage) {

    }

    @Override
    public void onSetProduct(boolean success, Product product, String errorMessage) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String errorMessage) {

    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> productArrayList, String errorMessage) {
    }
}
