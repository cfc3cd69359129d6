/*
 * Edits the tag list of one contact. Tags are shown as chips in llNewTagsContainer, and saving
 * sends them all through TagController. Chips come from three sources: the contact's current tags,
 * taps on candidate tags loaded by mTagController.getTags, and text typed into etTag and confirmed
 * with Done. Typing two or more characters filters the candidates taken from mAllTags, and
 * backspace in an empty field removes the newest chip. The controller reports back through the
 * ITagCallback methods, and a successful save finishes the screen with RESULT_OK.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.TagController;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Tag;

public class TagActivity extends WebExpoActivity implements ITagCallback {

    public static final int REQUEST_CODE_SET_TAG = 809;
    @BindView(R.id.ll_new_tags_container)
    GridLayout llNewTagsContainer;
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;

    private Person mPerson;
    private BaseRecyclerViewAdapter<Tag> mAdapter;
    /**
     * The controller receives this activity for both constructor arguments; its results arrive
     * through onGetPersonTags and onSetPersonTags below.
     */
    private TagController mTagController = new TagController(this, this);
    /**
     * Holds the non-blank candidates from the last successful load; every filter pass starts from
     * this list.
     */
    private ArrayList<Tag> mAllTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_tag);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("标签");
        mTopView.setRightText("保存");

        // Expects a Person under "key_contact" with a tags list; the loop below turns each
        // existing tag into a chip, in the same order.
        mPerson = (Person) getIntent().getSerializableExtra("key_contact");

        for (String tag : mPerson.tags) {
            TextView tvNew = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
            tvNew.setText(tag);
            llNewTagsContainer.addView(tvNew, llNewTagsContainer.getChildCount() - 1);
        }

        mAdapter = new BaseRecyclerViewAdapter<Tag>(this, new ArrayList<Tag>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Tag tag = getItem(position);
                TextView textView = (TextView) holder.get(R.id.tag_item);
                textView.setText(tag.name);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.grid_item_tag, parent, false);
            }
        };
        // Tapping a candidate adds it as a chip. Chips already present are not checked, so the
        // same tag can be added twice.
        mAdapter.setOnInViewClickListener(R.id.tag_item, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentView, View view, Integer position, Object values) {
                Tag tag = (Tag) values;
                TextView tvNew = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                tvNew.setText(tag.name);
                llNewTagsContainer.addView(tvNew, llNewTagsContainer.getChildCount() - 1);
            }
        });

        // Candidates are laid out three per row.
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action commits text; for empty input the toast is shown and false
                // leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String tag = v.getText().toString();
                    if (TextUtils.isEmpty(tag)) {
                        showCustomToast("请输入标签内容");
                        return false;
                    }
                    TextView tvNew = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                    tvNew.setText(tag);
                    llNewTagsContainer.addView(tvNew, llNewTagsContainer.getChildCount() - 1);
                    // Clearing the field means the next backspace in it removes the chip just
                    // added.
                    etTag.setText("");
                    return true;
                }
                return false;
            }
        });
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The tag background shows only while the field holds text.
                if (editable.length() > 0) {
                    etTag.setBackgroundResource(R.drawable.edit_tag_bg);
                } else {
                    etTag.setBackgroundResource(0);
                }
                // Filtering starts at two characters and keeps names that contain the trimmed
                // input as a case-sensitive substring. For example, "vip" keeps "vip guest", "ab "
                // is trimmed to "ab", and a single "v" restores the full list.
                if (editable.length() > 1) {
                    ArrayList<Tag> results = new ArrayList<>();
                    // Filtering works on a copy, so mAllTags itself never shrinks.
                    results.addAll(mAllTags);
                    for (Iterator<Tag> it = results.iterator(); it.hasNext(); ) {
                        Tag tag = it.next();
                        if (!tag.name.contains(editable.toString().trim())) {
                            it.remove();
                        }
                    }
                    mAdapter.clear();
                    mAdapter.addAll(results);
                } else {
                    // 恢复全部
                    mAdapter.clear();
                    mAdapter.addAll(mAllTags);
                }
            }
        });
        etTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 检测退格键, 判断当前文本框是否已为空
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A count above 1 means at least one chip sits before the trailing child, and
                    // index count - 2 is the newest chip; for example, a count of 3 removes index
                    // 1. Returning true consumes the key.
                    if (TextUtils.isEmpty(etTag.getText().toString()) && llNewTagsContainer.getChildCount() > 1) {
                        llNewTagsContainer.removeViewAt(llNewTagsContainer.getChildCount() - 2);
                        return true;
                    }
                }
                return false;
            }
        });
        etTag.requestFocus();

        // Loads the candidates; the result arrives in onGetPersonTags.
        mTagController.getTags();
    }

    @Override
    public void onRightClicked(View v) {
        ArrayList<String> tags = new ArrayList<>();
        if (llNewTagsContainer.getChildCount() > 1) {
            // Reads chip texts in display order from index 0 up to, but not including, the
            // trailing child.
            for (int i = 0; i < llNewTagsContainer.getChildCount() - 1; i++) {
                TextView textView = (TextView) llNewTagsContainer.getChildAt(i);
                tags.add(textView.getText().toString());
            }
        }
        if (tags.size() == 0) {
            showCustomToast("请输入至少一个标签");
        } else {
            // The tags go out as a JSON array of strings, such as ["vip","buyer"], together with
            // the contact's id. The screen stays open until onSetPersonTags reports.
            mTagController.setTags(new Gson().toJson(tags), mPerson.id);
        }
    }

    @Override
    public void onGetPersonTags(boolean isSuccessful, ArrayList<Tag> tags, Pagination resultPage, String error) {
        // On failure or a null list, the current candidates are left as they are.
        if (isSuccessful && tags != null) {
            // 过滤掉空白的标签
            for (Iterator<Tag> it = tags.iterator(); it.hasNext(); ) {
                Tag tag = it.next();
                // Names that are empty after trimming, such as "  ", are dropped before display.
                if (TextUtils.isEmpty(tag.name.trim())) {
                    it.remove();
                }
            }
            // 显示候选标签
            mAdapter.clear();
            mAdapter.addAll(tags);
            // mAllTags takes the cleaned list, so later typing filters from it.
            mAllTags = tags;
        }
    }

    @Override
    public void onSetPersonTags(boolean isSuccessful, String error) {
        // Success sets RESULT_OK with no data and closes the screen; failure shows the
        // controller's error text and stays open.
        if (isSuccessful) {
            showCustomToast("成功添加标签");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(error);
        }
    }
}
