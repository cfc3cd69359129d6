/*
 * Shows the outcome of a payment for either a ticket or a product order, building on
 * BasePayResultActivity, which calls the update hooks and onGetOrderDetail overridden here. A
 * successful ticket payment shows a QR code for the admission. A successful product payment shows
 * the order number and amount and turns on a share icon. Tapping that icon fetches the product
 * once through ProductController, caches it in mProduct and then shares it. Sharing loads the
 * cover image asynchronously, saves it to storage and opens the share sheet with a link built from
 * mProductId and the order id.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.controller.ProductController;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Pagination;

public class PayResultActivity extends BasePayResultActivity implements IProductCallback {

    @BindView(R.id.tv_cost)
    TextView tvCost;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.ll_ticket_pay_success)
    LinearLayout llTicketPaySuccess;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;

    @BindView(R.id.ll_product_pay_success)
    LinearLayout llProductPaySuccess;

    @BindView(R.id.tv_back_to_main_ui)
    TextView tvBackToMainUi;

    /**
     * Filled by onGetProductDetail, so later share taps skip the network fetch; shareToFriends
     * dereferences it and must only run once it is set.
     */
    private Product mProduct;
    private ProductController mProductController;

    public PayResultActivity() {
        super();
        // The activity is passed twice; product results come back through the IProductCallback
        // methods below, chiefly onGetProductDetail.
        mProductController = new ProductController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_pay_result);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void updateTicketPayResult(boolean isSuccessful, Admission admission, String errorMessage) {
        super.updateTicketPayResult(isSuccessful, admission, errorMessage);

        // On success the caller gets RESULT_OK; on failure the failed layout is shown instead and
        // the result is left untouched.
        if (isSuccessful) {
            setResult(RESULT_OK);

            // The QR code encodes only the admission id as decimal text, so admission must be
            // non-null whenever isSuccessful is true.
            QRCodeUtil.displayQRCode(this, String.valueOf(admission.id), ivQrcode);
            llTicketPaySuccess.setVisibility(View.VISIBLE);
        } else {
            llPayFailed.setVisibility(View.VISIBLE);
            showCustomToast(errorMessage);
        }
    }

    @Override
    protected void updateProductPayResult() {
        super.updateProductPayResult();

        // Unlike the ticket path, this hook has no failure branch and always reports RESULT_OK.
        setResult(RESULT_OK);

        tvOrderNo.setText(mOrderDetail.id + "");
        // dealamount is held in hundredths: 1999 gives 19.99 before formatDouble2 formats it
        // behind the currency sign.
        tvPayAmount.setText("¥ " + Utility.formatDouble2(mOrderDetail.dealamount / 100f));

        // The share icon only appears here, so onRightClicked can only be reached for a paid
        // product order.
        mTopView.setRightBackground(R.drawable.icon_share_red);
        llProductPaySuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRightClicked(View target) {
        // Sharing is only offered for product orders (type 1)
        if (null == mOrderDetail || mOrderDetail.type != 1) return;

        // The first tap starts an asynchronous fetch whose callback shares the product; later taps
        // share the cached product directly.
        if (null == mProduct) {
            mProductController.getProductDetail(mProductId);
        } else {
            shareToFriends();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_to_main_ui:
                startActivity(MainTabActivity.class);
                break;
            default:
                // Other views fall through to the base class's click handling.
                super.onClick(v);
        }
    }

    @Override
    public void onGetOrderDetail(boolean isSuccessful, OrderDetail orderDetail, String errorMessage) {
        super.onGetOrderDetail(isSuccessful, orderDetail, errorMessage);
        if (isSuccessful) {
            // Only orders whose paystatus equals 100 change the cost text; any other status leaves
            // it as laid out.
            if (orderDetail.paystatus == 100) {
                // A zero amount shows a fixed sign-up message instead of a paid amount.
                if (orderDetail.dealamount == 0L) {
                    tvCost.setText("您已成功报名活动！");
                } else {
                    // Plain float concatenation is used here, so 1999 prints as 19.99 but 2000
                    // prints as 20.0.
                    tvCost.setText("您已成功支付" + orderDetail.dealamount / 100f + "元!");
                }
            }
        }
    }

    /**
     * Requires mProduct to be set, which the only callers (onRightClicked and onGetProductDetail)
     * guarantee.
     */
    private void shareToFriends() {
        if (null == WebExpoApplication.getInstance().getUser_2()) {
            // With no logged-in user, a confirmation dialog is opened instead and nothing is
            // shared.
            ConfirmActivity.startActivity(PayResultActivity.this, "您还没有登录，现在去登录？",
                    "确定",
                    "取消");
        } else {
            // Loading runs asynchronously, and only onLoadingComplete acts, so nothing is shared
            // if the cover fails to load or is cancelled.
            ImageLoader.getInstance().loadImage(mProduct.coverurl, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The bitmap is written to a file because the share call takes an
                            // image path, not a bitmap.
                            String imgPath = PhotoUtils.savePhotoToSDCard(loadedImage);
                            ShareUtils.showShare(PayResultActivity.this, getShareUrl(), mProduct.name,
                                    mProduct.name, imgPath, true);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    }
            );
            LogUtil.d("zheng:" + mProduct.coverurl);
        }
    }

    private String getShareUrl() {
        // For mProductId 5 and order id 42 this yields the base share URL followed by
        // product/item?id=5&orderid=42.
        return HttpConfig.getBaseShareUrl() + "product/item" + "?id=" + mProductId
                    + "&orderid=" + mOrderDetail.id;
    }

    @Override
    public void onSetProduct(boolean isSuccessful, Product product, String errorMessage) {

    }

    @Override
    public void onGetProductDetail(boolean isSuccessful, Product product, String errorMessage) {
        // A successful fetch both caches the product and continues the share the tap started; a
        // failure shows only the error.
        if (isSuccessful) {
            mProduct = product;
            shareToFriends();
        } else {
            showCustomToast(errorMessage);
        }
    }

    @Override
    public void onGetProductCategoryList(boolean isSuccessful, ArrayList<ProductCategory> productCategories, Pagination pagination, String errorMessage) {

    }

    @Override
    public void onGetProductList(boolean isSuccessful, ArrayList<Product> products, Pagination pagination, String errorMessage) {

    }

    @Override
    public void onSearchProduct(boolean isSuccessful, ArrayList<Product> products, String errorMessage) {

    }
}
