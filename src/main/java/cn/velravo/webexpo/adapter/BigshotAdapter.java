/*
 * Shows featured guests, each with a large square photo plus name, title and company. For each
 * row, binding removes the "/100x100" segment from the guest's avatar URL before loading it. It
 * then sets the image to a square two fifths of the host activity's screen width. A tap on
 * ll_root_container serializes the row's object to JSON under "big_shot" and opens
 * BigShotDetailActivity.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.BigShotDetailActivity;
import cn.velravo.webexpo.butler.model.BigShot;

import com.google.gson.Gson;

import java.util.List;

import network.user.util.NetworkUtils;

/**
 * 大咖 adapter
 */
public class BigshotAdapter extends BaseRecyclerViewAdapter<BigShot> {
    /**
     * Kept for its screen width, which sizes each picture during binding.
     */
    private BaseActivity mActivity;

    public BigshotAdapter(BaseActivity ct, List<BigShot> list) {
        super(ct, list);
        mActivity = ct;
        setOnInViewClickListener(R.id.ll_root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object Obj) {
                Bundle bundle = new Bundle();
                bundle.putString("big_shot", new Gson().toJson(Obj));
                ct.startActivity(BigShotDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        BigShot item = getItem(position);

        ImageView ivPicture = (ImageView) holder.get(R.id.iv_picture);
        LogUtil.d("zheng avatarurl:" + item.guest.avatarurl);
        LogUtil.d("zheng replace:" + item.guest.avatarurl.replace("\\/100x100", ""));
        NetworkUtils.displayPictureWithoutResize(item.guest.avatarurl.replace("/100x100", ""), R.drawable.default_img, ivPicture);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvRank = (TextView) holder.get(R.id.tv_rank);
        TextView tvCompany = (TextView) holder.get(R.id.tv_company);

        // Multiplying before dividing keeps integer precision. A 1080px-wide screen gives 432px
        // for both width and height.
        ivPicture.getLayoutParams().width = mActivity.mScreenWidth * 2 / 5;
        ivPicture.getLayoutParams().height = mActivity.mScreenWidth * 2 / 5;
        // Requests a redraw after the layout params are changed in place.
        ivPicture.invalidate();
        LogUtil.d("zhengs bigshot width: " + ivPicture.getWidth() + " height:" + ivPicture.getHeight());
        tvName.setText(item.guest.realname);
        tvRank.setText(item.guest.title);
        tvCompany.setText(item.guest.company);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.adapter_item_big_shot_discover, parent, false);
        return view;
    }
}
