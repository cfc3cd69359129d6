/*
 * Confirms the removal of the person passed in the "person" extra. When the right-hand button is
 * pressed and a reason has been typed, PersonService posts the move through Retrofit. After a
 * response with a body, the screen shows a toast and NoteController posts a note that records the
 * person's name, company, title and the reason. The screen closes only when onPostNote reports
 * that the note was saved, so closing depends on both requests succeeding in that order.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.service.PersonService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveGuestConfirmActivity extends WebExpoActivity implements INoteCallback {
    @BindView(R.id.tv_remove_name)
    TextView tvRemoveName;
    @BindView(R.id.et_content)
    EditText etContent;

    private Person mPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_remove_guest_confirm);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("移客户");
        mTopView.setRightText("确定");
        // The "person" extra must be present, because mPerson.realname is read right away and
        // mPerson.id is read later.
        mPerson = (Person) getIntent().getSerializableExtra("person");
        tvRemoveName.setText("将要移出客户 " + mPerson.realname);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View view) {
        // An empty reason stops the request before anything is sent. Whitespace alone counts as
        // text here.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            showCustomToast("请先输入理由");
            return;
        }
        PersonService personService = WebExpoApplication.retrofit.create(PersonService.class);
        LogUtil.d("person:" + new Gson().toJson(mPerson));
        // Sends the shared query map from NetworkConfig, the constant 100L and the person's id.
        // The reply arrives asynchronously through the Callback.
        personService.postMovePersonTo(NetworkConfig.getQueryMap(), 100L,
                mPerson.id).enqueue(new Callback<Person>() {
                    @Override
                    public void onResponse(Call<Person> call, Response<Person> response) {
                        // Only a non-null body counts as success. With a null body, or in
                        // onFailure, nothing is shown and the screen stays open.
                        if (response.body() != null) {
                            showCustomToast("已移出！");
                            // The note reads "移除了客户：" followed by the name from Utils.getName,
                            // then company and title joined with no separator inside parentheses,
                            // then a newline and the reason. For example:
                            // "Name(CompanyTitle)\nreason". It also uses MainTabActivity.sProfile,
                            // which must already be set.
                            new NoteController(RemoveGuestConfirmActivity.this,
                                    RemoveGuestConfirmActivity.this).postNote("移除了客户：" + Utils.getName(mPerson) + "(" +
                                    mPerson.company + mPerson.title + ")\n" + etContent.getText().toString(),
                                    404, MainTabActivity.sProfile.id, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<Person> call, Throwable t) {

                    }
                });

    }

    @Override
    public void onPostNote(boolean status, String msg) {
        // The screen closes only after the note is saved. If saving fails, the screen stays open
        // with no message.
        if (status) {
            finish();
        }
    }

    @Override
    public void onGetNoteList(boolean status, ArrayList<Note> noteList, Pagination pagination, String msg) {

    }
}
