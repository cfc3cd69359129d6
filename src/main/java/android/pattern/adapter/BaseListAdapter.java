/*
 * Base ListView adapter over a list supplied by the caller; every mutator ends by calling
 * notifyDataSetChanged. getView asks the subclass's bindView for the row, then gives each child
 * view whose id was registered through setOnInViewClickListener a click handler. That handler
 * passes the row, the clicked child, the position and the item to the registered
 * OnInternalClickListener. ShowToast shows messages on the UI thread through one reused Toast.
 */
package android.pattern.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class BaseListAdapter<E> extends BaseAdapter
{
    protected List<E> list;
    protected Context mContext;
    public LayoutInflater mInflater;

    public Map<Integer, OnInternalClickListener> canClickItem;
    private Toast mToast;

    /**
     * The list is kept by reference and must not be null, because getCount calls size on it.
     */
    public BaseListAdapter(Context context, List<E> list)
    {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public List<E> getList()
    {
        return list;
    }

    public void setList(List<E> list)
    {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void add(E item)
    {
        list.add(item);
        notifyDataSetChanged();
    }

    public void add(int pos, E item)
    {
        list.add(pos, item);
        notifyDataSetChanged();
    }

    /**
     * Equality comes from the items' equals method. The view is refreshed only when the item was
     * actually added.
     */
    public synchronized boolean addWithoutDuplicate(E item)
    {
        boolean flag = false;
        if (!list.contains(item))
        {
            list.add(item);
            flag = true;
            notifyDataSetChanged();
        }
        return flag;
    }

    public void addAll(List<E> list)
    {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(E[] items)
    {
        list.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    /**
     * Returns false if any item was skipped as a duplicate, but the new items are still appended.
     * For example, [a, b] plus [b, c] gives [a, b, c] and returns false. A repeat inside the
     * incoming list, such as [c, c], also counts as a duplicate, because the first c is already
     * added. A null or empty argument returns true and changes nothing.
     */
    public synchronized boolean addAllWithoutDuplicate(List<E> list)
    {
        boolean flag = true;
        if (list != null && list.size() != 0)
        {
            Iterator<E> iterator = list.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                E item = iterator.next();
                if (!this.list.contains(item))
                {
                    this.list.add(item);
                } else
                {
                    flag = false;
                }
            } while (true);
            notifyDataSetChanged();
        } else
        {
            flag = true;
        }
        return flag;
    }

    /**
     * The view is refreshed even when nothing was removed.
     */
    public boolean remove(E item)
    {
        boolean flag = list.remove(item);
        notifyDataSetChanged();
        return flag;
    }

    public E remove(int pos)
    {
        E item = list.remove(pos);
        notifyDataSetChanged();
        return item;
    }

    public void clear()
    {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public E getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        // The row is built first so that the child click handlers attach to the view actually
        // shown.
        View v = bindView(position, contentView, parent);

        E item;
        Integer index;
        item = list.get(position);
        index = position;
        // Handlers are set again on every bind, so a recycled row view reports its current
        // position and item instead of old ones.
        addInternalClickListener(v, index, item);
        return v;
    }


    /**
     * 为条目中已注册的子控件设置点击监听
     *
     * @param itemV
     * @param position
     * @param valuesMap
     */
    private void addInternalClickListener(final View itemV, final Integer position, final E valuesMap)
    {
        // Nothing is attached until at least one listener has been registered.
        if (canClickItem == null || itemV == null)
        {
            return;
        }
        for (Integer key : canClickItem.keySet())
        {
            View inView = itemV.findViewById(key);
            final OnInternalClickListener inviewListener = canClickItem.get(key);// 监听器
            // Registered ids that are absent from this row are skipped.
            if (inView != null && inviewListener != null)
            {
                inView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        inviewListener.onClick(itemV, v, position, valuesMap);
                    }
                });
            }
        }
    }

    /**
     * Registering an id again replaces its earlier listener. Rows pick up the change the next time
     * they are bound.
     */
    public void setOnInViewClickListener(Integer id, OnInternalClickListener listener)
    {
        if (canClickItem == null)
        {
            canClickItem = new HashMap<>();
        }
        canClickItem.put(id, listener);
    }

    /**
     * 显示吐司
     *
     * @param msg
     */
    public void ShowToast(final String msg)
    {
        // A null or empty message shows nothing. mContext must be an Activity, because it is cast
        // to one to reach the UI thread.
        if (!TextUtils.isEmpty(msg))
        {
            ((Activity) mContext).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // One Toast is reused, so rapid calls replace the text instead of queueing
                    // separate toasts.
                    if (mToast == null)
                    {
                        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                    } else
                    {
                        mToast.setText(msg);
                    }
                    mToast.show();
                }
            });
        }
    }


    public interface OnInternalClickListener
    {
        /**
         * values is the row's item from the list, typed as Object.
         */
        public void onClick(View parent, View v, Integer position, Object values);
    }

    /**
     * Subclasses create or reuse the row view for the position here.
     */
    public abstract View bindView(int position, View contentView, ViewGroup parent);
}
