/*
 * Adds a worker to a company. The screen reuses the name, phone, title and email inputs of the
 * business-card base screen and adds an avatar that is picked and cropped on tap. The "保存" right
 * button sends the form through WorkerController. onAddWorker then reports the outcome and, on
 * success, returns RESULT_OK and closes.
 */
package cn.velravo.webexpo.butler.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;

import com.renredex.imagepicker.AndroidImagePicker;

import java.io.File;
import java.util.ArrayList;

import network.user.model.Pagination;

public class AddWorkerActivity extends BaseBusinessCardActivity implements IWorkerCallback {

  /**
   * Request code that callers can use when starting this screen for a result.
   */
  public static final int EXHIBITOR_WORKER_ADD = 300;

  /**
   * The activity serves as both the context and the IWorkerCallback that receives the controller's
   * results.
   */
  private WorkerController mWorkerController = new WorkerController(this, this);

  /**
   * Read from the "companyid" extra and set to 0 when that extra is absent.
   */
  private long companyid;

  /**
   * Stays null until a cropped photo is saved, and is sent to addWorker as it is.
   */
  private File mAvatarFile;

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_add_worker);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("添加工作人员");
    companyid = getIntent().getLongExtra("companyid", 0);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    mTopView.setRightText("保存");
    // Stores the path returned by PhotoUtils.takePicture in the inherited filePath field.
    filePath = PhotoUtils.takePicture(this);
  }

  @Override
  protected void onCroppedPhotoSaved(String filePath) {
    // An empty or null path leaves any previously chosen avatar file in place.
    if (!TextUtils.isEmpty(filePath)) mAvatarFile = new File(filePath);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_avatar:
        AndroidImagePicker.getInstance().pickAndCrop(AddWorkerActivity.this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
          @Override
          public void onImageCropComplete(Bitmap bmp, float ratio) {
            Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());
            // The cropped bitmap is written to storage first, and that path becomes the upload
            // file; the preview is then set from the same bitmap.
            onCroppedPhotoSaved(PhotoUtils.savePhotoToSDCard(bmp));
            ivAvatar.setImageBitmap(bmp);
          }
        });
        break;
      default:
        super.onClick(view);
        break;
    }
  }

  @Override
  public void onRightClicked(View view) {
    // The field texts are read at click time, and the event id comes from the static
    // MainTabActivity.sEvent.
    mWorkerController.addWorker(MainTabActivity.sEvent.id, companyid, etName.getText().toString(), etCellPhone.getText().toString(), etTitle.getText().toString(), mAvatarFile, etEmail.getText().toString());
  }

  /**
   * Left empty because this screen only adds workers and never requests a list.
   */
  @Override
  public void onGetWorkerList(boolean success, ArrayList<Worker> workerList, Pagination pagination, String errMsg) {

  }

  @Override
  public void onAddWorker(boolean success, String errMsg) {
    // RESULT_OK lets the calling screen tell that a worker was added; on failure the screen stays
    // open and shows the error message.
    if (success) {
      setResult(RESULT_OK);
      showCustomToast("您已成功添加工作人员");
      finish();
    } else showCustomToast(errMsg);
  }

  @Override
  public void onGetStaffList(boolean success, ArrayList<Staff> staffList, Pagination pagination, String errMsg) {

  }

}
