/*
 * Lets the user browse and filter the customer tag library and pick a tag to list the customers
 * carrying it. In importing mode it returns that tag to the caller as a search command. initEvents
 * asks TagController for all tags; onGetPersonTags drops unnamed ones and keeps the list in
 * mAllTags, which the search box's text watcher filters by substring into the tag grid. Tapping a
 * tag stores it in mSelectedTag and asks PersonController to search by its name; onSearchPerson
 * fills the customer list and hides the grid when there are matches. In importing mode the import
 * button asks for confirmation, and on OK the screen finishes with a Command built from
 * mSelectedTag.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.callback.ITagCallback;
import cn.velravo.webexpo.butler.controller.TagController;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.model.Command;

import java.util.ArrayList;
import java.util.Iterator;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.model.Tag;

/**
 * 客户标签库
 */

public class PersonTagsActivity extends WebExpoActivity implements IPersonCallback, ITagCallback {

    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.rv_person)
    RecyclerView rvPerson;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.tv_import_persons)
    TextView tvImportPersons;
    @BindView(R.id.ll_import_container)
    LinearLayout llImportContainer;
    @BindView(R.id.tv_all_tag)
    TextView tvAllTag;
    /**
     * Both controllers take this activity as context and as callback, so their results arrive in
     * the callback methods below.
     */
    private PersonController mPersonController = new PersonController(this, this);
    private TagController mTagController = new TagController(this, this);
    private BaseRecyclerViewAdapter<Tag> mAdapter;
    /**
     * Declared raw; it receives the Profile list delivered to onSearchPerson.
     */
    private BaseRecyclerViewAdapter mPersonAdapter;
    /**
     * Set when a tag in the grid is tapped; both the import button check and the confirmed result
     * read it.
     */
    private Tag mSelectedTag;
    private boolean mIsImportingPersons;
    /**
     * Holds the named tags from the last successful load and is null until then; the text watcher
     * reads from it but never changes it.
     */
    private ArrayList<Tag> mAllTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_person_tag);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("客户标签");
        search.setHint("搜索标签");

        // With importing set, the import bar is shown and the reminder line is hidden; otherwise
        // the layout defaults stay.
        mIsImportingPersons = getIntent().getBooleanExtra("importing", false);
        if (mIsImportingPersons) {
            llImportContainer.setVisibility(View.VISIBLE);
            tvRemind.setVisibility(View.GONE);
        }

        findViewById(R.id.cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideSoftInput(PersonTagsActivity.this);
                findViewById(R.id.cancel_search).setVisibility(View.GONE);
                // Clearing the text fires the watcher with an empty query, which restores the full
                // tag list.
                search.setText("");
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search action only reveals the cancel button; the filtering itself happens
                // live in the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    findViewById(R.id.cancel_search).setVisibility(View.VISIBLE);
                    return true;
                }
                return false;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including the one made after a tag tap, shows the grid again and
                // empties the customer list, so results from an earlier query are removed.
                findViewById(R.id.tv_all_tag).setVisibility(View.VISIBLE);
                rvTags.setVisibility(View.VISIBLE);
                mPersonAdapter.clear();
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvAllTag.setText("包含\"" + editable.toString() + "\"的标签");
                    mAdapter.clear();
                    if (mAllTags != null && mAllTags.size() > 0) {
                        // Matching is a case-sensitive substring test on the tag name. For
                        // example, typing "VIP" keeps "VIP客户" but not "vip". Tags with empty names
                        // are skipped.
                        ArrayList<Tag> tags = new ArrayList<>(mAllTags);
                        for(Tag tag : tags) {
                            if (TextUtils.isEmpty(tag.name))
                                continue;
                            if (tag.name.contains(editable.toString()))
                                mAdapter.addWithoutDuplicate(tag);
                        }
                    }
                } else {
                    tvAllTag.setText("所有标签");
                    mAdapter.clear();
                    // An empty query refills the grid from mAllTags, and the adapter call drops
                    // duplicates.
                    mAdapter.addAllWithoutDuplicate(mAllTags);
                }
            }
        });


        mAdapter = new BaseRecyclerViewAdapter<Tag>(this, new ArrayList<Tag>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Tag tag = getItem(position);
                ((TextView) holder.get(R.id.tag_item))
                        .setText(tag.name);
            }

            @Override
            public View createView(ViewGroup viewGroup, int viewType) {
                return mInflater.inflate(R.layout.grid_item_tag, viewGroup, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.tag_item, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View inView, Integer position, Object values) {
                // The listener receives the bound item as values, so it is cast back to the tag.
                mSelectedTag = (Tag) values;

                // The search starts before the text is set. Setting the text then fires the
                // watcher, which clears the customer list and narrows the grid to tags containing
                // this name.
                mPersonController.searchPerson(0, mSelectedTag.name, null);
                search.setText(mSelectedTag.name);
                // Places the cursor after the inserted name.
                search.setSelection(mSelectedTag.name.length());
            }
        });
        // Tags are laid out in three columns.
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(mAdapter);

        // PersonAdapter gets a mode string that depends on importing mode, along with the current
        // event id.
        String type = mIsImportingPersons ? "type_import_persons" : "type_person";
        mPersonAdapter = new PersonAdapter(this, new ArrayList(), MainTabActivity.sEvent.id, type, null);
        rvPerson.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPerson.setAdapter(mPersonAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTagController.getTags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_import_persons:
                // Nothing happens until a tag has been chosen and the tag grid is non-empty. The
                // dialog shows the number of rows currently loaded in the customer list.
                if (mSelectedTag == null || mAdapter.getItemCount() == 0) {
                    return;
                }
                // 400 is the request code that onActivityResult matches for the confirmed import.
                ConfirmActivity.startActivity(this, "确定导入" + mPersonAdapter.getItemCount() + "个客户？", "确定", "取消", 400);

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 400:
                Intent intent = new Intent();
                Command command = new Command();
                // The caller receives a search command for /v1/search/person filtered by the
                // chosen tag name, not the customer rows themselves. mSelectedTag is set here
                // because the dialog that yields request 400 opens only after the check in
                // onClick.
                command.uri = "/v1/search/person";
                command.param.put("tag", mSelectedTag.name);
                intent.putExtra("method", command);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onGetPersonProfile(boolean success, Profile profile, String msg) {

    }

    @Override
    public void onSetPerson(boolean success, Person person, String msg) {

    }

    @Override
    public void onGetPersonDetail(boolean success, Person person, String msg) {

    }

    @Override
    public void onGetPersonList(boolean success, ArrayList<Profile> persons, Pagination pagination, String msg) {

    }

    @Override
    public void onSearchPerson(boolean success, ArrayList<Profile> persons, Pagination pagination, String msg) {
        if (success) {
            mPersonAdapter.clear();
            mPersonAdapter.addAll(persons);
            if (mSelectedTag != null) {
                // For example, tag "VIP" with pagination.total 12 gives "VIP 共12人", and the same
                // text is copied into the search-result label.
                tvRemind.setText(mSelectedTag.name + " 共" + pagination.total + "人");
                if (tvSearchResult != null) {
                    tvSearchResult.setText(tvRemind.getText().toString());
                }
            }
            // The tag grid is hidden only when the search found someone, so an empty result leaves
            // the grid in place for another pick.
            if (pagination.total > 0) {
                findViewById(R.id.tv_all_tag).setVisibility(View.GONE);
                rvTags.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(msg);
        }
        // Runs on both success and failure, so the empty-state label always matches the list.
        if (mPersonAdapter.getItemCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFeedback(boolean success, String msg) {

    }

    @Override
    public void onGetPersonTags(boolean success, ArrayList<Tag> tags, Pagination pagination, String msg) {
        if (success) {
            mAdapter.clear();
            // An iterator is used because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
            Iterator<Tag> iterator = tags.iterator();
            while (iterator.hasNext()) {
                Tag tag = iterator.next();
                if (TextUtils.isEmpty(tag.name))
                    iterator.remove();
            }
            mAdapter.addAllWithoutDuplicate(tags);
            // The filtered list itself is kept, so mAllTags and the first grid contain the same
            // named tags.
            this.mAllTags = tags;
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onSetPersonTags(boolean success, String msg) {

    }
}
