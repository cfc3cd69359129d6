/*
 * Opens the ticket purchase screen. It serializes the event held in MainTabActivity.sEvent to JSON
 * and passes it to TicketFragment under the "event" argument. The fragment is placed in the shared
 * fragment container layout.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.TicketFragment;

import com.google.gson.Gson;

/**
 * 购票
 */
public class TicketActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("购票");

        Bundle argus = new Bundle();
        // The event is sent as a JSON string because the Bundle holds it as text, not as an
        // object.
        argus.putString("event", new Gson().toJson(MainTabActivity.sEvent));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, TicketFragment.newInstance(argus));
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
