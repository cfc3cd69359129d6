/*
 * Form screen that creates a product, or edits one when the intent carries a "product" JSON extra
 * that fills the fields and changes the title. The top-right save button checks name and summary,
 * copies the fields into mProduct with prices turned into cents, and sends it through
 * mProductController.setProduct. The reply comes back in onSetProduct. Tapping the logo runs the
 * permission dispatcher, then the image picker, then EditPictureActivity for cropping (request
 * 9099), and the cropped image becomes the cover. Tapping the category opens a category picker
 * (request 555).
 */
package cn.velravo.webexpo.assistant.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.BitmapUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Product;
import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EditPictureActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.ProductCategoryListActivity;
import cn.velravo.webexpo.activity.base.BaseProductActivity;
import cn.velravo.webexpo.adapter.PictureAdapter;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AddProductActivity extends BaseProductActivity {
    public static final int REQUEST_CODE_ADD_PRODUCT = 444;

    // 顶部图片
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    // 产品名称
    @BindView(R.id.et_product_name)
    EditText etProductName;
    // 品牌
    @BindView(R.id.et_brand)
    EditText etBrand;
    // 规格
    @BindView(R.id.et_specifications)
    EditText etSpecifications;
    // 价格
    @BindView(R.id.et_price)
    EditText etPrice;
    // 原价
    @BindView(R.id.et_origin_price)
    EditText etOriginPrice;
    // 单位
    @BindView(R.id.et_price_unit)
    EditText etPriceUnit;
    // 分类
    @BindView(R.id.et_category)
    TextView etCategory;
    // 简介
    @BindView(R.id.et_summary)
    EditText etSummary;
    // 图片列表
    @BindView(R.id.rv_product_picture)
    RecyclerViewForScrollView rvProductPicture;

    private BaseRecyclerViewAdapter<String> mAdapter;

    /**
     * Starts empty for a new product and is replaced by the parsed extra when editing, so saving
     * updates that same object.
     */
    private Product mProduct = new Product();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_product);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("添加产品");
        mTopView.setRightText("保存");

        String productValue = getIntent().getStringExtra("product");
        if (!TextUtils.isEmpty(productValue)) {
            mProduct = new Gson().fromJson(productValue, Product.class);
            setTitle("编辑产品");

            Utils.displayAvatar(this, ivLogo, mProduct.coverurl, PixelUtil.dp2px(90));
            etProductName.setText(mProduct.name);
            etBrand.setText(mProduct.brand);
            etSpecifications.setText(mProduct.scale);
            // Shown in whole units, as they are entered (the product keeps cents).
            etPrice.setText(mProduct.price / 100 + "");
            etOriginPrice.setText(mProduct.oprice / 100 + "");
            etPriceUnit.setText(mProduct.pcs);

            // The category is a Gson JSON element; only when it is an object is a name shown,
            // otherwise the category field stays blank.
            if (mProduct.category.isJsonObject()) {
                ProductCategory productCategory = new Gson().fromJson(mProduct.category, ProductCategory.class);
                etCategory.setText(productCategory.name);
            }

            etSummary.setText(mProduct.summary);
        }

        mAdapter = new PictureAdapter(this, new ArrayList<String>());
        rvProductPicture.setLayoutManager(new GridLayoutManager(this, 3));
        rvProductPicture.setAdapter(mAdapter);

        // The empty string is the "add picture" slot in the grid; it is stripped out again on
        // save.
        mAdapter.add("");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        // Name and summary are required; price, brand and the other fields may be left blank.
        if (TextUtils.isEmpty(etProductName.getText().toString())) {
            showCustomToast("产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(etSummary.getText().toString())) {
            showCustomToast("产品简介不能为空");
            return;
        }

        mProduct.name = etProductName.getText().toString();
        mProduct.brand = etBrand.getText().toString();
        mProduct.scale = etSpecifications.getText().toString();

        // A blank price keeps the product's earlier value. Long.valueOf takes only whole numbers,
        // so "12" becomes 1200 cents and "12.5" throws NumberFormatException.
        if (!TextUtils.isEmpty(etPrice.getText().toString())) {
            mProduct.price = Long.valueOf(etPrice.getText().toString()) * 100L;
        }
        if (!TextUtils.isEmpty(etOriginPrice.getText().toString())) {
            mProduct.oprice = Long.valueOf(etOriginPrice.getText().toString()) * 100L;
        }

        mProduct.pcs = etPriceUnit.getText().toString();
        mProduct.summary = etSummary.getText().toString();

        // Copied so that removing the placeholder below does not remove the add slot from the
        // adapter's own list.
        mProduct.sliderurls = new ArrayList<>(mAdapter.getList());
        // 网络图片列表移除添加按钮
        mProduct.sliderurls.remove("");

        // The company id falls back to MainTabActivity.sCompanyId when the intent has none, and
        // the event always comes from MainTabActivity.sEvent.
        mProductController.setProduct(mProduct, getIntent().getLongExtra("company_id", MainTabActivity.sCompanyId), MainTabActivity.sEvent.id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_category:
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_selecting", true);
                // Request 555 is handled in onActivityResult, which reads the chosen category's id
                // and name.
                startActivityForResult(ProductCategoryListActivity.class, bundle, 555);
                break;
            case R.id.iv_logo:
                // Goes through the generated dispatcher so that storage and camera permissions are
                // checked or requested before the picker opens.
                AddProductActivityPermissionsDispatcher.selectFromAlbumWithPermissionCheck(this);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is dropped here, including those for request codes that would
        // otherwise reach super.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // 选择分类
            case 555:
                // -1 stands in for the id when the picker sent none back.
                mProduct.cateid = data.getLongExtra("category_id", -1);
                etCategory.setText(data.getStringExtra("category_name"));
                break;
            // 图片裁剪完成
            case 9099:
                // The crop screen returns a file path under "result"; the bitmap is saved again
                // and the path of the saved copy becomes coverurl.
                Bitmap picture = BitmapUtil.getBitmapFromSDcard(data.getStringExtra("result"));
                Log.i(TAG, "=====onImageCropComplete (get bitmap=" + picture.toString());
                ivLogo.setImageBitmap(picture);
                mProduct.coverurl = PhotoUtils.savePhotoToSDCard(picture);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onSetProduct(boolean succeed, Product item, String message) {
        if (succeed) {
            // getTitle() is "添加产品" or "编辑产品", so the toast tells which of the two succeeded.
            showCustomToast(getTitle() + "成功！");
            setResult(RESULT_OK); // 将成功结果返回给调用者
            finish();
        } else {
            showCustomToast(message);
        }
    }

    /**
     * Called only by the dispatcher, after the permissions are granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectFromAlbum() {
        // 选择图片
        AndroidImagePicker.getInstance().pickSingle(AddProductActivity.this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // Only the first picked image is used, and an empty pick does nothing.
                if (items.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", items.get(0).path);
                    startActivityForResult(EditPictureActivity.class, bundle, 9099);
                }
            }
        });
    }

}
