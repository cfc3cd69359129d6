/*
 * Base for list fragments that show names sorted by their first pinyin letter, with a letter bar
 * on the right for jumping to a section. initEvents creates the pinyin parser and comparator,
 * which filledData needs when it tags and sorts the adapter's items. Touching a letter scrolls the
 * list to the first item of that section. Load-more and refresh do nothing here.
 */
package cn.velravo.webexpo.fragment.base;

import android.os.Bundle;
import android.pattern.AlphabetInfo;
import android.pattern.util.CharacterParser;
import android.pattern.util.PinyinComparator;
import android.pattern.widget.LetterView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.adapter.AlphabetAdapter;

import java.util.Collections;
import java.util.List;

public abstract class BaseAlphabetFragment extends android.pattern.fragment.BaseListFragment {

    protected TextView mAlphabetDialog;

    protected LetterView mRightLetter;

    /**
     * 汉字转换成拼音的类
     */
    protected CharacterParser mCharacterParser;

    /**
     * 根据拼音来排列列表里面的数据类
     */
    protected PinyinComparator mPinyinComparator;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass may set mView before this runs; the alphabet layout is inflated only when it
        // has not.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_alphabet_listview, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Set before super.initViews so that the base setup already sees a starting page number of
        // 0.
        INIT_PAGE_NUMBER = 0;
        super.initViews();

        initRightLetterView();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();
    }

    /**
     * Needs initEvents to have run first, since it uses the parser and comparator created there.
     * Each item gets the upper-cased first letter of its pinyin when that is A–Z, and "#" for an
     * empty name or any other first character; for example pinyin "zhang" gives "Z" and a name
     * starting with a digit gives "#". The list is then sorted in place and the adapter is told to
     * redraw.
     */
    protected void filledData() {
        List<AlphabetInfo> sourceDateList = mAdapter.getList();
        int length = sourceDateList.size();
        for (int index = 0; index < length; index++) {
            String name = sourceDateList.get(index).getName();
            if (!TextUtils.isEmpty(name)) {
                String pinyin = mCharacterParser.getSelling(name);
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = "";
                }
                String sortString = "";
                if (pinyin.length() > 0) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sourceDateList.get(index).setSortLetters(sortString.toUpperCase());
                } else {
                    sourceDateList.get(index).setSortLetters("#");
                }
            } else {
                sourceDateList.get(index).setSortLetters("#");
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(mAdapter.getList(), mPinyinComparator);
        mAdapter.notifyDataSetChanged();
    }

    protected void initRightLetterView() {
        mRightLetter = (LetterView) findViewById(R.id.right_letter);
        mAlphabetDialog = (TextView) findViewById(R.id.dialog);
        if (mRightLetter != null) {
            mRightLetter.setTextView(mAlphabetDialog);
            mRightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        }
    }

    /**
     * 右侧拉动事件
     */
    private class LetterListViewListener implements LetterView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            if (mAdapter == null) {
                return;
            }
            // Subclasses must install an AlphabetAdapter, or this cast fails; -1 means no item has
            // that section letter, and then the list does not scroll.
            int position = ((AlphabetAdapter) mAdapter).getPositionForSection(s.charAt(0));
            if (position != -1) {
                mRecyclerView.scrollToPosition(position);
            }
        }
    }


    @Override
    public void showCustomToast(String tips) {
        WebExpoApplication.showCustomToast(tips);
    }


    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

    }
}
