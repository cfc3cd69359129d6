/*
 * Shows the booth-map layout under a fixed title, with a map icon on the right of the top bar.
 * Tapping that icon opens LocationActivity with a Bundle of coordinates, a title and a multi-line
 * address. The lifecycle overrides only call their super methods.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;

public class FloorplanActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_floorplan);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("展位图");
        mTopView.setRightCompoundDrawables(0, 0, R.drawable.icon_ditu, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        Bundle latLng = new Bundle();
        // The key strings are used exactly as written, so the receiving screen must read the same
        // spellings, "longtitude" and "latitude".
        latLng.putDouble("longtitude", 120.23841857910156);
        latLng.putDouble("latitude", 30.238603591918945);
        latLng.putString("title", "展位图");
        // Newlines split the address into three lines of display text.
        latLng.putString("address", "杭州国际会展中心\n中国国际丝绸博览会暨中国国际女装展览会\n2016.10.14-16");
        startActivity(LocationActivity.class, latLng);
    }
}
