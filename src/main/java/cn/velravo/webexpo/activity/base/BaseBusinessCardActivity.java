/*
 * Turns a photographed business card into a company-registration record. After the camera returns
 * with request code 1, the photo is rotated, re-saved and posted to an external recognition
 * endpoint. The vCard-style text reply is parsed into the bound form fields and mPerson. On
 * submit, a company search or create result supplies mUserCompany.companyid, and setUserCompany
 * sends the form through getCompanyData. onSetUserCompany then hands the saved record back to the
 * caller as JSON and finishes. filePath and mScreenWidth are inherited, and every EditText is an
 * optional binding, so a layout may leave any of them out.
 */
package cn.velravo.webexpo.activity.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.pattern.BaseActivity;
import android.pattern.util.BitmapUtil;
import android.pattern.util.DialogManager;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import network.user.activity.BaseSignUpActivity;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

public class BaseBusinessCardActivity extends BaseSignUpActivity implements ICompanyCallback, IUserCompanyCallback, IPersonCallback {

  /**
   * Null when the layout has no R.id.et_name; parseData checks for that, but getCompanyData reads
   * it directly, so screens that submit must bind it.
   */
  @Nullable
  @BindView(R.id.et_name)
  public EditText etName;

  /**
   * parseData writes 11-character numbers here without a null check, so any layout that uploads a
   * card needs this field.
   */
  @Nullable
  @BindView(R.id.et_cellphone)
  public EditText etCellPhone;

  @Nullable
  @BindView(R.id.et_company)
  public EditText etCompany;

  @Nullable
  @BindView(R.id.et_title)
  public EditText etTitle;

  @Nullable
  @BindView(R.id.et_fax)
  public EditText etFax;

  @Nullable
  @BindView(R.id.et_telephone)
  public EditText etTelephone;

  @Nullable
  @BindView(R.id.et_email)
  public EditText etEmail;

  @Nullable
  @BindView(R.id.et_address)
  public EditText etAddress;

  @Nullable
  @BindView(R.id.et_wechat)
  public EditText etWechat;

  @Nullable
  @BindView(R.id.et_website)
  public EditText etWebsite;

  @Nullable
  @BindView(R.id.et_other_telephone)
  public EditText etOtherTelephone;

  @Nullable
  @BindView(R.id.et_other_email)
  public EditText etOtherEmail;

  @Nullable
  @BindView(R.id.et_other_name)
  public EditText etOtherName;

  @Nullable
  @BindView(R.id.et_other_company)
  public EditText etOtherCompany;

  @Nullable
  @BindView(R.id.et_summary)
  public EditText etSummary;

  /**
   * Record sent by setUserCompany. Its companyid comes from onSearchCompany or onCreateCompany,
   * and onGetUserCompanyList may replace the whole object with the first server entry, so its id
   * decides which record gets updated.
   */
  protected UserCompany mUserCompany = new UserCompany();
  /**
   * Filled by parseData and getRoledexData; in the BUTLER flavour its id is sent as uid.
   */
  protected Person mPerson = new Person();

  /**
   * Each controller is built during field initialization with this as both context and callback
   * target, so its results arrive in the on... methods below.
   */
  protected CompanyController mCompanyController = new CompanyController(this, this);
  protected PersonController mPersonController = new PersonController(this, this);
  protected UserCompanyController mUserCompanyController = new UserCompanyController(this, this);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every non-OK result returns here, before the switch, including request codes that would
    // otherwise go to the superclass.
    if (resultCode != RESULT_OK) return;
    switch (requestCode) {
      // Request code 1 is the card photo: the file at filePath is rotated in place, and its path
      // is then uploaded.
      case 1:
        if (resultCode == RESULT_OK) {
          filePath = getRotateBizCard(this, filePath);
          uploadToGetResult(filePath);
        } else {
          DialogManager.showTipMessage(this, "拍照失败");
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Loads the image, rotates it 90 degrees, overwrites the same file as JPEG at quality 100 and
   * returns the unchanged path. The path is split at its last '/', so "/sdcard/a/card.jpg" gives
   * directory "/sdcard/a" and name "/card.jpg". A path with no '/' makes lastIndexOf return -1 and
   * substring throw.
   */
  public static String getRotateBizCard(BaseActivity activity, String filePath) {
    final int angle90 = 90;
    Bitmap bp = PhotoUtils.getBitmapFromFile(filePath);
    BitmapUtil.saveBitmapToSdcard(activity, filePath.substring(0, filePath.lastIndexOf("/")), filePath.substring(filePath.lastIndexOf("/")),
            BitmapUtil.rotateBitmap(bp, angle90), Bitmap.CompressFormat.JPEG, 100);
    return filePath;
  }

  /**
   * Writes bitmap to filePath as JPEG at quality 70, first shrinking it so its longer side is at
   * most mScreenWidth with the aspect ratio kept. With a screen width of 1080, a 2000x1000 image
   * (ratio 0.5) becomes 1080x540. A 1000x2000 image (ratio 2) becomes 540x1080. Images already
   * within the width are written unscaled.
   */
  public void saveMyBitmap(Bitmap bitmap) {
    int mScreenWidth = BaseBusinessCardActivity.mScreenWidth;
    File file = new File(filePath);
    try {
      file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    float heightWidthRatio = (float)height / (float)width;
    // A square image has maxValue equal to width, so it takes the first branch.
    int maxValue = width > height ? width : height;
    // Float.valueOf(...).intValue() truncates, so 1080 * 0.333 gives 359, not 360.
    if (maxValue == width && width > mScreenWidth) bitmap = resizeImage(bitmap, mScreenWidth, Float.valueOf(mScreenWidth * heightWidthRatio).intValue());
    else if (maxValue == height && height > mScreenWidth) bitmap = resizeImage(bitmap, Float.valueOf(mScreenWidth / heightWidthRatio).intValue(), mScreenWidth);
    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
    try {
      fos.flush();
      LogUtil.d("had been saved ! path = " + filePath);
    } catch (IOException e) {
      e.printStackTrace();
    }
    try {
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Scales to exactly w by h using separate x and y factors in a Matrix, with filtering on.
   * Resizing 2000x1000 to 1080x540 uses 0.54 on both axes. A null bitmap returns null.
   */
  public Bitmap resizeImage(Bitmap bitmap, int w, int h) {
    if (bitmap == null) return null;
    Bitmap newBmp = null;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    float scaleWidht = ((float) w / width);
    float scaleHeight = ((float) h / height);
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidht, scaleHeight);
    newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    return newBmp;
  }

  /**
   * Re-saves the image as JPEG at quality 85, then posts it as the multipart field "upfile". The
   * query string carries the API user, the secret, lang=15 and the file size. On success parseData
   * fills the form and onGetUploadResult runs.
   */
  public void uploadToGetResult(final String filePath) {
    // The directory is the text that split leaves before the file name; the bitmap is read back
    // from the same path and overwritten.
    BitmapUtil.saveBitmapToSdcard(this, filePath.split(Utility.getFileNameFromUrl(filePath))[0],
            Utility.getFileNameFromUrl(filePath), BitmapUtil.getBitmapFromSDcard(filePath), Bitmap.CompressFormat.JPEG, 85);
    LogUtil.d("zheng uploadToGetResult:" + filePath);
    final File file = new File(filePath);
    // The size is taken after the re-save, so it matches the bytes actually posted.
    long ll = file.length();
    LogUtil.d("zheng file size " + ll);
    final String APIID = "YOUR_API_USER";
    final String APISECRET = "YOUR_API_SECRET";
    String urlunion = "https://bcr2.intsig.net/BCRService/BCR_VCF2"
            + "?user=" + APIID
            + "&pass=" + APISECRET
            + "&lang=15" + "&size=" + ll;

    RequestParams params = new RequestParams();
    try {
      params.put("upfile", file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      Log.d("zhengzj", "file not founded:", e);
    }
    // the recognition service takes an absolute URL and no auth token, so both are restored after posting
    String temp = HttpRequest.BASE_URL;
    boolean tempbaseurl = HttpRequest.sNeedAuthToken;
    HttpRequest.sNeedAuthToken = false;
    HttpRequest.BASE_URL = "";
    HttpRequest.post(urlunion, params, new HttpRequest.HttpTextHandler(this, true) {
      @Override
      public void onSuccess(String response) {
        super.onSuccess(response);
        LogUtil.d("zheng uploadToGetResult: " + response);
        parseData(response);
        onGetUploadResult(filePath);
      }

      @Override
      public void onFailure(int statusCode, String errorResponse) {
        // A failure is only logged; the form and mPerson keep their current values.
        super.onFailure(statusCode, errorResponse);
        if (errorResponse != null) {
          Log.d("zheng", "mingpian onFailure" + errorResponse.toString());
        }
      }
    });
    HttpRequest.BASE_URL = temp;
    HttpRequest.sNeedAuthToken = tempbaseurl;
  }

  /**
   * Called after a successful upload and parse, with the uploaded path; it does nothing here so
   * subclasses can react.
   */
  protected void onGetUploadResult(String filePath) {

  }

  /**
   * Reads the reply line by line and matches each line by substring against the tags in the order
   * written; the first tag that matches wins. The value is everything after the first ':', so
   * "TITLE:Manager" gives "Manager". Each tag's value goes to its EditText when that field is
   * bound, and to mPerson.
   */
  private void parseData(String content) {
    if (!Utils.isStringNotEmpty(content)) {
      LogUtil.e("content is null");
      return;
    }

    LogUtil.e("content is:" + content);
    InputStream is = new ByteArrayInputStream(content.getBytes());
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));

    String line;
    // Cleared so that only the first LABEL;WORK;PREF line of this reply is used; the null test in
    // that branch skips any later ones.
    mPerson.address = null;
    try {
      while (reader.ready()) {
        line = reader.readLine();
        // Lines that Utils.isStringNotEmpty rejects are skipped.
        if (!Utils.isStringNotEmpty(line)) continue;

        if (line.contains("EMAIL;PREF")) {
          Log.d("zheng", "EMAIL;PREF:" + line);
          String email = line.substring(line.indexOf(":") + 1, line.length());
          // mPerson.email is set only when etEmail is bound, unlike the other tags.
          if (etEmail != null) {
            etEmail.setText(email);
            mPerson.email = email;
          }
          Log.d("zheng", "email:" + email);
        } else if (line.contains("TEL;CELL")) {
          String tel = line.substring(line.indexOf(":") + 1, line.length());
          if (Utils.isStringNotEmpty(tel)) {
            // A 14-character value that starts with "+86" loses that prefix and keeps the
            // remaining 11 digits.
            if (tel.length() == 14 && tel.startsWith("+86")) tel = tel.substring(3, tel.length());
            LogUtil.d("tel " + tel);
          }
          // An 11-character value is treated as a mobile number; any other non-empty value goes to
          // telephone, and mPerson.telephone is set even when etTelephone is absent.
          if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
            etCellPhone.setText(tel);
            mPerson.cellphone = tel;
          } else if (!TextUtils.isEmpty(tel)) {
            if (etTelephone != null) etTelephone.setText(tel);
            mPerson.telephone = tel;
          }
        } else if (line.contains("ORG")) {
          String companyname = line.substring(line.indexOf(":") + 1, line.length());
          // The company name is applied only when Utility.isChinese accepts it; otherwise it is
          // only logged.
          if (Utility.isChinese(companyname)) {
            if (etCompany != null) etCompany.setText(companyname);
            mPerson.company = companyname;
            Log.d("zheng", "set CompanyName:" + companyname);
          }
          Log.d("zheng", "CompanyName:" + companyname);
        } else if (line.contains("TITLE")) {
          String Rank = line.substring(line.indexOf(":") + 1, line.length());
          if (etTitle != null) etTitle.setText(Rank);
          mPerson.title = Rank;
          Log.d("zheng", "Rank:" + Rank);
        } else if (line.contains("LABEL;WORK;PREF") && (mPerson.address == null)) {
            String address = line.substring(line.indexOf(":") + 1, line.length());
            if (etAddress != null) etAddress.setText(address);
            mPerson.address = address;
            Log.d("zheng", "address:" + address);
        } else if (line.contains("FN")) {
            String cname = line.substring(line.indexOf(":") + 1, line.length());
            if (etName != null) etName.setText(cname);
            mPerson.realname = cname;
            Log.d("zheng", "cname:" + cname);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSearchCompany(boolean success, ArrayList<Company> list, String keywords, String message) {
    if (success && list != null && list.size() > 0) {
      mUserCompany.companyid = list.get(0).id;
      setUserCompany();
    } else {
      mCompanyController.createCompany(keywords);
    }
  }

  @Override
  public void onCreateCompany(boolean success, Company company, String message) {
    // A failed create does nothing and shows no message.
    if (success) {
      mUserCompany.companyid = company.id;
      setUserCompany();
    }
  }

  /**
   * Builds the request from the current form through getCompanyData and sends it keyed by
   * mUserCompany.id. A new controller is created here instead of reusing mUserCompanyController.
   */
  protected void setUserCompany() {

    RequestParams params = UserCompanyController.getCompanyParams(getCompanyData());
    if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) params.put("uid", mPerson.id);
    new UserCompanyController(this, this).setUserCompany(mUserCompany.id, params);
  }

  @Override
  public void onSetUserCompany(boolean success, UserCompany data, String message) {
    if (success) {
      if (this instanceof BusinessCardActivity) {
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) showCustomToast("信息已提交");
        else showCustomToast("您已提交验证, 在审核中.");
      }
      Intent intent = new Intent();
      intent.putExtra("result", new Gson().toJson(data));
      setResult(RESULT_OK, intent);
      finish();
    } else {
      showCustomToast(message);
    }
  }

  @Override
  public void onGetUserCompanyList(boolean success, ArrayList<UserCompany> list, String message) {
    if (success && list != null && list.size() > 0) {
      mUserCompany = list.get(0);
      LogUtil.d("zheng usercompany get:" + new Gson().toJson(mUserCompany));
    }
  }

  /**
   * Copies eight form fields into mUserCompany, so all eight EditTexts must be bound. filebizcard
   * is replaced only when filePath is non-empty, so an earlier value survives otherwise.
   */
  public UserCompany getCompanyData() {
    String name = etName.getText().toString();
    mUserCompany.realname = name;
    String cellphone = etCellPhone.getText().toString();
    mUserCompany.cellphone = cellphone;
    String phone = etTelephone.getText().toString();
    mUserCompany.telephone = phone;
    String title = etTitle.getText().toString();
    mUserCompany.title = title;
    String address = etAddress.getText().toString();
    mUserCompany.address = address;
    String email = etEmail.getText().toString();
    mUserCompany.email = email;
    String company = etCompany.getText().toString();
    mUserCompany.corpname = company;
    String fax = etFax.getText().toString();
    mUserCompany.fax = fax;

    if (!TextUtils.isEmpty(filePath)) {
      mUserCompany.filebizcard = filePath;
    }

    LogUtil.d("zhengzj filePath::" + filePath);
    return mUserCompany;
  }

  /**
   * Refreshes only email, company and cellphone from the form; the other mPerson values keep what
   * parseData set.
   */
  protected Person getRoledexData() {
    String email = etEmail.getText().toString();
    mPerson.email = email;
    String company = etCompany.getText().toString();
    mPerson.company = company;
    String cellphone = etCellPhone.getText().toString();
    mPerson.cellphone = cellphone;

    return mPerson;
  }

  /**
   * The callbacks below have empty bodies, so subclasses override only the ones they use.
   */
  @Override
  public void onGetCompanyList(boolean success, ArrayList<UserCompany> list, String msg) {
  }

  @Override
  public void onGetCompanyDetail(boolean success, Company company, String msg) {
  }

  @Override
  public void onGetPersonList(boolean success, ArrayList<Profile> list, Pagination pagination, String msg) {
  }

  @Override
  public void onSearchPerson(boolean success, ArrayList<Profile> list, Pagination pagination, String msg) {
  }

  @Override
  public void onGetPersonProfile(boolean success, Profile profile, String msg) {
  }

  @Override
  public void onGetPersonDetail(boolean success, Person person, String msg) {
  }

  @Override
  public void onSetPerson(boolean success, Person person, String msg) {
  }

  @Override
  public void onSetCompany(boolean success, Company company, String msg) {
  }

  @Override
  public void onFeedback(boolean success, String msg) {
  }
}
