/*
 * Renders a list of people for several screens in a RecyclerView; a type string picks the
 * behaviour, and the list can have a header row. When a header callback is supplied, a placeholder
 * Person is kept at index 0: it is inserted at construction and again after clear. getItemViewType
 * reports that placeholder as the header, and the callback binds it once, until the next clear.
 * Every other row shows a Person, or the person wrapped in a PotentialPerson, plus details parsed
 * from its schedule JSON according to the type, with visibility adjusted by the app flavor and
 * style constants. Row clicks either return the person to the calling activity or open a detail or
 * schedule screen, and the add button sends the person to the attendee service.
 */
package cn.velravo.webexpo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.butler.activity.ChoosePersonActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonScheduleActivity;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.model.schedule.Flight;
import cn.velravo.webexpo.model.schedule.Hotel;
import cn.velravo.webexpo.model.schedule.Seat;
import cn.velravo.webexpo.model.schedule.Train;
import cn.velravo.webexpo.service.AttendeeService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Person;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type codes returned by getItemViewType and checked in createView and bindView to tell
     * the header row from person rows.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;

    private BaseActivity mActivity;
    /**
     * Screen mode string that picks both click routing and row content; the constructors overwrite
     * this default through init.
     */
    private String mType = "type_person";
    private long mEventId;
    /**
     * A non-null callback is what turns on the header row; with null there is no placeholder and
     * position 0 is an ordinary person.
     */
    private IBindHeadViewCallback mCallback;
    private boolean mShowCheckBox;
    /**
     * Set after the header is bound and reset by clear, so the callback runs once per data load.
     */
    private boolean mIsHeadBinded;
    /**
     * Set by the six-argument constructor; the four-argument one passes false.
     */
    private boolean mShowScanCount;

    public PersonAdapter(final BaseActivity activity, ArrayList list, long eventId, String type, IBindHeadViewCallback callback) {
        super(activity, list);
        init(activity, eventId, type, callback, false);
    }

    public PersonAdapter(final BaseActivity activity, ArrayList list, long eventId, String type, IBindHeadViewCallback callback, boolean showScanCount) {
        super(activity, list);
        init(activity, eventId, type, callback, showScanCount);
    }

    private void init(final BaseActivity activity, long eventId, String type, IBindHeadViewCallback callback, boolean showScanCount) {
        mActivity = activity;
        mEventId = eventId;
        mCallback = callback;
        // The placeholder Person occupies index 0 so that real people start at index 1 whenever a
        // header exists.
        if (mCallback != null) {
            list.add(0, new Person());
        }
        mShowScanCount = showScanCount;
        mType = type;
        setOnInViewClickListener(R.id.btn_allocation, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object values) {
            }
        });
        setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object values) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // "type_search" and every unlisted mode share the default branch; only the
                // schedule modes and "type_import_persons" differ.
                switch (mType) {
                    case "type_search":
                    default:
                        LogUtil.d("devlog mType:" + mType);
                        // When the caller started this screen with "selecting", the tapped person
                        // is returned as the activity result instead of opening details.
                        if (activity.getIntent().getBooleanExtra("selecting", false)) {
                            intent.putExtra("result", (Person) values);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            // In target-person mode the value may be a PotentialPerson, so the
                            // inner person is unwrapped before it is turned into JSON.
                            if(TextUtils.equals(mType,"type_target_person")){
                                if(values instanceof PotentialPerson){
                                    PotentialPerson person = (PotentialPerson)values;
                                    bundle.putString("key_contact", new Gson().toJson(person.person));
                                }else{
                                    bundle.putString("key_contact", new Gson().toJson(values));
                                }
                                LogUtil.d("devlog TYPE_POTENTIAL_PERSON person:" +  bundle.getString("key_contact"));
                            }else{
                                // Other modes take the item from the list by position rather than
                                // using the click value.
                                bundle.putString("key_contact", new Gson().toJson(getItem(position)));
                            }
                            bundle.putLong("event_id", mEventId);
                            // The assistant style opens ContactDetailActivity; other styles open
                            // PersonDetailActivity and pass the caller's "show_poster" flag along.
                            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
                                activity.startActivity(ContactDetailActivity.class, bundle);
                            }else{
                                LogUtil.d("devlog person:" + bundle.getString("key_contact"));
                                bundle.putBoolean("show_poster", activity.getIntent().getBooleanExtra("show_poster", false));
                                activity.startActivity(PersonDetailActivity.class, bundle);
                            }
                        }
                        break;
                    case "type_seat":
                    case "type_hotel":
                    case "type_traffic":
                        bundle.putString("type", mType);
                        Person person = ((Person)values);
                        // The schedule type is read before the schedule is cleared, so the
                        // schedule screen still learns which kind it is. The schedule field is
                        // then set to null on the list's own Person object, so it is left out of
                        // the JSON.
                        bundle.putInt("schedule_type", person.schedule.type);
                        person.schedule = null;
                        bundle.putString("person", new Gson().toJson(person));
                        activity.startActivity(PersonScheduleActivity.class, bundle);
                        break;
                    case "type_import_persons":
                        // Import mode always hands the tapped person back to the caller and closes
                        // the screen.
                        intent.putExtra("result", (Person) values);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        break;
                }

            }
        });
        setOnInViewClickListener(R.id.tv_add, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object values) {
                final Person person = (Person) values;
                // Adds the person to the current event. The last argument comes from the
                // activity's "type" extra and falls back to 10 when the extra is absent.
                WebExpoApplication.retrofit.create(AttendeeService.class).addAttendee(
                        NetworkConfig.getQueryMap(),
                        mEventId,
                        person.id,
                        mActivity.getIntent().getIntExtra("type", 10)).enqueue(new Callback<ResponseResult>() {
                    @Override
                    public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                        ResponseResult rr = response.body();
                        // Any non-null body counts as success; the body's content is not
                        // inspected. A null body, for example from an error HTTP status, shows the
                        // failure toast.
                        if (rr != null) {
                            mActivity.showCustomToast("来宾添加成功");
                        } else {
                            mActivity.showCustomToast("来宾添加失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseResult> call, Throwable t) {
                        mActivity.showCustomToast("来宾添加失败");
                    }
                });
            }
        });
    }

    /**
     * Redraws every row, because setCheckStatus reads mShowCheckBox during binding.
     */
    public void showCheckbox(boolean show) {
        mShowCheckBox = show;
        notifyDataSetChanged();
    }

    /**
     * Resets the header flag and re-adds the placeholder, so that after clearing, position 0 is
     * again the header and its callback will run once more.
     */
    @Override
    public synchronized void clear() {
        super.clear();
        mIsHeadBinded = false;
        if (mCallback != null) {
            add(new Person());
        }
    }

    @Override
    public void bindView(final RecyclerViewHolder holder, int position) {
        // Header rows invoke the callback only while mIsHeadBinded is false, so scrolling back to
        // the header does not rebind it.
        if (getItemViewType(position) == VIEW_HEADER) {
            if (!mIsHeadBinded) {
                if (mCallback != null) {
                    mCallback.bindHeadView(holder);
                }
                mIsHeadBinded = true;
            }
        } else {
            // Holders are reused, and an earlier bind may have hidden this one, so visibility is
            // restored before the checks below.
            holder.setVisibility(true);
            final Person person;
            if(getItem(position) instanceof  PotentialPerson){
                person = ((PotentialPerson)getItem(position)).person;
                // A PotentialPerson with no inner person, or a null list item, hides the row
                // instead of binding it.
                if(person ==null){
                    holder.setVisibility(false);
                    LogUtil.d("devlog PotentialPerson:"+new Gson().toJson(getItem(position)));
                    return;
                }
            }else{
                if(getItem(position) != null){
                    LogUtil.d("devtrace item:"+getItem(position).getClass().getName());
                    person = (Person) getItem(position);
                }else{
                    holder.setVisibility(false);
                    return;
                }
            }
            ImageView iv_avatar = (ImageView) holder.get(R.id.avatar);
            TextView tv_name = (TextView) holder.get(R.id.name);
            TextView tv_create_time = (TextView) holder.get(R.id.tv_create_time);
            TextView tv_company_title = (TextView) holder.get(R.id.tv_company_title);
            TextView btn_allocation = (TextView) holder.get(R.id.btn_allocation);
            TextView tv_sign_in_count = (TextView) holder.get(R.id.tv_sign_in_count);
            TextView tv_source = (TextView) holder.get(R.id.tv_source);
            TextView tv_cert_no = (TextView)holder.get(R.id.tv_cert_no);
            CheckBox cb_select = (CheckBox) holder.get(R.id.cb_select);
            TextView tv_status_sign_in = (TextView) holder.get(R.id.tv_sign_in_status);
            TextView tv_review = (TextView) holder.get(R.id.tv_review);
            TextView tv_add = (TextView) holder.get(R.id.tv_add);
            TextView tv_guest_info = (TextView) holder.get(R.id.tv_guest_info);
            TextView tv_guest_summary = (TextView) holder.get(R.id.tv_guest_summary);

            // The add button is shown only when the caller started the screen with "is_adding".
            if (mActivity.getIntent().getBooleanExtra("is_adding", false)) {
                tv_add.setVisibility(View.VISIBLE);
            }

            // In the PersonActivity "type_roledex" mode, the review view appears just for people
            // whose status is 1.
            if ((mActivity instanceof PersonActivity) && TextUtils.equals(((PersonActivity) mActivity).mType, "type_roledex")) {
                if (person.status == 1) {
                    tv_review.setVisibility(View.VISIBLE);
                } else {
                    tv_review.setVisibility(View.GONE);
                }
            }

            ImageLoader.getInstance().displayImage(person.avatarurl, iv_avatar, ImageLoadOptions.getOptions(R.drawable.default_avatar));
            String dateFormat = "yyyy-MM-dd HH:mm:ss";
            // Schedule modes parse schedule.extdata into a mode-specific model. A null schedule
            // breaks out early and leaves those views as they were.
            switch (mType) {
                case "type_seat":
                case "type_seat_allocated":
                    if (person.schedule == null) break;
                    Seat seat = new Gson().fromJson(person.schedule.extdata, Seat.class);
                    btn_allocation.setVisibility(View.GONE);
                    tv_guest_info.setVisibility(View.VISIBLE);
                    tv_create_time.setVisibility(View.GONE);
                    tv_guest_summary.setVisibility(View.VISIBLE);
                    tv_guest_info.setText("桌号: " + seat.seatnum + "桌/排" + seat.seatline);
                    break;
                case "type_hotel":
                case "type_hotel_allocated":
                    if (person.schedule == null) break;
                    Hotel hotel = new Gson().fromJson(person.schedule.extdata, Hotel.class);
                    btn_allocation.setVisibility(View.VISIBLE);
                    tv_create_time.setVisibility(View.GONE);
                    btn_allocation.setText(hotel.costtype);
                    tv_guest_info.setText(hotel.hotel);
                    tv_guest_info.setVisibility(View.VISIBLE);
                    tv_guest_summary.setVisibility(View.VISIBLE);
                    // Hotel times are in seconds and are multiplied by 1000 to give the
                    // milliseconds that the formatter expects.
                    String fromTime = Utility.getDateTimeByMillisecond(hotel.fromTime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    String arriveTime = Utility.getDateTimeByMillisecond(hotel.arriveTime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    tv_guest_summary.setText("入住时间: " + fromTime);
                    tv_guest_summary.append("\n离店时间: " + arriveTime + "前");
                    break;
                case "type_traffic":
                case "type_traffic_allocated":
                    if (person.schedule == null) break;
                    btn_allocation.setVisibility(View.GONE);
                    tv_guest_info.setVisibility(View.VISIBLE);
                    tv_guest_summary.setVisibility(View.VISIBLE);
                    tv_create_time.setVisibility(View.GONE);
                    // A schedule type of 1 is read as a flight; any other value is read as a
                    // train.
                    if (person.schedule.type == 1) { // Flight
                        Flight flight = new Gson().fromJson(person.schedule.extdata, Flight.class);
                        tv_guest_info.setText("航班: " + flight.flightNo + ", " + flight.from + "至" + flight.to);

                    } else { // Train
                        Train train = new Gson().fromJson(person.schedule.extdata, Train.class);
                        tv_guest_info.setText("车次: " + train.train_no + ", " + train.from + "至" + train.to);

                    }
                    break;
                // Badge mode blanks the source text here, but a person with an app record still
                // gets a source label a few lines below.
                case "type_badge":
                    tv_source.setText("");
                    break;
                default:
                    tv_source.setVisibility(View.VISIBLE);
                    break;
            }
            setCheckStatus(cb_select, person);

            // Source codes become labels through getSourceType; an unknown code gives an empty
            // string.
            if (person.app != null) {
                tv_source.setText(getSourceType(person.app.type));
            }
            tv_company_title.setText(person.company + "  " + person.title);
            // ctime is in seconds. A ctime of 0 formats to a date in the epoch year, which the
            // "1970" check catches so that unset times are hidden.
            String time = Utility.getDateTimeByMillisecond(person.ctime * 1000L, new SimpleDateFormat(dateFormat));
            tv_create_time.setText("注册时间：" + time);
            if (time != null && time.contains("1970")) {
                tv_create_time.setVisibility(View.GONE);
            }
            // The assistant style and the PDA flavor both hide the registration time and the
            // source.
            if(FlavorConstants.APP_STYLE.ASSISTANT == Constants.APP_STYLE_2 || FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA == Constants.APP_FLAVOR_2){
                tv_create_time.setVisibility(View.GONE);
                tv_source.setVisibility(View.GONE);
            }
            if (FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA == Constants.APP_FLAVOR_2) {
                tv_sign_in_count.setVisibility(View.VISIBLE);
                tv_status_sign_in.setVisibility(View.VISIBLE);
            }
            // Choosing a person shows the registration time again, overriding the hides above,
            // including the epoch-year check.
            if (mActivity instanceof ChoosePersonActivity) {
                tv_create_time.setVisibility(View.VISIBLE);
            }
            // Reset to hidden first, so that the sign-in status shows only for the PDA flavor with
            // an admission. This overrides the earlier flavor check.
            tv_status_sign_in.setVisibility(View.GONE);
            if (FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PDA == Constants.APP_FLAVOR_2 && person.admission != null) {
                tv_status_sign_in.setVisibility(View.VISIBLE);
                tv_status_sign_in.setText(person.admission.ticket.name);
                tv_sign_in_count.setText("签到次数:"+person.admission.chkin+"1");
                if(person.admission.chkintime != 0L){//已经签到
                    // The check-in time is in seconds, like ctime.
                    tv_sign_in_count.append("\n签到时间:"+Utility.getDateTimeByMillisecond(person.admission.chkintime*1000L));
                }

                // The certificate number is shown only when it is non-empty and Utils reports PDA
                // mode; otherwise it is hidden, so a reused row drops an old value.
                if(person.admission != null && !TextUtils.isEmpty(person.admission.certno) && Utils.isPdaMode()){
                    tv_cert_no.setText("身份证号："+person.admission.certno);
                    tv_cert_no.setVisibility(View.VISIBLE);
                }else{
                    tv_cert_no.setVisibility(View.GONE);
                }
            }

            Utils.setNameView(tv_name, person);
        }
    }

    /**
     * The listener is detached before setChecked, so restoring a recycled box's state does not
     * fire the listener left by a previous row. On a user change, every item is unchecked and then
     * this person takes the new state, so at most one person stays checked; unchecking leaves none
     * checked.
     */
    private void setCheckStatus(CheckBox cb_selete, final Person person) {
        if (mShowCheckBox) {
            cb_selete.setVisibility(View.VISIBLE);
            cb_selete.setOnCheckedChangeListener(null);
            cb_selete.setChecked(person.checked);
            cb_selete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (Object item : list) {
                        ((Person) item).checked = false;
                    }
                    person.checked = isChecked;
                    notifyDataSetChanged();
                }
            });
        } else {
            cb_selete.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(ViewGroup parent, int type) {
        // The header layout depends on the app style; all other rows use the person item layout.
        if (type == VIEW_HEADER) {
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
                return mInflater.inflate(R.layout.layout_assistant_header, parent, false);
            } else {
                return mInflater.inflate(R.layout.layout_person_header, parent, false);
            }

        }
        return mInflater.inflate(R.layout.adapter_item_person, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only when a header callback exists, is a header; this matches the
        // placeholder inserted in init and clear.
        if (position == 0) {
            if (mCallback != null)
                return VIEW_HEADER;
        }
        return VIEW_ITEM;
    }

    /**
     * Codes 0 to 4 map to fixed labels for where the person registered. Any other code, such as 7,
     * returns an empty string.
     */
    public static String getSourceType(int type) {
        String sourceType = "";
        switch (type) {
            case 0:
                sourceType = "后台录入";
                break;
            case 1:
                sourceType = "苹果APP";
                break;
            case 2:
                sourceType = "安卓APP";
                break;
            case 3:
                sourceType = "网站";
                break;
            case 4:
                sourceType = "微信";
                break;
        }
        return sourceType;
    }

    /**
     * Supplied by the hosting screen to fill the header row; passing one also makes the adapter
     * reserve index 0 for the header.
     */
    public interface IBindHeadViewCallback {
        void bindHeadView(RecyclerViewHolder holder);
    }
}
