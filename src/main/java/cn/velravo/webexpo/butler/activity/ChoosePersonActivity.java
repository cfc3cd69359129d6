/*
 * Lets the user pick one of the candidate contacts passed in the intent and attaches a business
 * card file to that contact. The "persons" extra feeds PersonAdapter, and "filePath" names the
 * card file. Tapping upload finds the chosen Profile, posts the file to /v1/person/{id} and passes
 * the outcome to onSetPerson. On success, onSetPerson stores the person and requests their
 * companies. onGetUserCompanyList then puts the card path on mUserCompany and either saves it with
 * setUserCompany or searches companies by the person's company name, and onSetUserCompany toasts
 * the final result.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择客户界面
 */
public class ChoosePersonActivity extends BaseBusinessCardActivity implements IPersonCallback {

  public static final int REQUEST_CODE_CHOOSE_PERSON = 400;

  @BindView(R.id.lv_persons)
  RecyclerView lvPersons;
  @BindView(R.id.tv_upload_card)
  TextView tvUploadCard;

  private PersonAdapter mAdapter;

  private ArrayList<Profile> persons;
  private String filePath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_choose_person);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("添加客户");
    // The cast is unchecked, so the caller must put an ArrayList<Profile> under "persons".
    persons = (ArrayList<Profile>) getIntent().getSerializableExtra("persons");

    mAdapter = new PersonAdapter(this, persons, MainTabActivity.sEvent.id, "type_search", null);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    lvPersons.setLayoutManager(layoutManager);
    lvPersons.setAdapter(mAdapter);
    // Check boxes appear only when there is more than one candidate. A single candidate needs no
    // ticking, which matches the choice rule in onClick.
    mAdapter.showCheckbox(mAdapter.getItemCount() > 1);

    filePath = getIntent().getStringExtra("filePath");
  }

  @Override
  protected void initEvents() {
    super.initEvents();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_upload_card:
        Profile chooseProfile = null;
        List<Profile> chooseProfileList = mAdapter.getList();
        // A single entry is taken whatever its checked flag says. Otherwise the first checked
        // entry wins: with three entries where the second and third are checked, the second is
        // chosen.
        if (chooseProfileList.size() == 1) {
          chooseProfile = chooseProfileList.get(0);
        } else {
          for (Profile profile : chooseProfileList) {
            if (profile.checked) {
              chooseProfile = profile;
              break;
            }
          }
        }
        if (chooseProfile == null) {
          showCustomToast("请选择客户");
        } else {// 上传
          uploadBusinessCard(chooseProfile);
        }
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  /**
   * Nothing happens when filePath is empty: no request is sent and onSetPerson is not called.
   */
  public void uploadBusinessCard(final Person profile) {
    RequestParams params = HttpConfig.getSystemParams();
    if (!TextUtils.isEmpty(filePath)) {
      try {
        File f = new File(filePath);
        // If the file cannot be found, the error is only logged and the post still goes out
        // without the filebizcard part.
        params.put("filebizcard", f);
      } catch (FileNotFoundException e) {
        LogUtil.d("marlow");
      }

      HttpRequest.post("/v1/person/" + profile.id, params,
          new HttpRequest.HttpResponseHandler(ChoosePersonActivity.this, true) {
            @Override
            public void onSuccess(JSONObject result) {
              super.onSuccess(result);
              String message = "";
              Roledex r = null;
              boolean success;
              try {
                // isHttpResultSuccess judges the response body, not the HTTP status. When it
                // reports failure, the body's message field becomes the toast text.
                success = HttpConfig.isHttpResultSuccess(ChoosePersonActivity.this, result);
                if (success) {
                  r = new Gson().fromJson(result.toString(), Roledex.class);
                } else {
                  message = result.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                }
              } catch (JSONException e) {
                e.printStackTrace();
                onSetPerson(false, null, "");
                return;
              } catch (Throwable e) {
                onSetPerson(false, null, "");
                throw e;
              }
              // onSetPerson is called outside the try so that an exception thrown inside it is not
              // caught and reported again as a parse failure.
              if (success) {
                onSetPerson(true, r, "");
              } else {
                onSetPerson(false, null, message);
              }
            }

            @Override
            public void onFailure(int httpCode, JSONObject errorResponse) {
              super.onFailure(httpCode, errorResponse);
              onSetPerson(false, null, HttpConfig.getMessage(errorResponse));
            }
          });
    }

  }

  @Override
  public UserCompany getCompanyData() {
    return mUserCompany;
  }

  @Override
  public void onSetUserCompany(boolean isSuccess, UserCompany userCompany, String message) {
    if (isSuccess) {
      showCustomToast("成功上传名片");
    } else {
      showCustomToast("上传名片失败");
    }
  }

  @Override
  public void onSetPerson(boolean isSuccess, Person person, String message) {
    if (isSuccess) {
      LogUtil.d("brenna person:" + new Gson().toJson(person));
      mPerson = person;
      // The flow continues in onGetUserCompanyList once the company list is answered.
      mUserCompanyController.getUserCompanyList(mPerson.id);
    } else {
      showCustomToast(message);
    }
  }

  @Override
  public void onGetPersonProfile(boolean isSuccess, Profile profile, String message) {

  }

  @Override
  public void onGetPersonList(boolean isSuccess, ArrayList<Profile> personList, Pagination pagination, String message) {

  }

  @Override
  public void onSearchPerson(boolean isSuccess, ArrayList<Profile> customerList, Pagination pagination, String message) {

  }

  @Override
  public void onGetPersonDetail(boolean isSuccess, Person person, String message) {

  }

  @Override
  public void onGetUserCompanyList(boolean isSuccess, ArrayList<UserCompany> userCompanyList, String message) {
    super.onGetUserCompanyList(isSuccess, userCompanyList, message);
    // This runs after the base handler, so the path is written on the mUserCompany that the base
    // left. Both branches below see the path.
    mUserCompany.filebizcard = filePath;
    if (isSuccess) {
      setUserCompany();
    } else {
      mCompanyController.searchCompany(mPerson.company);
    }
  }

  @Override
  public void onFeedback(boolean isSuccess, String message) {

  }

}
