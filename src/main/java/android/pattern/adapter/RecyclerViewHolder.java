/*
 * Holder for RecyclerView rows that caches child views by id in a SparseArray stored as the item
 * view's tag, and can collapse or restore its row.
 */
package android.pattern.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder
{


    public RecyclerViewHolder(View itemView)
    {
        super(itemView);


    }

    /**
     * 缓存子控件，避免重复的findViewById()
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T get(int id)
    {
        // The item view's tag is used for this cache; any other tag object would make this cast
        // fail.
        SparseArray<View> viewHolder = (SparseArray<View>) itemView.getTag();
        if (viewHolder == null)
        {
            viewHolder = new SparseArray<>();
            itemView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null)
        {
            // An id that is absent from the row is stored as null and looked up again on the next
            // call.
            childView = itemView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 设置Item是否可见
     *
     * @param visibility
     */
    public void setVisibility(boolean visibility)
    {
        // The cast requires the row to carry RecyclerView layout params, that is, to have been
        // laid out by a RecyclerView.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visibility)
        {
            // Making the row visible resets it to WRAP_CONTENT height and MATCH_PARENT width,
            // replacing any size it had before.
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else
        {
            itemView.setVisibility(View.GONE);
            // Setting the size to zero, as well as GONE, keeps the hidden row from taking up space
            // in the list.
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }
}
