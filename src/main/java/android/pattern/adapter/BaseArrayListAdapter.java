/*
 * Base adapter whose backing list always exists. The constructors keep a fresh empty ArrayList
 * unless they are given a non-empty list or items. The addAll methods append and refresh the view,
 * and subclasses supply getView.
 */
package android.pattern.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <B>类 描 述：</B>自定义Adapter,为使用ArrayList优化<br/>
 */
public abstract class BaseArrayListAdapter<E> extends BaseAdapter
{
    protected Context mContext;
    protected List<E> mDatas = new ArrayList<E>();
    protected LayoutInflater mInflater;

    public BaseArrayListAdapter(Context context, List<E> datas)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A non-empty list is kept as the same reference, so the caller's later changes show
        // through; a null or empty list leaves the fresh ArrayList in place.
        if (datas != null && datas.size() > 0)
            mDatas = datas;
    }

    @SafeVarargs
    public BaseArrayListAdapter(Context context, E... items)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (items != null && items.length > 0)
            mDatas = new ArrayList<E>(Arrays.asList(items));
    }

    @Override
    public int getCount()
    {
        return mDatas.size();
    }

    public void addAll(List<E> list)
    {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(int which, List<E> list)
    {
        // which must lie between 0 and the current size.
        mDatas.addAll(which, list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int arg0)
    {
        // The id is the position itself.
        return arg0;
    }

    @Override
    public E getItem(int arg0)
    {
        return mDatas.get(arg0);
    }
}
