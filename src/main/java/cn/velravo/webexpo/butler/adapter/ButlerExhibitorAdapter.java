/*
 * Shows exhibitors as rows of an alphabet-indexed list. Each row shows the company name, the
 * contact person's name, title and avatar, and the creation time. Tapping a row serializes the
 * exhibitor and opens its info screen through the owning fragment, so the result returns to that
 * fragment.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.butler.activity.ExhibitorInfoActivity;
import cn.velravo.webexpo.butler.fragment.EnterpriseFragment;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;

import network.user.util.NetworkUtils;

/**
 * 展商管理
 */
public class ButlerExhibitorAdapter extends AlphabetAdapter<Exhibitor> {

    public ButlerExhibitorAdapter(BaseActivity activity, final EnterpriseFragment fragment, List<Exhibitor> data, boolean mode) {
        super(activity, data, mode);

        setOnInViewClickListener(R.id.root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Bundle args = new Bundle();
                Exhibitor exhibitor = (Exhibitor) values;
                // assembleCompanyInfo runs on the exhibitor before it is serialized under
                // "exhibitor", so the JSON reflects whatever it sets. Request code 400 is passed
                // to the fragment's startActivityForResult.
                Utils.assembleCompanyInfo(exhibitor);
                args.putString("exhibitor", new Gson().toJson(exhibitor));
                fragment.startActivityForResult(ExhibitorInfoActivity.class, args, 400);
            }
        });
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_butler_exhibitor, parent, false);
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Exhibitor exhibitor = (Exhibitor) getItem(position);
        ImageView avatarIv = (ImageView) holder.get(R.id.iv_avatar);
        TextView tvCompany = (TextView) holder.get(R.id.tv_company);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvDepartment = (TextView) holder.get(R.id.tv_department);
        TextView tvCreateTime = (TextView) holder.get(R.id.tv_create_time);

        // The company name falls back from the Chinese record to the English one, then to the
        // exhibitor's own fullname.
        if (exhibitor.company_zh != null) {
            tvCompany.setText(exhibitor.company_zh.fullname);
        } else if (exhibitor.company_en != null) {
            tvCompany.setText(exhibitor.company_en.fullname);
        } else {
            tvCompany.setText(exhibitor.fullname);
        }

        // Without a person, the name, title and avatar views are not set here.
        if (exhibitor.person != null) {
            if (!TextUtils.isEmpty(exhibitor.person.realname)) {
                tvName.setText(exhibitor.person.realname);
            } else {
                tvName.setText(exhibitor.person.fullname);
            }
            NetworkUtils.displayPicture(exhibitor.person.avatarurl, avatarIv, PixelUtil.dp2px(60));
            tvDepartment.setText(exhibitor.person.title);
        }

        // ctime is in seconds. For example, 1500000000 × 1000L gives 1500000000000 milliseconds;
        // the L keeps the product a long.
        tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(exhibitor.ctime * 1000L
                , new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }
}
