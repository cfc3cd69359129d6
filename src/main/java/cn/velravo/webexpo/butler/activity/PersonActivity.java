package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.ShareUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.fragment.PersonFragment;
import cn.velravo.webexpo.model.AttendeeSchedule;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;

import network.user.model.Person;

/**
 * One of the event's people lists (PersonFragment) chosen by the "type" extra, under the "title"
 * extra. Its title-bar action follows the list: the check point of the sign-in list, a guest
 * added to the hotel, seat or traffic arrangements, and forwarding a recommender's orders.
 */
public class PersonActivity extends WebExpoActivity {

    private static final int REQUEST_CODE_PICK_GUEST = 601;
    private static final int REQUEST_CODE_CHECK_POINT = 909;

    public String mType;
    public PersonFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mType = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(mType)) {
            mType = PersonFragment.TYPE_PERSON;
        }
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        mFragment = PersonFragment.newInstance(getIntent());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        switch (mType) {
            case PersonFragment.TYPE_SIGN_IN:
                bundle.putLong("eventid", getEventId());
                startActivityForResult(SelectCheckPointActivity.class, bundle, REQUEST_CODE_CHECK_POINT);
                break;
            case PersonFragment.TYPE_HOTEL:
            case PersonFragment.TYPE_SEAT:
            case PersonFragment.TYPE_TRAFFIC:
                // The guest is picked from a search of the customers.
                bundle.putString("type", PersonFragment.TYPE_SEARCH);
                bundle.putBoolean("selecting", true);
                bundle.putLong("event_id", getEventId());
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_PICK_GUEST);
                break;
            case PersonFragment.TYPE_ORDER:
                // The event's page carrying the recommender's code, whose orders these are.
                String url = HttpConfig.getBaseShareUrl() + "event/item?id=" + getEventId()
                        + "&rcmdcode=" + getIntent().getStringExtra("rcmdcode");
                ShareUtils.showShare(this, url, MainTabActivity.sEvent.fullname, MainTabActivity.sEvent.summary,
                        MainTabActivity.sEvent.logourl, true);
                break;
            default:
                super.onRightClicked(v);
                break;
        }
    }

    private long getEventId() {
        return getIntent().getLongExtra("event_id", MainTabActivity.sEvent.id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_GUEST: {
                // The guest's itinerary, where the entry is added; it answers RESULT_OK once
                // its entries changed.
                Person person = (Person) data.getSerializableExtra("result");
                Bundle bundle = new Bundle();
                bundle.putString("person", new Gson().toJson(person));
                bundle.putInt("schedule_type", getScheduleType());
                startActivityForResult(PersonScheduleActivity.class, bundle,
                        PersonScheduleActivity.REQUEST_CODE_PERSON_SCHEDULE);
                break;
            }
            case PersonScheduleActivity.REQUEST_CODE_PERSON_SCHEDULE:
            case REQUEST_CODE_CHECK_POINT:
                mFragment.onRefresh();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The itinerary kind a guest of this list gets: a room, a seat, or a flight for traffic.
     */
    private int getScheduleType() {
        switch (mType) {
            case PersonFragment.TYPE_HOTEL:
                return AttendeeSchedule.Hotel.ordinal();
            case PersonFragment.TYPE_SEAT:
                return AttendeeSchedule.Seat.ordinal();
            default:
                return AttendeeSchedule.Flight.ordinal();
        }
    }
}
