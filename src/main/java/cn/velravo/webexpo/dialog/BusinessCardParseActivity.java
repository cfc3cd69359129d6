/*
 * Handles a photographed business card. With no "filePath" extra it starts the camera; with one,
 * it uploads that image for parsing. On confirm it reads the parsed contact and either searches
 * for an existing person by cellphone or goes straight to the card editor. A search answer arrives
 * in onSearchPerson, which opens a chooser when there are matches and otherwise falls back to
 * createPerson. The steps share the inherited filePath and mPerson fields, and each exit path
 * rewrites filePath to the rotated card image before passing it on.
 */
package cn.velravo.webexpo.dialog;

import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.butler.activity.ChoosePersonActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * 拍照识别名片.
 */
public class BusinessCardParseActivity extends BaseBusinessCardActivity {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card_parse, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no extra, the value returned by PhotoUtils.takePicture becomes filePath. Otherwise
        // the given image is uploaded for parsing at once, and the camera is skipped.
        filePath = getIntent().getStringExtra("filePath");
        if (TextUtils.isEmpty(filePath)) {
            filePath = PhotoUtils.takePicture(this);
        } else {
            uploadToGetResult(filePath);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // An empty cellphone skips the search and goes straight to createPerson. A
                // non-empty but invalid number stops here with a toast, no result set and the
                // screen left open.
                mPerson = getRoledexData();
                if (!TextUtils.isEmpty(mPerson.cellphone)) {
                    if (!Utility.matchPhone(mPerson.cellphone)) {
                        showCustomToast("请输入有效手机号");
                        return;
                    }
                    // The answer to this search is handled in onSearchPerson, which finishes the
                    // activity on each of its paths.
                    mPersonController.searchPerson(0, null, mPerson.cellphone);
                } else {
                    createPerson();
                }
                // RESULT_OK is set for both branches, but finishing is left to createPerson or
                // onSearchPerson.
                setResult(RESULT_OK);
                break;
            case R.id.tv_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void createPerson() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("camera", false);
        bundle.putString("key_contact", new Gson().toJson(mPerson));
        // getRotateBizCard returns a path that replaces filePath, so the editor receives the
        // rotated image rather than the raw capture.
        filePath = BaseBusinessCardActivity.getRotateBizCard(this, filePath);
        bundle.putString("filePath", filePath);
        startActivity(BusinessCardActivity.class, bundle);
        finish();
    }

    @Override
    public void onSearchPerson(boolean isOk, ArrayList<Profile> persons, Pagination pagination, String msg) {
        // Only a successful search with at least one match opens ChoosePersonActivity (request
        // code 400) and finishes. A null or empty list, or a failed search after its message
        // toast, falls through to createPerson.
        if (isOk) {
            if (persons != null && persons.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("persons", persons);
                filePath = BaseBusinessCardActivity.getRotateBizCard(this, filePath);
                bundle.putString("filePath", filePath);
                startActivityForResult(ChoosePersonActivity.class, bundle, 400);
                finish();
                return;
            }
        } else {
            showCustomToast(msg);
        }
        createPerson();
    }
}
