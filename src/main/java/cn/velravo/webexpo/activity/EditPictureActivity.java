/*
 * Shows the image named by the "path" extra in a crop view. When the right top-bar button is
 * pressed, it saves the cropped area as a JPEG and returns that file's path as "result" with
 * RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.pattern.util.BitmapUtil;
import android.view.View;

import butterknife.BindView;

import cn.velravo.webexpo.R;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.io.File;

public class EditPictureActivity extends WebExpoActivity {

    public static final int REQUEST_CODE_EDIT_PICTURE = 9099;

    @BindView(R.id.icv_picture)
    ImageCropView icvPicture;

    private String mPicturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_picture);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mPicturePath = getIntent().getStringExtra("path");
        icvPicture.setGridInnerMode(1);
        icvPicture.setGridOuterMode(1);
        icvPicture.setImageFilePath(mPicturePath);

        setTitle("");
        mTopView.setRightText("使用");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View View) {
        // The file name is fixed, so each save overwrites background_picture.jpg in the Pictures
        // folder of external storage. Quality 100 is the highest JPEG setting, and the path
        // returned here is what the caller receives.
        imagePath = BitmapUtil.saveBitmapToSdcard(this,
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + Environment.DIRECTORY_PICTURES + File.separatorChar,
                "background_picture.jpg",
                icvPicture.getCroppedImage(),
                Bitmap.CompressFormat.JPEG,
                100);
        Intent data = new Intent();
        data.putExtra("result", imagePath);
        setResult(RESULT_OK, data);
        finish();
    }
}
