/*
 * Base RecyclerView adapter over a list supplied by the caller; its list mutators lock the adapter
 * and refresh the view. onCreateViewHolder wraps the view from the subclass's createView in a
 * RecyclerViewHolder. onBindViewHolder calls the subclass's bindView, then sets click handlers on
 * the children whose ids were registered through setOnInViewClickListener; each handler forwards
 * the row, the child, the position and the item. ShowToast shows messages on the UI thread through
 * one reused Toast.
 */
package android.pattern.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public abstract class BaseRecyclerViewAdapter<E> extends RecyclerView.Adapter<RecyclerViewHolder>
{
    protected List<E> list;
    protected Context mContext;
    public LayoutInflater mInflater;

    private Toast mToast;

    public Map<Integer, OnInternalClickListener> canClickItem;


    public BaseRecyclerViewAdapter(Context context, List<E> list)
    {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public synchronized List<E> getList()
    {
        return list;
    }

    public synchronized void setList(List<E> list)
    {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public synchronized void add(int pos, E item)
    {
        // A position at or past the end becomes size - 1, so the item goes in before the current
        // last element. For example, with size 3, pos 5 becomes 2 and the old last item moves to
        // index 3. On an empty list any pos becomes -1, which List.add rejects.
        pos = pos >= list.size() ? list.size() - 1 : pos;
        list.add(pos, item);
        notifyDataSetChanged();
    }

    public synchronized void add(E item)
    {
        // Inserting at size appends to the end.
        int pos = list.size();
        list.add(pos, item);
        notifyDataSetChanged();
    }

    public synchronized boolean addWithoutDuplicate(int pos, E item)
    {
        if (!list.contains(item))
        {
            // Unlike add(int, E), pos is not clamped here.
            list.add(pos, item);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public synchronized boolean addWithoutDuplicate(E item)
    {
        if (!list.contains(item))
        {
            list.add(item);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public synchronized void addAll(List<E> list)
    {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public synchronized boolean addAllWithoutDuplicate(List<E> list)
    {
        // Returns false if any item was skipped as a duplicate; new items are still appended. A
        // null or empty argument returns true.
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

    public synchronized E get(E item)
    {
        if (list.contains(item))
        {
            // Returns the stored element that equals item, which may be a different object than
            // the argument, or null when there is none.
            return list.get(list.indexOf(item));
        }
        return null;
    }


    public synchronized boolean remove(E item)
    {
        boolean flag = list.remove(item);
        // Unlike remove(int), this refreshes only when something was removed.
        if (flag)
        {
            notifyDataSetChanged();
        }
        return flag;
    }

    public boolean removeAll(ArrayList<E> removelist)
    {
        boolean flag = true;
        synchronized (this)
        {
            // Each entry removes one matching occurrence. The result is false if any entry had no
            // match, and the view is refreshed either way.
            for (E conversation : removelist)
            {
                if (!list.remove(conversation))
                {
                    flag = false;
                }
            }
            notifyDataSetChanged();
        }
        return flag;
    }

    public synchronized E remove(int pos)
    {
        E item = list.remove(pos);
        notifyDataSetChanged();
        return item;
    }

    public synchronized void clear()
    {
        list.clear();
        notifyDataSetChanged();

    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = createView(parent, viewType);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        bindView(holder, position);

        E item;
        Integer index;
        // A position beyond the list passes a null item to the click handlers instead of throwing.
        item = position < list.size() ? list.get(position) : null;
        index = position;
        addInternalClickListener(holder.itemView, index, item);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty here, though the other methods would throw on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public E getItem(int position)
    {
        // Not bounds-checked: an out-of-range position throws.
        return list.get(position);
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
        if (canClickItem == null || itemV == null)
        {
            return;
        }
        for (Integer key : canClickItem.keySet())
        {
            View inView = itemV.findViewById(key);
            final OnInternalClickListener inviewListener = canClickItem.get(key);// 监听器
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
        if (!TextUtils.isEmpty(msg))
        {
            ((Activity) mContext).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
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

    public abstract View createView(ViewGroup parent, int viewType);

    public abstract void bindView(RecyclerViewHolder holder, int position);

    public interface OnInternalClickListener<T>
    {
        /**
         * The registry stores this type without type arguments, so values arrives as the row item
         * without a compile-time type check.
         */
        public void onClick(View parent, View v, Integer position, T values);
    }
}
