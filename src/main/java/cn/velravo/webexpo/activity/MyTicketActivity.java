/*
 * Shows ticket purchase by placing a PackageTicketFragment in a generic fragment container layout.
 * onCreate adds the container layout, and initViews then sets the title and adds the fragment into
 * it.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.PackageTicketFragment;

/**
 * 我的门票
 */
public class MyTicketActivity extends WebExpoActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("购票");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, new PackageTicketFragment());
        // Commits even if the activity's state has already been saved, at the cost that this
        // transaction may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

}
