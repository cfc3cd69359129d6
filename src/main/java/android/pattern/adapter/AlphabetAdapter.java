/*
 * List adapter whose rows show a letter header above the first item of each group, based on each
 * item's sort letters. getView lets the base adapter build the row, then shows the row's alpha
 * view only when the row is the first position whose sort letter matches its own. For example,
 * with sort letters "A", "A", "B", headers appear at positions 0 and 2. The SectionIndexer methods
 * use the first character of the sort letters as the section number.
 */
package android.pattern.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.pattern.AlphabetInfo;
import android.pattern.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

@SuppressLint("DefaultLocale")
public abstract class AlphabetAdapter<T extends AlphabetInfo> extends BaseListAdapter implements SectionIndexer
{
	private boolean mShowAlphabet = true;
	private List<T> data;
	private Context ct;
	
	public AlphabetAdapter(Context ct, List<T> data, boolean showAlphabet){
		super(ct, data);
		this.ct = ct;
		this.data = data;
		this.mShowAlphabet = showAlphabet;
	}
	
	/**
	 * Replaces both the local data reference and the inherited list, so getCount and data.get keep
	 * reading the same list.
	 */
	public void updateListView(List<T> data, boolean mShowAlphabet) {
		this.data=data;
		list = data;
		this.mShowAlphabet = mShowAlphabet;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		View view = super.getView(position, contentView, parent);
		// The row that the subclass's bindView returns must contain a view with id alpha.
		TextView alpha = (TextView) view.findViewById(R.id.alpha);

		int section = getSectionForPosition(position);
		if (mShowAlphabet && position == getPositionForSection(section)) {
			alpha.setVisibility(View.VISIBLE);
			alpha.setText(data.get(position).getSortLetters());
		} else {
			alpha.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the first character's code, for example 65 for "A".
		return data.get(position).getSortLetters().charAt(0);
	}

	@Override
	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// A linear scan from the top: it returns the first match and returns -1 when no item
		// matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = data.get(i).getSortLetters().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@SuppressWarnings("rawtypes")
	static class ViewHolder {
		TextView name;
		TextView alpha;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public Object[] getSections()
	{
		return null;
	}
}
