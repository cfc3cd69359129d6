/*
 * A generic RecyclerView adapter base that groups items by the first character of their sort
 * letters and shows a letter header only on the first row of each group. onBindViewHolder lets the
 * base class bind the row, then finds the first position whose sort letters start with the same
 * character as this row. If the two positions match, the row's alpha view shows its sort letters;
 * otherwise the header is hidden. The data field mirrors the base class list, and updateListView
 * replaces both together before refreshing.
 */
package cn.velravo.webexpo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.pattern.AlphabetInfo;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import java.util.List;

@SuppressLint("DefaultLocale")
public abstract class AlphabetAdapter<T extends AlphabetInfo> extends BaseRecyclerViewAdapter<T> implements SectionIndexer {

    private Context ct;
    /**
     * Same list as the base class field list; header lookups read this one, so the two must stay
     * in step.
     */
    private List<T> data;

    /**
     * When false, every row's header is hidden, whatever its position.
     */
    private boolean mShowAlphabet = true;

    public AlphabetAdapter(Context ct, List<T> data, boolean showAlphabet) {
        super(ct, data);
        this.ct = ct;
        this.data = data;
        mShowAlphabet = showAlphabet;
    }

    //当ListView数据发生变化时,调用此方法来更新ListView
    public void updateListView(List<T> data, boolean showAlphabet) {
        this.data = data;
        // Keeps the base list, which drives item count and binding, pointing at the same list the
        // header lookups use.
        this.list = data;
        mShowAlphabet = showAlphabet;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView textView = (TextView) holder.get(R.id.alpha);
        // Layouts without an alpha view skip all header handling.
        if (textView == null) { return; }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为此位置为该分类的第一个位置
        if(mShowAlphabet) {
            // Example: sort letters "A", "A", "B" give headers at positions 0 and 2. Position 1
            // finds first match 0, so its header is hidden.
            if (position == getPositionForSection(section)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(data.get(position).getSortLetters());
            } else {
                textView.setVisibility(View.GONE);
            }
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    //给出参数position索引，获取对应的分类首字母的char的ascii值
    public int getSectionForPosition(int position) {
        String sortStr = data.get(position).getSortLetters();
        if (sortStr != null && sortStr.length() > 0) {
            // Returns the character code, e.g. a sort string starting with "B" gives 66. Null or
            // empty sort letters give 0.
            return (int) sortStr.charAt(0);
        }
        return 0;
    }

    //使用@SuppressLint("DefaultLocale")方式避免format字符串匹配错误
    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top that returns the first row whose upper-cased first character
        // equals section, or -1 if none does.
        for (int i = 0; i < getItemCount(); i++) {
            if (data.get(i).getSortLetters().toUpperCase().charAt(0) == section)
                return i;
        }
        return -1;
    }

    static class ViewHolder {
        TextView alpha; //首字母标题
        TextView name;
    }

}
