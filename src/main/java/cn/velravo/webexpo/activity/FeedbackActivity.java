/*
 * Lets the user type feedback of up to 300 characters and send it. As the text changes, a counter
 * shows how many characters are left. Submit checks for empty input, then hands the text to
 * PersonController. PersonController reports back through the IPersonCallback methods, and only
 * onFeedback does anything here. The controller is built in the constructor with this activity
 * passed as both arguments, so it exists before any view hook runs.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

/**
 * 意见反馈界面
 *
 */
public class FeedbackActivity extends WebExpoActivity implements IPersonCallback{

    @BindView(R.id.left_words_count) TextView leftWordsCount;
    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.btn_submit) Button btnSubmit;

    /**
     * Created once per activity instance and used both to send feedback and to route the result
     * back to onFeedback.
     */
    private PersonController mPersonController;

    public FeedbackActivity() {
        mPersonController = new PersonController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.mine_feedback));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only afterTextChanged does work; the other two methods stay empty because the
        // TextWatcher interface requires them.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is recomputed from the full text on each edit, not by adding deltas.
                // For example, 12 typed characters give 300 - 12 = 288.
                int leftWords = 300 - s.toString().length();
                leftWordsCount.setText("您还可以写" + leftWords + "字哦！");
            }
        };
        etContent.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // TextUtils.isEmpty only rejects a zero-length string, so a text of only spaces
                // passes and is sent.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showCustomToast("您还没有输入内容");
                } else {
                    // The text is read again at send time, so it is whatever the field holds when
                    // the button is tapped.
                    mPersonController.feedback(etContent.getText().toString());
                }
                break;
            // Other clicks go to the base class, which keeps its shared click handling.
            default:
                super.onClick(v);
        }
    }

    /**
     * The empty person callbacks exist only to satisfy IPersonCallback; this screen triggers only
     * the feedback request.
     */
    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> profiles, Pagination pagination, String msg) {

    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> profiles, Pagination pagination, String msg) {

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
    public void onFeedback(boolean success, String msg) {
        // On success the screen closes after the toast. On failure the message from the callback
        // is shown and the typed text stays, so the user can retry.
        if (success) {
            showCustomToast("留言成功");
            finish();
        } else {
            showCustomToast(msg);
        }
    }
}
