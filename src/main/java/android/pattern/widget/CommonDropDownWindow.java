/*
 * Shows a list of strings in a popup built on BasePopupWindow. Both constructors inflate the same
 * container layout and pass it, with the size, to the superclass. They then call setup, which
 * attaches a ListView adapter. Each row shows one string and, when an icon array is given, a left
 * icon taken from the same index. Tapping a row's text reports its position and displayed text to
 * the listener and dismisses the window. The listener may be set after construction because the
 * click handler reads the field only at click time. The three init hooks are empty.
 */
package android.pattern.widget;

import android.content.Context;
import android.pattern.BasePopupWindow;
import android.pattern.R;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * @name 常用的下拉框PopupWindow
 */
public class CommonDropDownWindow extends BasePopupWindow {

    /**
     * The same list object handed to the adapter, so updateDropDownItemContent edits it through
     * adapter.getList().
     */
    private List<String> mDropDownList;
    private ListView lvDropDownList;
    private BaseListAdapter mAdapter;

    /**
     * @param context                  上下文
     * @param width                    下拉窗口的宽度
     * @param height                   下拉窗口的高度
     * @param dropDownList             下拉的集合
     * @param dropDownItemLeftIconList 下拉item旁边图标的资源Id集合，可以为空
     */
    public CommonDropDownWindow(Context context, int width, int height, List<String> dropDownList, int[] dropDownItemLeftIconList) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_layout_common_drop_down, null), width, height);
        // Uses the default row layout. Any layout passed to the second constructor must also
        // contain a tv_name TextView.
        setup(context, width, height, dropDownList, dropDownItemLeftIconList, R.layout.adapter_item_drop_down);
    }

    /**
     * @param context                  上下文
     * @param width                    下拉窗口的宽度
     * @param height                   下拉窗口的高度
     * @param dropDownList             下拉的集合
     * @param dropDownItemLeftIconList 下拉item旁边图标的资源Id集合，可以为空
     * @param adapterItemLayout        适配器的item布局id
     */
    public CommonDropDownWindow(Context context, int width, int height, List<String> dropDownList, int[] dropDownItemLeftIconList, int adapterItemLayout) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_layout_common_drop_down, null), width, height);
        setup(context, width, height, dropDownList, dropDownItemLeftIconList, adapterItemLayout);
    }

    private void setup(Context context, int width, int height, List<String> dropDownList, final int[] resIdList, final int adapterItemLayout) {
        this.mContext = context;
        this.mDropDownList = dropDownList;
        //支持动画功能
        setAnimationStyle(R.style.Popup_Animation_Alpha);
        this.lvDropDownList = (ListView) findViewById(R.id.rv_dropdown_list);

        this.mAdapter = new BaseListAdapter<String>(mContext, mDropDownList) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when the list has no recycled view to reuse.
                if (convertView == null)
                    convertView = mInflater.inflate(adapterItemLayout, parent, false);
                String content = getItem(position);
                TextView tv = ViewHolder.get(convertView, R.id.tv_name);
                tv.setText(content);
                // Icons are looked up by row index, so a non-null array needs at least one id per
                // string; for example, three strings need three ids. An id of 0 shows no icon.
                if (resIdList != null) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(resIdList[position], 0, 0, 0);
                }
                return convertView;
            }
        };

        // The click is bound to the tv_name view inside the row. downView is cast to TextView, so
        // the reported name is the text currently displayed.
        this.mAdapter.setOnInViewClickListener(R.id.tv_name, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View downView, Integer position, Object values) {
                if (mListener != null) {
                    TextView tv = (TextView) downView;
                    mListener.onDropDownItemClick(position, tv.getText().toString());
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        this.lvDropDownList.setAdapter(mAdapter);
    }

    /**
     * Replaces the string at pos in the adapter's list. An out-of-range pos or any other failure
     * is caught and printed. Nothing here asks the list to redraw, so rows show the new text once
     * they are bound again.
     */
    public void updateDropDownItemContent(int pos, String content) {
        try {
            mAdapter.getList().set(pos, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until setOnDropDownItemClickListener is called. While it is null, clicks only dismiss
     * the window.
     */
    private OnDropDownItemClickListener mListener;

    public void setOnDropDownItemClickListener(OnDropDownItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDropDownItemClickListener {
        public void onDropDownItemClick(int pos, String downName);
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }
}
