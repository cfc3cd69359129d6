/*
 * Shows a paged list of the current event's products for the category passed in the intent, with
 * keyword search and a sub-category filter. Pull-to-load calls onRefresh or onLoadMore, which go
 * through getProductList to ProductController, and the controller answers through the
 * IProductCallback methods. A page result advances the mStart cursor, sets the title and appends
 * rows without duplicates. A search first saves the rows on screen in mOriginProductList, then
 * appends the search results, and cancel puts the saved rows back. Choosing a sub-category in the
 * filter window replaces mProductCategory and restarts paging.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.widget.FilterWindow;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkUtils;

public class ProductListActivity extends BaseListActivity implements IProductCallback {

    @BindView(R.id.mPullToLoadView) PullToLoadViewLocal mPullToLoadView;
    @BindView(R.id.search) ExtendEditText search;
    @BindView(R.id.cancel_search) TextView cancelSearch;
    @BindView(R.id.search_container) @Nullable LinearLayout searchContainer;
    @BindView(R.id.fail_notice) TextView failNotice;
    @BindView(R.id.load_failed_container) LinearLayout loadFailedContainer;
    @BindView(R.id.iv_back_top) ImageView ivBackTop;
    @BindView(R.id.tv_no_content) TextView tvNoContent;

    private ProductController mProductController = new ProductController(this, this);
    private ProductCategory mProductCategory;
    /**
     * Holds the rows that were on screen before the first search of a session, so the cancel
     * button can restore them.
     */
    protected List<Product> mOriginProductList = new ArrayList<>();
    /**
     * Set by the search action and cleared by cancel; while it is set, a later search does not
     * take a new snapshot.
     */
    public boolean mIsInSearchMode; // 搜索状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_list);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The category comes in as a Serializable extra and may be null; its id and name drive
        // page requests and the title.
        mProductCategory = (ProductCategory) getIntent().getSerializableExtra("category");
        // The filter icon appears only when the category has sub-categories, which is the same
        // test onRightClicked makes before opening the filter.
        if (mProductCategory != null && mProductCategory.children != null && mProductCategory.children.size() > 0) {
            mTopView.setRightCompoundDrawables(R.drawable.view_filter_icon, 0, 0, 0);
        }

        LogUtil.d("category:" + new Gson().toJson(mProductCategory));

        // The adapter starts empty and is filled only by the page and search callbacks.
        mAdapter = new BaseRecyclerViewAdapter<Product>(this, new ArrayList<Product>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Product product = getItem(position);

                ImageView pictureIv = holder.get(R.id.picture);
                TextView nameTv = holder.get(R.id.tv_name);
                TextView summaryTv = holder.get(R.id.tv_summary);
                TextView expoNoTv = holder.get(R.id.tv_expo_no);

                NetworkUtils.displayPicture(product.coverurl, pictureIv);
                nameTv.setText(product.name);
                summaryTv.setText(product.summary);
                expoNoTv.setText("展位号: " + product.boothid);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_product, parent, false);
            }
        };
        // A tap on a row's root view serializes that row's Product to JSON under "product" and
        // opens the detail screen with it.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer childPosition, Object model) {
                // 产品列表 -> 产品详情
                Bundle bundle = new Bundle();
                bundle.putString("product", new Gson().toJson(model));
                startActivity(ProductDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        // Nothing happens on a category without children, which matches the icon shown only in
        // that case.
        if (mProductCategory.children != null && mProductCategory.children.size() > 0) {
            FilterWindow window = new FilterWindow(this);
            window.initViews(mProductCategory.children, new FilterWindow.OnFilterClickedListener() {
                @Override
                public void onFilterClicked(ProductCategory selectedCategory) {
                    // The chosen sub-category replaces the current one, so its id is used in the
                    // next requests and its name in the title, and onRefresh starts paging again
                    // from the beginning.
                    mProductCategory = selectedCategory;
                    onRefresh();
                }
            });
            // The filter window drops down from the search container.
            window.dropDown(findViewById(R.id.search_container), 0);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Cancel leaves search mode, rebuilds the list from the snapshot, hides the keyboard and
        // the cancel button, and empties the query.
        findViewById(R.id.cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsInSearchMode = false;
                mAdapter.clear();
                mAdapter.addAllWithoutDuplicate(mOriginProductList);
                Utility.hideSoftInput(ProductListActivity.this);
                findViewById(R.id.cancel_search).setVisibility(View.GONE);
                search.setText("");
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The snapshot is taken only on the first search, so a second search does not
                    // save the first search's results as the original list.
                    if (!mIsInSearchMode) mOriginProductList = new ArrayList<>(mAdapter.getList());
                    mIsInSearchMode = true;
                    resetLoadState();
                    findViewById(R.id.cancel_search).setVisibility(View.VISIBLE);
                    // Sends the current event's id and the typed text; the results arrive in
                    // onSearchProduct.
                    mProductController.searchProduct(MainTabActivity.sEvent.id, v.getText().toString(), 2);
                    // Returning true consumes the search key; every other editor action returns
                    // false and is left to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Nothing is requested until an event is selected; mStart is the page cursor and the category
     * id filters the products.
     */
    protected void getProductList() {
        if (MainTabActivity.sEvent != null)
            mProductController.getProductList(mStart, 4, -1, -1, MainTabActivity.sEvent.id, mProductCategory.id);
    }

    @Override
    public void onRefresh() {
        // The load state is reset before the request so paging starts again from the first page.
        resetLoadState();
        getProductList();
    }

    @Override
    public void onLoadMore() {
        getProductList();
    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> productArrayList, String errorMessage) {
        if (success) {
            // Search results are appended with addAll, unlike page results, which are
            // deduplicated.
            mAdapter.addAll(productArrayList);
        } else {
            showCustomToast(errorMessage);
        }
    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> productArrayList, Pagination pagination, String errorMessage) {
        // onLoadfinished runs before the success check, so the loading state ends on both success
        // and failure.
        onLoadfinished();

        if (success) {
            if (mProductCategory != null) {
                mTopView.mTitleView.setSingleLine(false);
                mTopView.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Multi-line title at 13dp, for example a category named "Lamps" with total 12
                // becomes "Lamps" over "(12件)".
                setTitle(mProductCategory.name + "\n(" + pagination.total + "件)");
            }
            // pagination.next becomes the cursor for the next request; -1 marks the last page and
            // sets isHasLoadedAll.
            mStart = pagination.next;
            if (mStart == -1) isHasLoadedAll = true;
            // Deduplicating keeps a page that arrives twice from doubling rows.
            mAdapter.addAllWithoutDuplicate(productArrayList);
        } else {
            showCustomToast(errorMessage);
        }
        // The empty check runs after failures as well, so a failed first load shows the no-content
        // notice.
        if (mAdapter.getItemCount() == 0) {
            tvNoContent = (TextView) findViewById(R.id.tv_no_content);
            tvNoContent.setText("还没有发布产品");
            tvNoContent.setVisibility(View.VISIBLE);
            // ll_product_container may be absent from this layout, so every use checks for null.
            if (findViewById(R.id.ll_product_container) != null)
                findViewById(R.id.ll_product_container).setVisibility(View.GONE);
        } else {
            tvNoContent.setVisibility(View.GONE);
            if (findViewById(R.id.ll_product_container) != null)
                findViewById(R.id.ll_product_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The category, save and detail callbacks of IProductCallback have no work on this screen.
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
}
