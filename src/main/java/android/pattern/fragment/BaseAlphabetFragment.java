/*
 * Base for fragments that show an alphabetically indexed list: initViews finds the ListView and
 * the side letter bar, initEvents creates the pinyin parser and comparator, and filledData tags
 * each item of mAlphaAdapter with its first letter and sorts the list. Touching a letter in the
 * bar scrolls the list to that letter's first item. Subclasses must assign mAlphaAdapter, whose
 * items are AlphabetInfo, and call filledData only after initEvents has run.
 */
package android.pattern.fragment;

import android.os.Bundle;
import android.pattern.AlphabetInfo;
import android.pattern.BaseFragment;
import android.pattern.R;
import android.pattern.adapter.AlphabetAdapter;
import android.pattern.util.CharacterParser;
import android.pattern.util.PinyinComparator;
import android.pattern.widget.LetterView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * 没有去刷新功能的
 * 1.在initviews中初始化ListView(id:list)
 * 2.支持初始化LetterView(id:right_letter)和TextView(id:dialog)
 * 3.在initEvents中初始化CharacterParser和PinyinComparator
 * </pre>
 */
public abstract class BaseAlphabetFragment extends BaseFragment {

	protected ListView mListView;
	protected LetterView mRightLetter;
	protected TextView mAlphabetDialog;
	protected CharacterParser mCharacterParser;
	protected PinyinComparator mPinyinComparator;
	protected AlphabetAdapter mAlphaAdapter; //Alphabet必须继承AlphabetInfo

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated only once and reused when the fragment's view is created again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.layout_alphabet_listview, container, false);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initViews() {
		mListView = (ListView) findViewById(R.id.list);
		initRightLetterView();
	}

	@Override
	protected void initEvents() {
		mCharacterParser = CharacterParser.getInstance();
		mPinyinComparator = new PinyinComparator();
	}

	/*** 为ListView填充数据 ***/
	protected void filledData() {
		List<AlphabetInfo> SourceDateList = mAlphaAdapter.getList();
		int length = SourceDateList.size();
		for (int i = 0; i < length; i++) {
			if (SourceDateList.get(i).getName() != null) {
				// 汉字转换成拼音
				String pinyin = mCharacterParser.getSelling(SourceDateList.get(i).getName());
				// Takes the first character of the spelling, e.g. a spelling starting with "zh"
				// gives "Z", while one starting with a digit fails the check below and gets "#";
				// an empty spelling makes substring throw.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式,判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					SourceDateList.get(i).setSortLetters(sortString.toUpperCase());
				} else {
					SourceDateList.get(i).setSortLetters("#");
				}
			} else {
				SourceDateList.get(i).setSortLetters("#");
			}
		}
		// 根据a-z进行排序
		Collections.sort(mAlphaAdapter.getList(), mPinyinComparator);
		// The sort above reorders the adapter's own list in place, so notifying the adapter is
		// enough to show the new order.
		mAlphaAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化右侧的字母索引
	 */
	protected void initRightLetterView() {
		mRightLetter = (LetterView) findViewById(R.id.right_letter);
		mAlphabetDialog = (TextView) findViewById(R.id.dialog); // 弹出屏幕中间的字母提示
		if (mRightLetter != null) {
			mRightLetter.setTextView(mAlphabetDialog);
			mRightLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
		}
	}

	private class LetterListViewListener implements LetterView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			if (mAlphaAdapter == null) {
				return;
			}
			// getPositionForSection gives -1 when no item has that letter, and the list then stays
			// where it is.
			int position = mAlphaAdapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				mListView.setSelection(position);
			}
		}
	}
}
