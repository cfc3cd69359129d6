/*
 * Lists organizations as projects, and either returns the tapped one to the caller or makes it the
 * current project. In "is_selecting" mode a tap ends the screen with the organization as the
 * "result" extra. Otherwise the tap writes the id into MainTabActivity.sSelectedProjectSocialId,
 * copies the current project's key and secret into Constants through switchProject, and starts
 * SetCurrentEventActivity. onActivityResult then either saves the choice for the user and restarts
 * MainTabActivity, or restores the last saved id. The static selection in MainTabActivity is the
 * shared state that every path reads and writes.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Preferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.butler.model.ProjectLocal;

import flavor.constants.Constants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class SwitchProjectActivity extends WebExpoActivity {

    /**
     * Request code for the SetCurrentEventActivity step; onActivityResult only acts on this code.
     */
    public static final int REQUEST_CODE_SWITCH_PROJECT = 301;
    @BindView(R.id.lv_project)
    ListView lvProject;

    private BaseListAdapter<Organization> mAdapter;
    /**
     * True when the caller wants a project picked and returned rather than switched; it also hides
     * the checkmark on every row.
     */
    private boolean mIsSelecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_switch_project);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("切换项目");
        // An optional "title" extra replaces the default title; an empty or missing one keeps
        // "切换项目".
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mIsSelecting = getIntent().getBooleanExtra("is_selecting", false);
        // The rows are a copy of the organization map's values taken once here, so later changes
        // to the map do not show until the screen is built again.
        mAdapter = new BaseListAdapter<Organization>(this, new ArrayList<Organization>(MainTabActivity.sOrganizationHashMap.values())) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_project, parent, false);
                }
                Organization organization = getItem(position);
                ImageView ivLogo = (ImageView) ViewHolder.get(convertView, R.id.iv_logo);
                TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_project);
                ImageView ivSelected = (ImageView) ViewHolder.get(convertView, R.id.iv_selected_item);
                // Ids are compared as strings: an organization.id of 42 becomes "42" and matches a
                // stored selection of "42". In selecting mode no row shows the mark.
                if (TextUtils.equals("" + organization.id, MainTabActivity.sSelectedProjectSocialId)
                        && !mIsSelecting) {
                    ivSelected.setVisibility(View.VISIBLE);
                } else {
                    ivSelected.setVisibility(View.INVISIBLE);
                }
                NetworkUtils.displayPicture(organization.logourl, ivLogo);
                tvName.setText(organization.fullname);
                return convertView;
            }
        };
        // The row root fl_root takes the click, and values carries that row's Organization.
        mAdapter.setOnInViewClickListener(R.id.fl_root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View view, View v, Integer position, Object values) {
                Organization organization = (Organization) values;
                if (mIsSelecting) {
                    Intent intent = new Intent();
                    intent.putExtra("result", organization);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The global selection changes here but is only written to preferences once
                    // SetCurrentEventActivity returns RESULT_OK; on any other result
                    // onActivityResult puts the saved id back.
                    MainTabActivity.sSelectedProjectSocialId = "" + organization.id;
                    // 更新切换项目
                    switchProject();
                    startActivityForResult(SetCurrentEventActivity.class, REQUEST_CODE_SWITCH_PROJECT);
                }
            }
        });
        lvProject.setAdapter(mAdapter);
    }

    private void switchProject() {
        // When getCurrentProject returns null, the previous APP_KEY and APP_SECRET stay in place.
        ProjectLocal projectLocal = MainTabActivity.getCurrentProject();
        if (projectLocal != null) {
            Constants.APP_KEY = projectLocal.key;
            Constants.APP_SECRET = projectLocal.secret;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK.
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    case REQUEST_CODE_SWITCH_PROJECT:
                        // The preference file is chosen by the user's userName, and the key
                        // "butler_current_project" is the same one the restore branch reads back.
                        Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().userName)
                                .putString("butler_current_project", MainTabActivity.sSelectedProjectSocialId);
                        Bundle extras = new Bundle();
                        extras.putBoolean("restart", true);
                        // MainTabActivity is started with a "restart" extra set to true.
                        startActivity(MainTabActivity.class, extras);
                        break;
                }
                break;

            default:
                switch (requestCode) {
                    case REQUEST_CODE_SWITCH_PROJECT:
                        // 未成功选择默认项目，需要恢复当前选中项目
                        MainTabActivity.sSelectedProjectSocialId = Preferences.getInstance("" + WebExpoApplication.getInstance().getUser_2().userName)
                                .getString("butler_current_project");
                        // 切换项目
                        switchProject();
                        break;
                }
                // Every non-OK result returns here without calling super, whatever the request
                // code; only RESULT_OK results reach super.onActivityResult.
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
