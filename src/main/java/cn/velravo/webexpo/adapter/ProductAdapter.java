/*
 * Lists exhibition products in either a grid or a list layout, chosen once at construction and
 * checked by both createView and bindView. Each row shows the cover picture, the name and a price
 * derived from an integer amount in hundredths. Tapping a row opens ProductDetailActivity with the
 * product serialized as JSON. The adapter starts with an empty list.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ProductDetailActivity;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 展品
 */
public class ProductAdapter extends BaseRecyclerViewAdapter<Product> {

    /**
     * Fixed for the adapter's lifetime; bindView reads tv_summary only when this is false.
     */
    private boolean mIsGridView;
    private BaseActivity mActivity;

    public ProductAdapter(final BaseActivity activity, boolean isGridView) {
        super(activity, new ArrayList<Product>());

        mIsGridView = isGridView;
        mActivity = activity;

        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View InternalItemView, Integer position, Object object) {
                Bundle bundle = new Bundle();
                bundle.putString("product", new Gson().toJson(object));
                activity.startActivity(ProductDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Product item = getItem(position);

        ImageView mIvPicture = (ImageView) holder.get(R.id.iv_picture);
        NetworkUtils.displayPictureWithoutResize(item.coverurl, R.drawable.default_img, mIvPicture);
        TextView mTvProductName = (TextView) holder.get(R.id.tv_product_name);
        TextView mTvPrice = (TextView) holder.get(R.id.tv_price);
        // The price is hidden with INVISIBLE rather than GONE, which keeps the row's layout
        // unchanged. This happens for the refrigeration flavor and for a zero price.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {//冷冻展不显示价格
            mTvPrice.setVisibility(View.INVISIBLE);
        } else if (item.price == 0) {
            mTvPrice.setVisibility(View.INVISIBLE);
        } else {
            mTvPrice.setVisibility(View.VISIBLE);
            // item.price is divided by 100 before formatting, so a stored 1999 becomes 19.99.
            mTvPrice.setText("￥" + Utility.formatDouble2((float) item.price / 100));
        }

        if (mIsGridView) {
            mTvProductName.setText(item.name);
            // Grid pictures are made square at half the screen width minus 16dp. On a 1080px
            // screen at density 3 that is 540 - 48 = 492px per side.
            int width = (BaseActivity.mScreenWidth / 2) - PixelUtil.dp2px(16);
            mIvPicture.getLayoutParams().height = width;
            mIvPicture.getLayoutParams().width = width;
            mIvPicture.invalidate();
            LogUtil.d("zhengs product width: " + mIvPicture.getWidth() + " height:" + mIvPicture.getHeight());
        } else {
            // List rows append the brand to the name and also fill the summary text.
            mTvProductName.setText(item.name + " " + item.brand);
            TextView mTvSummary = (TextView) holder.get(R.id.tv_summary);
            mTvSummary.setText(item.summary);
        }

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        if (mIsGridView) {
            return mInflater.inflate(R.layout.adapter_item_product_grid, parent, false);
        } else {
            return mInflater.inflate(R.layout.adapter_item_product_list, parent, false);
        }
    }
}
