/*
 * Edits a text memo for a contact and saves it through MemoController. initViews reads the Person
 * from the "key_contact" extra and prefills the editor from the "memo" extra. A text watcher keeps
 * a remaining-character counter against 300. The save button sends the non-empty text with the
 * person's id. onPostMemo returns the updated Person as the "result" extra with RESULT_OK and
 * closes, or shows the message on failure.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IMemoCallback;
import cn.velravo.webexpo.butler.controller.MemoController;

import network.user.model.Person;

public class MemoActivity extends WebExpoActivity implements IMemoCallback {
    public static final int REQUEST_CODE_MEMO = 590;

    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.left_words_count) TextView leftWordsCount;

    private Person mPerson;
    private MemoController mMemoController = new MemoController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_memo);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("备注");
        mTopView.setRightText("保存");

        mPerson = (Person) getIntent().getSerializableExtra("key_contact");

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is 300 minus the current length; for example, 280 characters typed
                // shows 20 left.
                int count = 300 - editable.toString().length();
                leftWordsCount.setText("您还可以写" + count + "字哦！");
            }
        };
        // The watcher is registered before setText, so the prefilled memo also updates the
        // counter.
        etContent.addTextChangedListener(mTextWatcher);

        etContent.setText(getIntent().getStringExtra("memo"));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            showCustomToast("您还没有输入内容");
        } else {
            // get memo
            String memo = etContent.getText().toString();

            // Relies on mPerson having been read from the key_contact extra in initViews.
            mMemoController.postMemo(mPerson.id, memo);
        }
    }

    @Override
    public void onPostMemo(boolean success, Person person, String message) {
        if (success) {
            showCustomToast("备注已保存！");

            Intent result = new Intent();
            // The Person returned by the server, not the typed text, is handed back to the caller.
            result.putExtra("result", person);
            setResult(RESULT_OK, result);
            finish();
        } else {
            showCustomToast(message);
        }
    }
}
