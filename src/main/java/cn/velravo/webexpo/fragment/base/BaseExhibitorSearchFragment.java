/*
 * Alphabet-sorted exhibitor list with a local search box that filters as the user types.
 * Subclasses fill mExhibitors and the main adapter. Each text change runs searchExhibitors, which
 * swaps in a separate search adapter holding the matches, or puts the main adapter back when the
 * box is empty. Matching works only on the loaded data, not through the server. Every exhibitor
 * and event callback is an empty default.
 */
package cn.velravo.webexpo.fragment.base;

import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.adapter.ExhibitorAdapter;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * description : 参展商搜索 Fragment
 */

public class BaseExhibitorSearchFragment extends BaseAlphabetFragment implements IExhibitorCallback, IEventCallback {
    /**
     * Optional in the layout, so every use of this field checks for null first.
     */
    @Nullable
    @BindView(R.id.tv_exhibitor_count)
    public TextView tvExhibitorCount;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.cancel_search)
    public TextView cancelSearch;
    @BindView(R.id.search_container)
    public LinearLayout searchContainer;

    /**
     * The full data that search filters; subclasses must fill it, or every search returns nothing.
     */
    protected ArrayList<Exhibitor> mExhibitors = new ArrayList<>();
    /**
     * A separate adapter holds the matches, so the main adapter and its sorted data stay untouched
     * while a search is shown.
     */
    private AlphabetAdapter<Exhibitor> mSearchAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        // Looked up again by id, so the field is set even where the binding has not run before
        // initViews.
        search = (EditText) findViewById(R.id.search);

        initSearchView();
    }

    /**
     * 初始化搜索框内的相关事件
     */
    protected void initSearchView() {

        search.setHint("搜索公司名字/展位号");
        // Filtering runs on every text change, so results follow each key press, not only a
        // submit.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchExhibitors(s.toString());
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since the text watcher has already
                // filtered; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //search key pressed
                    Utility.hideSoftInput(mActivity);
                    return true;
                }
                return false;
            }
        });

        mSearchAdapter = new ExhibitorAdapter(mActivity, new ArrayList<Exhibitor>(), false);
    }

    /**
     * 根据关键字搜索参展商名称或者展位号匹配数据
     *
     * @param key
     */
    private void searchExhibitors(String key) {
        // An emptied box puts the main adapter back and shows the count view again.
        if (TextUtils.isEmpty(key)) {
            mRecyclerView.setAdapter(mAdapter);
            if (tvExhibitorCount != null) {
                tvExhibitorCount.setVisibility(View.VISIBLE);
            }
        } else {
            // Cleared before filling, so only matches for the current key are shown.
            mSearchAdapter.clear();
            mSearchAdapter.addAllWithoutDuplicate(getSearchList(key));
            mRecyclerView.setAdapter(mSearchAdapter);
            if (tvExhibitorCount != null) {
                tvExhibitorCount.setVisibility(View.GONE);
            }
            LogUtil.d("devlog search count:" + mSearchAdapter.getItemCount());
        }
    }

    /**
     * Case-sensitive substring match on the Chinese company full name or the booth id; for example
     * key "A1" matches booth "A12" but not "a12". Empty fields are skipped, but company_zh itself
     * must not be null. The result is a new list, and mExhibitors is left unchanged.
     */
    protected ArrayList getSearchList(String key) {
        ArrayList<Exhibitor> data = new ArrayList<>();
        for (Exhibitor exhibitor : mExhibitors) {
            if ((!TextUtils.isEmpty(exhibitor.company_zh.fullname) && exhibitor.company_zh.fullname.contains(key))
                    || (!TextUtils.isEmpty(exhibitor.boothid) && exhibitor.boothid.contains(key))) {
                data.add(exhibitor);
            }
        }
        return data;
    }

    /**
     * Every callback from here on is empty; subclasses override the ones they use.
     */
    @Override
    public void onGetEventList(boolean isSuccess, EventBean eventBean, String message) {

    }

    @Override
    public void onApplyExhibitor(boolean isSuccess, Exhibitor exhibitor, String message) {

    }

    @Override
    public void onGetExhibitorList(boolean isSuccess, ArrayList<Exhibitor> exhibitorList, Pagination pagination, String message) {

    }

    @Override
    public void onGetExhibitorContactList(boolean isSuccess, ArrayList<Person> contactList, String message) {

    }

    @Override
    public void onSetExhibitorContact(boolean isSuccess, String message) {

    }

    @Override
    public void onRemoveExhibitorContact(boolean isSuccess, String message) {

    }

    @Override
    public void onAddExhibitorReception(boolean success, String message, Person person, String s) {

    }

    @Override
    public void onGetExhibitorReceptionList(boolean success, ArrayList<Person> receptionPersoList, Pagination pagination, String message) {

    }

    @Override
    public void onSearchExhibitor(boolean isSuccess, ArrayList<Exhibitor> exhibitorList, Pagination pagination, String message) {

    }

    @Override
    public void onGetUserEventList(boolean isSuccess, ArrayList<EventItem> eventList, String message) {

    }

    @Override
    public void onGetUserEventAuth(boolean isSuccess, ArrayList<Exhibitor> companyList, String message) {

    }

    @Override
    public void onCreateOrModifyEvent(boolean isSuccess, EventItem event, String message) {

    }

    @Override
    public void onGetEventDetail(boolean isSuccess, EventItem eventItem, String message) {

    }

    @Override
    public void onPublishEvent(boolean isSuccess, String message) {

    }

    @Override
    public void onGetEventFileList(boolean isSuccess, ArrayList<EventFile> fileList, String message) {

    }

    @Override
    public void onParticipantEvent(boolean isSuccess, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean isSuccess, EventParticipantBean eventParticipantBean, String message) {

    }


}
