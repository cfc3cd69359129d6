/*
 * Lists the user's saved business cards with an A–Z index and a search by name. onResume, and any
 * OK result from the capture screen (113) or the detail screen (117), reloads the list through
 * RoledexController. onGetRoledexList then replaces the adapter contents and rebuilds the letter
 * data. The first non-empty search key snapshots the full list into mOriginList, every key filters
 * that snapshot, and an empty key restores it. The controller is created in initEvents and used in
 * onResume, so it must exist before the first resume.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.AlphabetAdapter;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.fragment.BaseAlphabetFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.RoledexDetailActivity;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.model.Roledex;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * 我的名片夹
 */
public class BusinessCardHolderFragment extends BaseAlphabetFragment implements
        IRoledexCallback {
    @BindView(R.id.cancel_search)
    TextView     cancelSearch;
    @BindView(R.id.capture_business_card)
    ImageView    captureBusinessCard;
    @BindView(R.id.search)
    EditText     search;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;

    private RoledexController    mRoledexController;
    /**
     * null means no search is active; otherwise it holds the list as it was before the search
     * began.
     */
    private ArrayList<Roledex> mOriginList; // 备份名片的list

    /**
     * Intentionally empty override of the base init hook.
     */
    @Override
    protected void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_business_card_holder, container, false);
        // Binds the annotated fields before the base onCreateView runs; the base call's result is
        // returned.
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each row shows fullname, plus company and title joined by a space.
        mAlphaAdapter = new AlphabetAdapter<Roledex>(mActivity, new ArrayList<Roledex>(),
                true) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_roledex, parent,
                            false);
                }
                TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
                TextView tvCompany = (TextView) ViewHolder.get(convertView, R.id.tv_company);
                Roledex entity = (Roledex) getItem(position);
                tvName.setText(entity.fullname);
                tvCompany.setText(entity.company + " " + entity.title);
                return convertView;
            }
        };
        // Clicking a row's root_container serializes that card to JSON and opens the detail screen
        // with request 117.
        mAlphaAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter
                .OnInternalClickListener() {
            @Override
            public void onClick(View v, View sub_view, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(value));
                startActivityForResult(RoledexDetailActivity.class, bundle, 117);
            }
        });
        mListView.setAdapter(mAlphaAdapter);

        // Every text change runs searchContacts, including the reset to "" inside clearSearch.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchContacts(s.toString());
            }
        });

        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });
    }

    public void searchContacts(String key) {
        // An empty key with a snapshot restores the full list and resets the search UI; with no
        // snapshot it does nothing.
        if (TextUtils.isEmpty(key)) {
            if (mOriginList != null) {
                mAlphaAdapter.clear();
                mAlphaAdapter.addAll(mOriginList);
                clearSearch();
            }

        } else {
            // The snapshot is taken only on the first non-empty key, so later keys filter the full
            // list, not the previous result. Example: with Li Lei, Li Ming and Wang, "Li" leaves
            // two and "Li M" leaves one, both filtered from all three.
            if (mOriginList == null) {
                mOriginList = new ArrayList<Roledex>();
                mOriginList.addAll(mAlphaAdapter.getList());

                cancelSearch.setVisibility(View.VISIBLE);
                mRightLetter.setVisibility(View.GONE);
            }

            ArrayList<Roledex> roledexes
                    = new ArrayList<Roledex>();

            for (Roledex r : mOriginList) {
                // Case-sensitive substring match; cards with an empty fullname never match.
                if (!TextUtils.isEmpty(r.fullname) && r.fullname.contains(key)) {
                    roledexes.add(r);
                }
            }

            mAlphaAdapter.clear();
            mAlphaAdapter.addAll(roledexes);
        }
    }

    private void clearSearch() {
        // Must be nulled before setText(""): that call re-enters searchContacts with an empty key,
        // which then sees no snapshot and does nothing.
        mOriginList = null;
        mRightLetter.setVisibility(View.VISIBLE);
        cancelSearch.setVisibility(View.GONE);
        // Looks the view up again by id into a local that shadows the bound field, and skips the
        // reset if it is not found.
        EditText search = (EditText) findViewById(R.id.search);
        if (search != null) {
            search.setText("");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mRoledexController = new RoledexController(mActivity, this);

        captureBusinessCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from=1 is passed to BusinessCardActivity, and request 113 triggers a reload when
                // the result comes back.
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                startActivityForResult(BusinessCardActivity.class, bundle, 113);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so edits made on other screens appear.
        mRoledexController.getRoledexList(false);
    }

    @Override
    public void onGetOrganizationRoledexList(boolean success, ArrayList<Profile> profiles,
                                             Pagination pagination, String message) {

    }

    @Override
    public void onSearchOrganizationRoledex(boolean success, ArrayList<Profile> profiles, String
            message) {

    }

    @Override
    public void onGetRoledexList(boolean success, ArrayList<Roledex> roledexes, String
            message) {
        if (success) {
            // Replaces rather than appends, then rebuilds the letter data for the new contents.
            mAlphaAdapter.clear();
            mAlphaAdapter.addAll(roledexes);
            filledData();
        } else {
            // On failure the server message is shown and the current list stays as it is.
            showCustomToast(message);
        }
    }

    @Override
    public void onGetUserList(boolean success, ArrayList<Profile> profiles, Pagination
            pagination, String message) {

    }

    @Override
    public void onSetRoledex(boolean success, Roledex roledex, String message) {

    }

    @Override
    public void onDeleteRoledex(boolean success, String message) {

    }

    @Override
    public void onUpdateBusinessCard(boolean success, Roledex roledex, String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored completely, including for the superclass.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 113 (capture) and 117 (detail) reload the cards; any other code goes to the superclass.
        switch (requestCode) {
            case 113:
            case 117:
                mRoledexController.getRoledexList(false);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
