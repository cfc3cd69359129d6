/*
 * Shows the current event's exhibit products in a paged list, with a top-bar menu for categories
 * and sharing. getList asks ProductController for the page at mStart for MainTabActivity.sEvent.
 * The controller answers through onGetProductList, which wraps the page in a ListResult for the
 * base class, or passes null on failure. MainTabActivity.sEvent must be set before getList or the
 * share item runs. The other callback methods do nothing here.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.widget.CommonPopupListWindow;
import android.view.View;
import android.view.ViewGroup;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProductCategoryListActivity;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.ListResult;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 展示品列表
 */
public class ExhibitProductListActivity extends WebExpoListActivity implements IProductCallback{

    private ProductController mProductController;

    public ExhibitProductListActivity(){
        super();
        // The controller gets this activity in both arguments, and its results come back through
        // the IProductCallback methods below.
        mProductController = new ProductController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.exhibit_product);
        mTopView.setRightEnabled(true);
        // Puts the open_more icon at the left of the right-hand top-bar view, so that view acts as
        // the menu trigger.
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open_more, 0, 0, 0);
        // Supplies the inherited mAdapter that the base list uses to show the products.
        mAdapter = new ProductAdapter(this, true);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(final View view) {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("展品分类");
        titles.add("分享链接");

        // The popup spans the full width and wraps its height. Item positions follow the order of
        // titles, and the switch below relies on that order.
        final CommonPopupListWindow window = new CommonPopupListWindow(this, view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                titles, null, R.layout.layout_action_window_popup_list_item);

        window.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(View dropView, int position) {
                // Position 0 opens the product category list and position 1 shares the listing.
                // Any other position does nothing.
                switch (position){
                    case 0:
                        startActivity(ProductCategoryListActivity.class);
                        break;
                    case 1:
                        // The shared link is shareurl followed by /product/listing?eventid= and
                        // the event id, so for id 7 it ends in eventid=7. The title is the event's
                        // full name plus the recommended-exhibits suffix, with the summary and
                        // logo as the rest of the share content.
                        ShareUtils.showShare(ExhibitProductListActivity.this, MainTabActivity.sEvent.shareurl + "/product/listing?eventid=" + MainTabActivity.sEvent.id, MainTabActivity.sEvent.fullname + " 推荐展品", MainTabActivity.sEvent.summary, MainTabActivity.sEvent.logourl, true);
                        break;
                }
            }
        });

        window.showAsDropDown(view);
    }

    @Override
    protected void getList() {
        // Requests the page starting at offset mStart for MainTabActivity.sEvent.id, so sEvent
        // must not be null here.
        mProductController.getProductList(mStart, 2, -1, 1, MainTabActivity.sEvent.id);
    }

    @Override
    public void onGetProductList(boolean success, ArrayList<Product> productList, Pagination pagination, String msg) {
        if(success){
            // Gives the base list this page's products together with its pagination.
            ListResult listResult = new ListResult<Product>();
            listResult.list = productList;
            listResult.pagination = pagination;
            onGetListResult(listResult);
        }else{
            // On failure the base list receives null, and msg is not passed on.
            onGetListResult(null);
        }
    }

    /**
     * Left empty because getList here only requests the product list, so these results never need
     * handling.
     */
    @Override
    public void onGetProductCategoryList(boolean success, ArrayList<ProductCategory> list, Pagination pagination, String msg) {

    }

    @Override
    public void onSetProduct(boolean success, Product exhibitor, String msg) {

    }

    @Override
    public void onGetProductDetail(boolean success, Product product, String msg) {

    }

    @Override
    public void onSearchProduct(boolean success, ArrayList<Product> productList, String msg) {

    }
}
