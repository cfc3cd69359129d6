/*
 * Shows a titled or untitled list of action strings in a popup built on BasePopupWindow, plus a
 * cancel view. The three constructors differ only in the title and the row layout; each inflates
 * the same container and then calls setup. The string "删除" is drawn in red and every other string
 * in black. Tapping a row's text calls the listener with the view passed at construction and the
 * row position, then dismisses the window. Cancel dismisses without calling the listener.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Color;
import android.pattern.BasePopupWindow;
import android.pattern.R;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class CommonPopupListWindow extends BasePopupWindow {

    private List<String> mDropDownList;
    private ListView lvAction;
    private BaseListAdapter mAdapter;
    /**
     * Stored only so it can be handed back unchanged in onPopupItemClick.
     */
    private View mClickedView;

    /**
     * @param context                  上下文
     * @param clickedView              父控件
     * @param width                    下拉窗口的宽度
     * @param height                   下拉窗口的高度
     * @param dropDownList             下拉的集合
     * @param dropDownItemLeftIconList 下拉item旁边图标的资源Id集合，可以为空
     */
    public CommonPopupListWindow(Context context, View clickedView, int width, int height, List<String> dropDownList, int[] dropDownItemLeftIconList) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_layout_common_popup_list, null), width, height);
        // A null title leaves the title view as the container layout defines it.
        setup(context, clickedView, width, height, dropDownList, dropDownItemLeftIconList, R.layout.layout_action_window_popup_list_item, null);
    }

    /**
     * @param context                  上下文
     * @param clickedView              父控件
     * @param width                    下拉窗口的宽度
     * @param height                   下拉窗口的高度
     * @param dropDownList             下拉的集合
     * @param dropDownItemLeftIconList 下拉item旁边图标的资源Id集合，可以为空
     * @param title                    标题
     */
    public CommonPopupListWindow(Context context, View clickedView, int width, int height, List<String> dropDownList,
                                 int[] dropDownItemLeftIconList, String title) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_layout_common_popup_list, null), width, height);
        setup(context, clickedView, width, height, dropDownList, dropDownItemLeftIconList,
                R.layout.layout_action_window_popup_list_item, title);
    }

    /**
     * @param context                  上下文
     * @param clickedView              父控件
     * @param width                    下拉窗口的宽度
     * @param height                   下拉窗口的高度
     * @param dropDownList             下拉的集合
     * @param dropDownItemLeftIconList 下拉item旁边图标的资源Id集合，可以为空
     * @param adapterItemLayout        适配器的item布局id
     */
    public CommonPopupListWindow(Context context, View clickedView, int width, int height, List<String> dropDownList,
                                 int[] dropDownItemLeftIconList, int adapterItemLayout) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_layout_common_popup_list, null), width, height);
        setup(context, clickedView, width, height, dropDownList, dropDownItemLeftIconList, adapterItemLayout, null);
    }

    private void setup(Context context, View clickedView, int width, int height, List<String> dropDownList,
                       final int[] resIdList, final int adapterItemLayout, final String title) {
        this.mContext = context;
        this.mClickedView = clickedView;
        this.mDropDownList = dropDownList;

        // Repeats the width and height already passed to the superclass constructor.
        this.setWidth(width);
        this.setHeight(height);
        //支持动画功能
        setAnimationStyle(R.style.Popup_Animation_Alpha);
        TextView tvListTitle = (TextView) this.findViewById(R.id.tv_list_title);
        // The title is only switched on, never hidden here. An empty title keeps the layout's own
        // visibility for tv_list_title.
        if (!TextUtils.isEmpty(title)) {
            tvListTitle.setText(title);
            tvListTitle.setVisibility(View.VISIBLE);
        }

        this.lvAction = (ListView) this.findViewById(R.id.lv_action);
        this.mAdapter = new BaseListAdapter<String>(mContext, mDropDownList) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when no recycled view is supplied. A custom row layout must
                // contain a tv_action TextView.
                if (convertView == null)
                    convertView = mInflater.inflate(adapterItemLayout, parent, false);
                String content = getItem(position);
                TextView tv = ViewHolder.get(convertView, R.id.tv_action);
                tv.setText(content);
                // Exact string match. Both branches set a color because a recycled row that showed
                // the red item earlier would otherwise stay red.
                if ("删除".equals(content)) {
                    tv.setTextColor(Color.RED);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                // Indexed by position like the strings, so a non-null array needs at least one id
                // per item. An id of 0 shows no icon.
                if (resIdList != null) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(resIdList[position], 0, 0, 0);
                }
                return convertView;
            }
        };

        // Only taps on tv_action trigger the callback, not taps elsewhere in the row.
        this.mAdapter.setOnInViewClickListener(R.id.tv_action, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View downView, Integer position, Object values) {
                if (mListener != null) {
                    // The boxed position is unboxed to int for the callback.
                    mListener.onPopupItemClick(mClickedView, position);
                }
                dismiss();
            }
        });

        // Closes the window without notifying the listener.
        View tvCancel = this.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.lvAction.setAdapter(mAdapter);
    }

    /**
     * Replaces the string at pos in the adapter's list. Index errors and other failures are caught
     * and printed, and no redraw is requested here.
     */
    public void updatePopupItemContent(int pos, String content) {
        try {
            mAdapter.getList().set(pos, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read at click time. While it is null, row taps only dismiss.
     */
    private OnPopupItemClickListener mListener;

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnPopupItemClickListener {
        public void onPopupItemClick(View clickedView, int pos);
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
