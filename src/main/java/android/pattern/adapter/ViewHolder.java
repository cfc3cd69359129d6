/*
 * Static helper for adapters that caches child views by id in a SparseArray kept as the row view's
 * tag. Repeated calls for the same row and id then skip findViewById.
 */
package android.pattern.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 通过View的tag缓存子控件，避免重复的findViewById()
 */
public class ViewHolder
{
	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id)
	{
		// The row's tag is taken over for the cache; a different object in the tag makes this cast
		// fail.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null)
		{
			viewHolder = new SparseArray<>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null)
		{
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}

}
