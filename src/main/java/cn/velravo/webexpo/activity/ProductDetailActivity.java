/*
 * Shows one product's detail screen. The product arrives as JSON in the "product" extra; if that
 * is absent, it is fetched by "product_id" through ProductController, whose result comes back in
 * onGetProductDetail. Both paths end in showProduct. Build flavor and style constants decide,
 * through showCart and allowBuy, whether cart and buy controls appear, and mAllowBuy then gates
 * the top-right cart button and the cart badge refresh in onResume. Cart contents live in the
 * shared Cart singleton for Product. Favorite state goes through FavoriteController, whose
 * callbacks keep a per-profile Preferences flag keyed by product id in step with the button.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.GlideImageLoader;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Cart;
import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.assistant.activity.AddProductActivity;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.fragment.EventDetailFragment;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.AnimationUtils;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;

public class ProductDetailActivity extends WebExpoActivity implements IFavoriteCallback, IProductCallback {

    @BindView(R.id.cart_img)
    ImageView cartImg;
    @BindView(R.id.fl_cart_container)
    FrameLayout flCartContainer;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.ll_boothid_container)
    LinearLayout llBoothidContainer;
    @BindView(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_check_company)
    TextView tvCheckCompany;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_exhibitor_no)
    TextView tvExhibitorNo;
    @BindView(R.id.tv_exhibitor_no_1)
    TextView tvExhibitorNo1;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_total_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_origin)
    TextView  tvPriceOrigin;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_add_to_shopping_cart)
    TextView tvShoppingCart;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.wv_content)
    WebView wvContent;

    /**
     * Built with this activity as its callback, so results of add and remove requests come back in
     * onAddFavorite and onRemoveFavorite.
     */
    private FavoriteController mFavoriteController = new FavoriteController(this, this);
    /**
     * Mirrors the per-profile preference flag read in showProduct; onClick uses it to choose
     * between removing and adding the favorite.
     */
    private boolean mIsFavorited;
    /**
     * Null until initViews parses the extra or the detail fetch succeeds; the click handlers and
     * callbacks read it without a null check.
     */
    private Product mProduct;

    /**
     * Starts true and is recomputed only in showProduct, so while a detail fetch is still pending,
     * onResume refreshes the cart badge and the right button opens the cart.
     */
    private boolean mAllowBuy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("产品详情");
        // In BUTLER style the top-right button becomes an edit entry (see onRightClicked); in
        // ASSISTANT style the whole bottom action bar is hidden.
        if (Constants.APP_STYLE == FlavorConstants.APP_STYLE.BUTLER) {
            mTopView.setRightBackground(R.drawable.edit_card);
        } else if (Constants.APP_STYLE == FlavorConstants.APP_STYLE.ASSISTANT) {
            findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
        }
        // Resource id 0 removes the right view's background drawable.
        mTopView.mRightView.setBackgroundResource(0);
        // Makes the banner square: its height is set to the screen width.
        mBanner.getLayoutParams().height = mScreenWidth;
        mBanner.invalidate();

        // Gson returns null for a null string, so a missing extra falls through to the network
        // fetch below.
        mProduct = new Gson().fromJson(getIntent().getStringExtra("product"), Product.class);

        if (mProduct != null) {
            showProduct();
        } else {
            // Falls back to id 0 when no "product_id" extra was passed; the outcome arrives in
            // onGetProductDetail.
            new ProductController(this, this).getProductDetail(getIntent().getLongExtra("product_id", 0));
        }
    }

    private void showProduct() {
        LogUtil.d("product:" + getIntent().getStringExtra("product"));
        // Indicator dots appear only when there are two or more slides.
        if (mProduct.sliderurls.size() <= 1) {
            mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        } else {
            mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
        mBanner.setDelayTime(5000);
        mBanner.setImageLoader(new GlideImageLoader());
        // An empty slider list falls back to a one-item list holding the cover URL, so the banner
        // always gets at least one image.
        if (mProduct.sliderurls.size() > 0) {
            mBanner.setImages(mProduct.sliderurls);
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(mProduct.coverurl);
            mBanner.setImages(list);
        }
        mBanner.start();

        tvProduct.setText(mProduct.name);
        // Stored prices are divided by 100 before formatting, so a price of 1999 becomes 19.99f
        // and is shown after the "¥ " prefix.
        tvPrice.setText("¥ " + Utility.formatDouble2(mProduct.price / 100.f));
        // The original price is shown only when it differs from the current price, drawn struck
        // through.
        if (mProduct.price == mProduct.oprice) {
            tvPriceOrigin.setVisibility(View.GONE);
        } else {
            // setFlags replaces every paint flag, so anti-aliasing has to be set again alongside
            // the strike-through.
            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            tvPriceOrigin.setText("¥ " + Utility.formatDouble2(mProduct.oprice / 100.f));
        }

        tvBrandName.setText("品牌: " + mProduct.brand);
        if (!TextUtils.isEmpty(mProduct.scale)) {
            tvSpecifications.setText("规格: " + mProduct.scale);
        } else {
            tvSpecifications.setVisibility(View.GONE);
        }
        tvDescription.setText(mProduct.summary);
        // An empty booth id hides the whole booth row. A value with a comma, such as "A1,B2", puts
        // "A1" in the first label and "B2" in the second, which is made visible; tapping either
        // label opens the booth map for that label's text.
        if (TextUtils.isEmpty(mProduct.boothid)) {
            findViewById(R.id.ll_boothid_container).setVisibility(View.GONE);
        } else {
            tvExhibitorNo.setText(mProduct.boothid);

            LogUtil.d("anna mProduct.boothid:" + mProduct.boothid);
            if (mProduct.boothid != null && mProduct.boothid.contains(",")) {
                String[] boothids = mProduct.boothid.split(",");
                tvExhibitorNo1.setVisibility(View.VISIBLE);
                tvExhibitorNo.setText(boothids[0]);
                tvExhibitorNo1.setText(boothids[1]);
            } else if (mProduct.boothid != null) {
                tvExhibitorNo.setText(mProduct.boothid);
            } else {
                tvExhibitorNo.setVisibility(View.GONE);
            }
        }

        // The favorite flag is stored in a Preferences instance named after the profile id, keyed
        // by product id. Only the favorited look is applied here; the layout's default is the
        // unfavorited look.
        if (MainTabActivity.sProfile != null) {
            mIsFavorited = Preferences.getInstance(MainTabActivity.sProfile.id + "").getBoolean(mProduct.id + "");
            if (mIsFavorited) {
                tvFavorite.setText("已收藏");
                tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_zhong, 0, 0);
            }
        }

        // When buying is not allowed, the product image, cart and buy buttons and the cart
        // container are hidden. The prices also disappear, but only in builds without a cart, so a
        // sold-out product in a cart build still shows its price.
        mAllowBuy = allowBuy();
        if (!mAllowBuy) {
            ivProduct.setVisibility(View.GONE);
            tvShoppingCart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
            if (!showCart()) {
                tvPrice.setVisibility(View.GONE);
                tvPriceOrigin.setVisibility(View.GONE);
            }
            findViewById(R.id.fl_cart_container).setVisibility(View.GONE);
         }

        // The product's HTML content is rendered into the web view by the shared helper in
        // EventDetailFragment.
        EventDetailFragment.readHtmlFormAssets(this, wvContent, mProduct.content);

        // The sold-out notice appears only in cart-enabled builds when stock is exactly 0.
        if (showCart() && (mProduct.stock == 0)) {
            tvNotice.setVisibility(View.VISIBLE);
        }

    }

    private boolean allowBuy() {
        // Requires a cart-enabled build, a positive price and positive stock; for example, price
        // 1999 with stock 0 gives false.
        return showCart() && mProduct.price > 0 && mProduct.stock > 0;
    }

    /**
     * Static, so other code can ask the same question. It is true for the five listed flavors or
     * for the BUTLER style, whichever flavor is set.
     */
    public static boolean showCart() {
        return Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.SILK
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.EXPOPLUS
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.CHILDWOMEN
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.HZEXHIBITION
                || Constants.APP_FLAVOR == FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY
                || Constants.APP_STYLE == FlavorConstants.APP_STYLE.BUTLER;
    }

    @Override
    public void onRightClicked(View v) {
        // The editor receives the product serialized back to JSON under the same "product" key
        // that initViews reads.
        if (Constants.APP_STYLE == FlavorConstants.APP_STYLE.BUTLER) {
            Bundle bundle = new Bundle();
            bundle.putString("product", new Gson().toJson(mProduct));
            startActivity(AddProductActivity.class, bundle);
        } else if (mAllowBuy) {
            startActivity(ShoppingCartActivity.class);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge and count when the user returns, for example from the cart screen.
        if (mAllowBuy) {
            updateCartUI();
        }
    }
    private void updateCartUI() {
        int total = Cart.getInstance(Product.class).getTotalQuantity();
        // A nonzero cart total adds the red-circle drawable beside the cart icon on the right
        // button.
        if (total != 0) {
            mTopView.setRightCompoundDrawables(R.drawable.shopping_red, R.drawable.red_circle, 0, 0);
        } else {
            mTopView.setRightCompoundDrawables(R.drawable.shopping_red, 0, 0, 0);
        }
        updateProductCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_to_shopping_cart:
                // Adds one unit to the shared cart, animates the product image toward the cart
                // icon, then refreshes the badge and count.
                Cart.getInstance(Product.class).add(mProduct, 1);
                AnimationUtils.AddToShopingCart(ivProduct, cartImg, this, rlContainer, 1);
                updateCartUI();
                break;
            case R.id.tv_buy_now:
                LogUtil.d("bert mProduct.stock:" + mProduct.stock);
                // A stock of 0 shows a sold-out toast and returns without touching the cart or
                // opening the cart screen.
                if (mProduct.stock == 0) {
                    showCustomToast("本商品已售完");
                    return;
                }
                Cart.getInstance(Product.class).add(mProduct, 1);
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.tv_exhibitor_no:
                Utils.viewBoothMap(this,tvExhibitorNo.getText().toString());
                break;
            case R.id.tv_exhibitor_no_1:
                Utils.viewBoothMap(this,tvExhibitorNo1.getText().toString());
                break;
            case R.id.tv_check_company:
                Bundle bundle = new Bundle();
                bundle.putLong("companyid", mProduct.companyid);
                startActivity(CompanyActivity.class, bundle);
                break;
            case R.id.tv_share:
                shareToFriends();
                break;
            case R.id.cart_img:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.tv_favorite:
                // Without a logged-in user, a login confirmation is shown and no favorite request
                // is sent.
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(this,"您还没有登录，现在去登录？","确定","取消");
                    return;
                }
                // favorite type 3: product
                if (mIsFavorited) {
                    mFavoriteController.removeFavorite(mProduct.id, 3);
                } else {
                    // Adding also passes the current event's id from MainTabActivity.sEvent.
                    mFavoriteController.addFavorite(mProduct.id, 3, MainTabActivity.sEvent.id);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void shareToFriends() {
        if (WebExpoApplication.getInstance().getUser_2() == null) {
            ConfirmActivity.startActivity(this,"您还没有登录，现在去登录？","确定","取消");
        } else {
            // When a profile exists, its qr value is appended as the u parameter, giving a link
            // like base + "product/item?id=42&u=<qr>".
            String urlsuffix = "";
            if (MainTabActivity.sProfile != null) {
                urlsuffix = "&u=" + MainTabActivity.sProfile.qr;
            }
            ShareUtils.showShare(this, HttpConfig.getBaseShareUrl() + "product/item?id="
                    + mProduct.id + urlsuffix, mProduct.name, mProduct.summary, ShareUtils.getShareLogo(this), true);
        }
    }

    private void updateProductCount() {
        // The count is captured now and its text is set 1000 ms later on mHandler, while
        // visibility changes at once, so the badge can show the previous number for a second.
        final int count = Cart.getInstance(Product.class).getTotalQuantity();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvProductCount.setText(count + "");
            }
        },1000);
        if (count > 0) {
            tvProductCount.setVisibility(View.VISIBLE);
        } else {
            tvProductCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveFavorite(boolean result, String message) {
        // The label, icon, flag and preference change only on success; a failed request leaves
        // everything as it was.
        if (result) {
            tvFavorite.setText("收藏");
            mIsFavorited = false;
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_normal, 0, 0);
            Preferences.getInstance(MainTabActivity.sProfile.id + "").putBoolean(mProduct.id + "", false);
        }
    }

    @Override
    public void onAddFavorite(boolean result, String message) {
        if (result) {
            tvFavorite.setText("已收藏");
            mIsFavorited = true;
            tvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shoucang_zhong, 0, 0);
            Preferences.getInstance(MainTabActivity.sProfile.id + "").putBoolean(mProduct.id + "", true);
        }
    }

    /**
     * These remaining favorite and product callbacks do nothing in this screen.
     */
    @Override
    public void onGetFavoriteExhibitorList(boolean result, ArrayList<Company> favoriteExhibitors, String message) {

    }

    @Override
    public void onGetFavoriteProductList(boolean result, ArrayList<Product> favouriteProducts, String message) {

    }

    @Override
    public void onGetFavoriteEventList(boolean result, ArrayList<EventItem> favouriteEvents, String message) {

    }

    @Override
    public void onGetProductDetail(boolean result, Product product, String message) {
        // On failure nothing is shown and mProduct stays null.
        if (result) {
            mProduct = product;
            showProduct();
        }
    }

    @Override
    public void onSetProduct(boolean result, Product product, String message) {

    }

    @Override
    public void onGetProductCategoryList(boolean result, ArrayList<ProductCategory> productCategories, Pagination pagination, String message) {

    }

    @Override
    public void onGetProductList(boolean result, ArrayList<Product> products, Pagination pagination, String message) {

    }

    @Override
    public void onSearchProduct(boolean result, ArrayList<Product> products, String message) {

    }
}
