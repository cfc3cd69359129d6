/*
 * Pages through the current event's notes and offers a keyword search over them. Refresh resets
 * paging and load-more continues it, and both go through getNoteList. In normal mode that asks
 * NoteController for the page at mStart, whose result is handled by onGetNoteList. In search mode
 * it calls ButlerService directly and replaces the list with one result page. mIsInSearchMode and
 * mKeywords carry the state between the search box and this fetch path: typing or submitting sets
 * them through startSearch, and the cancel button clears the mode and refreshes.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.BaseListActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.adapter.NoteAdapter;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.service.ButlerService;
import cn.velravo.webexpo.util.HttpConfig;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessCircleActivity extends BaseListActivity implements INoteCallback {


    // 搜索相关的
    public boolean mIsInSearchMode;
    //搜索关键字
    private String mKeywords = "";
    private TextView cancelSearch;

    protected NoteController mNoteController = new NoteController(this, this);

    private ButlerService mButlerService = WebExpoApplication.retrofit.create(ButlerService.class);

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("业务圈");
        mAdapter = new NoteAdapter(this, new ArrayList<Note>(), MainTabActivity.sEvent.id);

        // Only an instance of NoteActivity keeps the search bar hidden; any other instance makes
        // it visible.
        if (!(this instanceof NoteActivity)) {
            findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
        }
        updateSearchUI();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        resetLoadState();
        getNoteList();
    }

    @Override
    public void onLoadMore() {
        getNoteList();
    }

    @Override
    public void onPostNote(boolean isSuccess, String message) {

    }

    protected void getNoteList() {
        if (mIsInSearchMode) {

            // The search asks for one page of HttpConfig.COUNT_PER_PAGE notes, starting at offset
            // mStart and filtered by mKeywords.
            mButlerService.getSearchNotes(NetworkConfig.getQueryMap(), mKeywords, mStart, HttpConfig.COUNT_PER_PAGE).enqueue(new retrofit2.Callback<ListResult<Note>>() {
                @Override
                public void onResponse(Call<ListResult<Note>> call, Response<ListResult<Note>> response) {
                    LogUtil.d("marlow getTodoList onResponse");
                    if (response.body() != null) {
                        LogUtil.d("marlow getTodoList onResponse normal");
                        // Each search response replaces the whole list. Both outcomes then set
                        // isHasLoadedAll, so load-more never asks for a second search page.
                        mAdapter.clear();
                        List<Note> notes = response.body().list;
                        mAdapter.addAllWithoutDuplicate(notes);
                    }
                    onLoadfinished();
                    isHasLoadedAll = true;
                }

                @Override
                public void onFailure(Call<ListResult<Note>> call, Throwable t) {
                    LogUtil.d("marlow getTodoList onFailure");
                    showCustomToast(t.getMessage());
                    onLoadfinished();
                    isHasLoadedAll = true;
                }
            });
        } else {
            mNoteController.getNoteList(mStart);
        }

    }

    @Override
    public void onGetNoteList(boolean isSuccess, ArrayList<Note> noteList, Pagination pagination, String message) {
        onLoadfinished();
        if (isSuccess) {
            // The next offset comes from the server's pagination. A next value of -1 marks the
            // last page and is recorded in isHasLoadedAll.
            mStart = pagination.next;
            if (mStart == -1) {
                isHasLoadedAll = true;
            }
            // Pages are appended through addAllWithoutDuplicate, so successive load-more results
            // build up in the list.
            mAdapter.addAllWithoutDuplicate(noteList);
        } else {
            showCustomToast(message);
        }
    }

    //搜索UI 处理
    private void updateSearchUI() {

        search = (ExtendEditText) findViewById(R.id.search);
        cancelSearch = (TextView) findViewById(R.id.cancel_search);
        search.setHint("搜索记录／姓名／公司");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty query shows a toast and
                // returns false, so the action is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    }
                    startSearch();

                    Utility.hideSoftInput(BusinessCircleActivity.this);

                    return true;
                }
                return false;
            }
        });

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every non-empty edit starts a new search, so each keystroke sends a request.
                // Clearing the text starts no search and does not leave search mode.
                if (!TextUtils.isEmpty(s.toString())) {
                    mKeywords = s.toString();
                    startSearch();
                }

            }
        });
    }

    private void startSearch() {
        mIsInSearchMode = true;
        // The cancel button appears only while the box holds text.
        if (search != null && !TextUtils.isEmpty(search.getText())) {
            cancelSearch.setVisibility(View.VISIBLE);
        }
        onRefresh();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                cancelSearch();
                return;
        }
        super.onClick(view);
    }

    private void cancelSearch() {
        // The mode is switched off before the text and the refresh, so onRefresh takes the
        // controller path. Emptying the box fires afterTextChanged with empty text, which does
        // nothing.
        mIsInSearchMode = false;
        search.setText("");
        onRefresh();
        Utility.hideSoftInput(this);

        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }


}
