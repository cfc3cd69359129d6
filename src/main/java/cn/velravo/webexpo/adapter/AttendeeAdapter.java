/*
 * Lists attendees under alphabetical headers supplied by AlphabetAdapter, inflating
 * adapter_item_attendee for every row. Binding loads the avatar through a gender-aware helper at
 * 60dp and fills name, title and company. It hides the divider only under the final row. A tap on
 * a row's root container turns the clicked object into JSON with Gson and opens
 * AttendeeDetailActivity with it under the key "attendee".
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.AttendeeDetailActivity;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.List;

import network.user.util.NetworkUtils;

public class AttendeeAdapter extends AlphabetAdapter<Attendee> {
    /**
     * 子类负责创建item view，以及给item view中的控件填充数据，完成item view展示。
     * 如有必要，也可以在子类中加入对 内部控件item view的点击事件监听
     */
    public AttendeeAdapter(final BaseActivity ct, List<Attendee> list, boolean showAlphabet) {
        super(ct, list, showAlphabet);
        // Registered once in the constructor; the handler gets the object the base adapter
        // supplies for the tapped row.
        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object Obj) {
                Bundle bundle = new Bundle();
                // The attendee travels as a JSON string so the detail screen can rebuild it from
                // the Bundle.
                bundle.putString("attendee", new Gson().toJson(Obj));
                ct.startActivity(AttendeeDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Attendee item = (Attendee) getItem(position);

        ImageView ivAttendeeAvatar = (ImageView) holder.get(R.id.iv_attendee_avatar);
        ImageView ivDivider = (ImageView) holder.get(R.id.iv_divider);
        TextView tvAttendeeName = (TextView) holder.get(R.id.tv_attendee_name);
        TextView tvAttendeeTitle = (TextView) holder.get(R.id.tv_attendee_title);
        TextView tvAttendeeCompany = (TextView) holder.get(R.id.tv_attendee_company);

        // The avatar size is 60dp converted to pixels for the current screen density.
        NetworkUtils.displayAvatar(item.avatarurl, item.gender, ivAttendeeAvatar, PixelUtil.dp2px(60));

        Utils.setNameView(tvAttendeeName, item);
        tvAttendeeTitle.setText(item.title);
        tvAttendeeCompany.setText(item.company);

        // With 5 items, only position 4 loses its divider. The else branch restores it because
        // views are recycled between positions.
        if (position == getItemCount() - 1) {
            ivDivider.setVisibility(View.GONE);
        } else {
            ivDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = null;
        view = mInflater.inflate(R.layout.adapter_item_attendee, parent, false);
        return view;
    }
}
