/*
 * Lists the exhibitors of an event by adding an ExhibitorListFragment to the fragment container.
 * The fragment is built from the "event_id" extra (default -1) and the "show_alphabet" flag
 * (default false). The title comes from the "title" extra, or from a string resource when that
 * extra is empty. The right top-bar button opens a two-item popup at the bottom of the screen: one
 * item copies a share link and the other opens ShareUtils sharing. Both build the link from the
 * static MainTabActivity.sEvent, which must be set before an item is tapped.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.ExhibitorListFragment;

import java.util.ArrayList;

public class ExhibitorListActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_exhibitor_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(getString(R.string.exhibitors));
        }

        long eventId = getIntent().getLongExtra("event_id", -1);
        boolean showAlphabet = getIntent().getBooleanExtra("show_alphabet", false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, ExhibitorListFragment.newInstance(eventId, showAlphabet));
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        // Order matters: position 0 in onPopupItemClick is the copy-link label and position 1 is
        // the share label.
        ArrayList<String> menuNameList = new ArrayList<>();
        menuNameList.add("拷贝链接");
        menuNameList.add("微信");
        CommonPopupListWindow actionWindow = new CommonPopupListWindow(this,
                v, -1, WindowManager.LayoutParams.WRAP_CONTENT,
                menuNameList, null, R.layout.layout_action_window_popup_list_item);

        actionWindow.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(View itemView, int position) {
                // The link is built on each tap from the static event's shareurl, the listing path
                // and the event id. For shareurl "S" and id 7 it gives
                // "S/exhibitor/listing?eventid=7".
                String url = MainTabActivity.sEvent.shareurl + "/exhibitor/listing?eventid=" + MainTabActivity.sEvent.id;
                switch (position) {
                    case 0:
                        Utility.copy(url, ExhibitorListActivity.this);
                        break;
                    case 1:
                        // Shares the same link together with the event's fullname, summary and
                        // logourl.
                        ShareUtils.showShare(ExhibitorListActivity.this, url,
                                MainTabActivity.sEvent.fullname, MainTabActivity.sEvent.summary,
                                MainTabActivity.sEvent.logourl, true);
                        break;
                    // Any other position does nothing.
                    default:
                        break;
                }
            }
        });
        // The popup is anchored to the activity root container, shown at the bottom and centred
        // horizontally, with no offset.
        actionWindow.showAtLocation(findViewById(R.id.activity_root_container),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
