/*
 * Shows a two-pane product browser: a list of top-level categories loaded through the product
 * controller, and beside it either the selected category's subcategories in a grid or, when the
 * flavor check holds, that category's products in a two-column recycler. Tapping a category moves
 * the highlight, empties both right-hand adapters and refills one of them. Product replies are
 * cached by category id and shown only if they belong to the category still selected. With the
 * selecting extra, tapping a subcategory returns its id and name to the caller instead of opening
 * its product list.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseProductActivity;
import cn.velravo.webexpo.adapter.ProductAdapter;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Pagination;

public class ProductCategoryListActivity extends BaseProductActivity {

    public static final int REQUEST_CODE_SELECT_PRODUCT_CATEGORY = 555;

    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.lv_product_type)
    ListView lvProductType;

    @BindView(R.id.grid_view)
    GridView gridView;

    @BindView(R.id.ll_product_container)
    LinearLayout llProductContainer;

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;


    private BaseListAdapter<ProductCategory> mCategoryAdapter;
    private BaseListAdapter<ProductCategory> mCategoryDetailAdapter;
    private ProductAdapter mProductAdapter;

    /**
     * Category whose content the right pane shows. It is set to the first category on load and
     * replaced on each tap, and getProducts reads its id, so it must be set before any fetch.
     */
    private ProductCategory mCurrentCategory;
    /**
     * Per-category product cache keyed by category id. Only non-empty replies are stored, so a
     * category that returned nothing is fetched again on every tap.
     */
    private HashMap<Long, ArrayList<Product>> mProductMap = new HashMap<>();
    private boolean mIsSelecting;
    /**
     * Row drawn as selected in the category list. It starts at 0, which matches the first category
     * chosen after loading.
     */
    private int mIndustrySelectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_product_category_list);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.product));


        mIsSelecting = getIntent().getBooleanExtra("is_selecting", false);


        mCategoryAdapter = new BaseListAdapter<ProductCategory>(this, new ArrayList<>()) {
            @Override
            public View bindView(int position, View v, ViewGroup parent) {

                if (v == null) {
                    v = getLayoutInflater().inflate(R.layout.adapter_item_product_type, parent, false);
                }

                ProductCategory category = getItem(position);

                TextView tv = ViewHolder.get(v, R.id.tv_product_name);
                tv.setText(category.name);

                // The selected row gets a white background and accent text, and every other row
                // the page background, so the selection stands out.
                if (position == mIndustrySelectedPosition) {
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setBackgroundColor(getResources().getColor(R.color.global_bg));
                    tv.setTextColor(getResources().getColor(R.color.primary_text_color));
                }

                return v;
            }
        };
        mCategoryAdapter.setOnInViewClickListener(R.id.tv_product_name, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View v2, Integer position, Object values) {
                mCurrentCategory = (ProductCategory) values;

                mIndustrySelectedPosition = position;
                mCategoryAdapter.notifyDataSetChanged();

                // Both right-hand adapters are emptied first so the previous category's content
                // never lingers, whichever one is refilled.
                mCategoryDetailAdapter.clear();
                mProductAdapter.clear();
                if (isShowProductDirectly()) {
                    // A missing entry means no non-empty reply has arrived for this id yet, so a
                    // request is made. Otherwise the cached list is shown at once.
                    if (mProductMap.get(mCurrentCategory.id) == null) {
                        getProducts();
                    } else {
                        mProductAdapter.addAllWithoutDuplicate(mProductMap.get(mCurrentCategory.id));
                    }
                } else {
                    mCategoryDetailAdapter.addAll(mCategoryAdapter.getItem(position).children);
                }
            }
        });
        lvProductType.setAdapter(mCategoryAdapter);


        mCategoryDetailAdapter = new BaseListAdapter<ProductCategory>(this, new ArrayList<>()) {
            @Override
            public View bindView(int position, View v, ViewGroup parent) {
                if (v == null) {
                    v = mInflater.inflate(R.layout.list_item_product_category, parent, false);
                }

                ProductCategory category = getItem(position);

                TextView tv = ViewHolder.get(v, R.id.tag_item);
                tv.setText(category.name);

                return v;
            }
        };

        mCategoryDetailAdapter.setOnInViewClickListener(R.id.tag_item, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View v2, Integer position, Object values) {
                // In selection mode the chosen subcategory's id and name go back as an OK result
                // and the screen closes.
                if (mIsSelecting) {
                    Intent intent = new Intent();
                    ProductCategory category = (ProductCategory) values;
                    intent.putExtra("category_id", category.id);
                    intent.putExtra("category_name", category.name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("category", (ProductCategory) values);
                    startActivity(ProductListActivity.class, bundle);
                }
            }
        });
        gridView.setAdapter(mCategoryDetailAdapter);


        mProductAdapter = new ProductAdapter(this, true);
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        rvProduct.setAdapter(mProductAdapter);


        // Only the direct-product flavor swaps the subcategory grid for the product recycler.
        // Otherwise the layout's own visibility is kept.
        if (isShowProductDirectly()) {
            gridView.setVisibility(View.GONE);
            rvProduct.setVisibility(View.VISIBLE);
        }
    }

    private void getProducts() {
        // Requests products for the current event and current category. The reply is handled in
        // onGetProductList.
        mProductController.getProductList(0, 4, -1L, -1,
                MainTabActivity.sEvent.id, mCurrentCategory.id);
    }


    /**
     * Whether the current build flavor lists products directly instead of subcategories.
     */
    private boolean isShowProductDirectly() {
        return Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN;
    }

    @Override
    protected void initEvents() {
        super.initEvents();


        // Category loading starts once events are set up, and the result arrives in
        // onGetProductCategoryList.
        mProductController.getProductCategoryList();
    }

    @Override
    public void onGetProductCategoryList(boolean result, ArrayList<ProductCategory> category, Pagination pagination, String message) {
        if (result) {

            mCategoryAdapter.clear();
            mCategoryAdapter.addAll(category);

            // The first category becomes current, matching the row highlighted by default, and its
            // products are requested in the direct-product flavor.
            if (category.size() > 0) {
                mCurrentCategory = category.get(0);
                if (isShowProductDirectly()) {
                    getProducts();
                }
            }
            LogUtil.d("sam productCategories size:" + category.size());
            if(category != null) {

                if (category.size() > 0) {
                    // The first category's subcategories fill the grid at startup in either
                    // flavor.
                    mCategoryDetailAdapter.addAll(category.get(0).children);
                }
            }
        } else {
            // On failure only the message is shown, and the lists keep their previous content.
            showCustomToast(message);
        }
    }

    @Override
    public void onGetProductList(boolean result, ArrayList<Product> products, Pagination pagination, String message) {
        if (result) {
            if (products == null || products.size() == 0) {
                return;
            }

            // The whole reply is filed under the category id of its first product, replacing any
            // earlier list for that id.
            mProductMap.put(products.get(0).cateid, products);

            // A reply for a category the user has since left is only cached. For example, if the
            // user taps A and then taps B before A's products return, A's list is stored but B's
            // pane is untouched.
            if (mCurrentCategory != null && mCurrentCategory.id == products.get(0).cateid) {
                mProductAdapter.clear();
                mProductAdapter.addAllWithoutDuplicate(products);
            }
        }
    }

}
