/*
 * Shows a two-step picker, first a province and then a city, and returns the choice to the caller.
 * Both steps read their data from EditExhibitorActivity's static maps. initViews fills the list
 * with every province. Tapping a level-0 row swaps the same adapter's contents for that row's
 * cities. Tapping a level-1 row puts the province id, the city id and a display string into the
 * result and closes the screen. The cancel button closes the screen without setting a result.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.BaseDialogActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.EditExhibitorActivity;
import cn.velravo.webexpo.model.Area;

import java.util.ArrayList;

public class CityActivity extends BaseDialogActivity {
    @BindView(R.id.lv_area) ListView lvArea;
    @BindView(R.id.partent) LinearLayout partent;
    @BindView(R.id.rootView) LinearLayout rootView;
    @BindView(R.id.tv_cancel) TextView tvCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter starts with every value of mProvinceMap, copied into a new ArrayList, so
        // clearing the adapter later cannot empty the map itself.
        final BaseListAdapter<Area> adapter = new BaseListAdapter<Area>(this, new ArrayList<>(EditExhibitorActivity.mProvinceMap.values())) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when no old view is handed in, but its text is always
                // rewritten, so a reused row never shows a stale name.
                if(convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_city, parent, false);
                }
                TextView tvArea = (TextView) ViewHolder.get(convertView, R.id.tv_area);
                tvArea.setText(((Area) getItem(position)).name);

                return convertView;
            }
        };

        adapter.setOnInViewClickListener(R.id.tv_area, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Area area = (Area) values;
                // lvl 0 rows load the cities that mCityMap holds under the row's id, lvl 1 rows
                // finish with a result, and any other value does nothing.
                switch (area.lvl) {
                    case 0:
                        adapter.clear();
                        adapter.addAll(EditExhibitorActivity.mCityMap.get(area.id));
                        break;
                    case 1:
                        Intent intent = new Intent();
                        intent.putExtra("province", area.pid);
                        intent.putExtra("city", area.id);
                        // The display text joins the parent province's name, looked up by pid,
                        // with the city name, so province "A" and city "B" give "A, B".
                        intent.putExtra("result", EditExhibitorActivity.mProvinceMap.get(area.pid).name + ", " + area.name);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });

        lvArea.setAdapter(adapter);
    }
    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing without setResult makes the caller receive RESULT_CANCELED.
            case R.id.tv_cancel:
                finish();
                break;
            default:
                super.onClick(v);
        }
    }
}
