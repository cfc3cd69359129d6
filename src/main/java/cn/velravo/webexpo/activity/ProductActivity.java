package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.assistant.activity.AddProductActivity;
import cn.velravo.webexpo.controller.ProductController;

/**
 * All products of the current event, or of one company ("company_id"), without a category. With
 * "add_product" the title bar adds a product to that company; "is_grid" picks the grid or the
 * list rows, "title" the title.
 */
public class ProductActivity extends ProductListActivity {

    private static final int REQUEST_CODE_ADD_PRODUCT = 501;

    /**
     * Bound when the layout has it.
     */
    LinearLayout llAllProduct;

    private ProductController mAllProductController = new ProductController(this, this);
    private long mCompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ProductListActivity adds its own layout.
        mUseDefaultLayout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mIsGridView = getIntent().getBooleanExtra("is_grid", true);
        super.initViews();

        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.product) : title);

        mCompanyId = getIntent().getLongExtra("company_id", -1L);
        mAdapter = new ProductAdapter(this, mIsGridView);

        if (getIntent().getBooleanExtra("add_product", false)) {
            mTopView.setRightText("添加");
        }
    }

    @Override
    protected void getProductList() {
        if (MainTabActivity.sEvent != null) {
            mAllProductController.getProductList(mStart, 2, mCompanyId, -1, MainTabActivity.sEvent.id);
        }
    }

    @Override
    public void onRightClicked(View v) {
        if (getIntent().getBooleanExtra("add_product", false)) {
            Bundle bundle = new Bundle();
            bundle.putLong("company_id", mCompanyId);
            startActivityForResult(AddProductActivity.class, bundle, REQUEST_CODE_ADD_PRODUCT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_PRODUCT) {
            onRefresh();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
