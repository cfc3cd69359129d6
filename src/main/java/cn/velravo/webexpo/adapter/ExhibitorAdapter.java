/*
 * Binds Exhibitor items into rows of an AlphabetAdapter list, showing each company's logo, names
 * and booth number. Tapping a row's root container turns the tapped exhibitor into JSON and opens
 * CompanyActivity with it.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.List;

public class ExhibitorAdapter extends AlphabetAdapter<Exhibitor> {

    public ExhibitorAdapter(final BaseActivity context, List<Exhibitor> list, boolean useAlphabet) {
        super(context, list, useAlphabet);
        // The clicked value goes to Gson as it is, so the company screen gets the exhibitor as a
        // JSON string under the "exhibitor" key and must parse it back.
        setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("exhibitor", new Gson().toJson(values));
                context.startActivity(CompanyActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(final RecyclerViewHolder holder, int position) {
        // The exhibitor drives every view in the row; logo and name handling is left to Utils.
        Exhibitor company = getItem(position);

        ImageView iv_logo = (ImageView) holder.get(R.id.iv_logo);
        TextView tv_company = (TextView) holder.get(R.id.tv_company);
        TextView tv_exhibitor_no = (TextView) holder.get(R.id.tv_exhibitor_no);
        TextView tv_company_en = (TextView) holder.get(R.id.tv_company_en);
        Utils.setCompanyLogoAndName(company, tv_company, iv_logo);
        Utils.setCompanyLogoAndName(company, tv_company, tv_company_en, iv_logo);
        // Prefixes the booth id with the label meaning booth number; string concatenation turns a
        // null boothid into the text "null".
        tv_exhibitor_no.setText("展位号: " + company.boothid);
    }

    @Override
    public View createView(ViewGroup parent, int type) {
        // Inflated without attaching to the parent, because the RecyclerView attaches item views
        // itself.
        return mInflater.inflate(R.layout.adapter_item_exhibitor_list, parent, false);
    }
}
