/*
 * Shows a person's schedule entries in a RecyclerView, one row per Schedule, built from a shared
 * outer layout plus a content block chosen by the entry's type. getItemViewType returns
 * Schedule.type. createView uses that value as an AttendeeSchedule ordinal to inflate the flight,
 * train, hotel or seat block into the content container. bindView then parses Schedule.extdata as
 * JSON into the matching model to fill that block and shows an optional assistant and contact.
 * Tapping a row opens either the edit screen or an event detail screen, depending on the app style
 * constant.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.butler.activity.AddPersonScheduleActivity;
import cn.velravo.webexpo.butler.activity.PersonScheduleActivity;
import cn.velravo.webexpo.model.AttendeeSchedule;
import cn.velravo.webexpo.model.schedule.Flight;
import cn.velravo.webexpo.model.schedule.Hotel;
import cn.velravo.webexpo.model.schedule.Seat;
import cn.velravo.webexpo.model.schedule.Train;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;

import network.user.model.Schedule;

public class PersonScheduleAdapter extends BaseRecyclerViewAdapter<Schedule> {

    /**
     * Kept as the concrete activity type so the click handler can read its mScheduleType and
     * createView can use its layout inflater.
     */
    private PersonScheduleActivity mActivity;

    public PersonScheduleAdapter(final PersonScheduleActivity activity, List<Schedule> list) {
        super(activity, list);

        mActivity = activity;

        // The listener is bound to each row's R.id.root view, and object is the Schedule at the
        // tapped position. It is serialized with Gson into the bundle so the next screen can
        // rebuild it from the string.
        setOnInViewClickListener(R.id.root, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View InternalItemView, Integer position, Object object) {
                Schedule item = (Schedule) object;
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(object));
                // In the BUTLER app style the entry opens AddPersonScheduleActivity with the
                // schedule JSON and the list's current schedule type, so it can be edited; other
                // styles open EventDetailActivity with a conference agenda title.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    bundle.putString("schedule", new Gson().toJson(item));
                    bundle.putInt("schedule_type", activity.mScheduleType);
                    activity.startActivity(AddPersonScheduleActivity.class, bundle);
                } else {
                    bundle.putString("title", activity.getString(R.string.conference_agenda));
                    activity.startActivity(EventDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // This integer is the value createView later receives and uses to index
        // AttendeeSchedule.values(), so it must be a valid ordinal of that enum or both createView
        // and bindView throw ArrayIndexOutOfBoundsException.
        Schedule info = getItem(position);
        return info.type;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Schedule item = getItem(position);

        // Views common to every row type come from the outer layout. The type-specific views are
        // fetched inside each case because they exist only in the content block inflated for that
        // type.
        TextView tvTitle = (TextView) holder.get(R.id.tv_title);
        ViewGroup llPersonContainer = (ViewGroup) holder.get(R.id.ll_person_container);
        ViewGroup llAssistantContainer = (ViewGroup) holder.get(R.id.ll_assistant_container);
        ViewGroup llContactContainer = (ViewGroup) holder.get(R.id.ll_contact_container);
        TextView tvAssistantName = (TextView) holder.get(R.id.tv_assistant_name);
        ImageView ivAssistantAvatar = (ImageView) holder.get(R.id.iv_assistant_avatar);
        TextView tvContactName = (TextView) holder.get(R.id.tv_contact_name);
        ImageView ivContactAvatar = (ImageView) holder.get(R.id.iv_contact_avatar);

        // item.type selects both the model class used to parse extdata and the views to fill. For
        // example, a Train entry is parsed as Train and titled with its train number followed by
        // from-to.
        switch (AttendeeSchedule.values()[item.type]) {
            case Hotel: {
                Hotel hotel = new Gson().fromJson(item.extdata, Hotel.class);
                TextView tvCost1 = (TextView) holder.get(R.id.tv_cost);
                TextView tvFromTime1 = (TextView) holder.get(R.id.tv_from_time);
                TextView tvArriveTime1 = (TextView) holder.get(R.id.tv_arrive_time);
                tvTitle.setText(hotel.hotel + " " + hotel.address);
                tvFromTime1.setText(Utils.getDateString(hotel.fromTime));
                tvArriveTime1.setText(Utils.getDateString(hotel.arriveTime));
                // The hotel block shows the cost type text after a fixed cost label, not a numeric
                // amount.
                tvCost1.setText("费用: " + hotel.costtype);
                break;
            }
            case Train: {
                Train train = new Gson().fromJson(item.extdata, Train.class);
                TextView tvStartStation2 = (TextView) holder.get(R.id.tv_start_station);
                TextView tvFromTime2 = (TextView) holder.get(R.id.tv_from_time);
                TextView tvToStation2 = (TextView) holder.get(R.id.tv_to_station);
                TextView tvArriveTime2 = (TextView) holder.get(R.id.tv_arrive_time);
                tvTitle.setText(train.train_no + " " + train.from + "-" + train.to);
                tvStartStation2.setText(train.from);
                tvToStation2.setText(train.to);
                tvFromTime2.setText(Utils.getDateString(train.fromTime));
                tvArriveTime2.setText(Utils.getDateString(train.arriveTime));
                break;
            }
            case Flight: {
                Flight flight = new Gson().fromJson(item.extdata, Flight.class);
                TextView tvStartStation1 = (TextView) holder.get(R.id.tv_start_station);
                TextView tvFromTime1 = (TextView) holder.get(R.id.tv_from_time);
                TextView tvToStation1 = (TextView) holder.get(R.id.tv_to_station);
                TextView tvArriveTime1 = (TextView) holder.get(R.id.tv_arrive_time);
                tvTitle.setText(flight.airline + " " + flight.flightNo + " " + flight.from + "-" + flight.to);
                tvStartStation1.setText(flight.from);
                tvToStation1.setText(flight.to);
                tvFromTime1.setText(Utils.getDateString(flight.fromTime));
                tvArriveTime1.setText(Utils.getDateString(flight.arriveTime));
                break;
            }
            case Seat: {
                Seat seat = new Gson().fromJson(item.extdata, Seat.class);
                TextView tvSeat = (TextView) holder.get(R.id.tv_seat);
                TextView tvFromTime = (TextView) holder.get(R.id.tv_from_time);
                tvTitle.setText(seat.eventname + "\n" + seat.address);
                tvFromTime.setText(Utils.getDateString(seat.fromTime));
                // seatnum and seatline are joined with a fixed table/row separator, so seatnum 3
                // and seatline 5 read as 3桌/排5 after the seat label.
                tvSeat.setText("座号: " + seat.seatnum + "桌/排" + seat.seatline);
                break;
            }
            // For a type with no case here the title and content views are not updated, and
            // createView has no content layout for it either.
            default:
                break;
        }

        // 设置同助人员信息
        if ((item.assist != null && item.assist.id != 0) || (item.contact != null && item.contact.id != 0)) {
            // The person section appears when either the assistant or the contact has a nonzero
            // id; a null person or id 0 counts as absent.
            llPersonContainer.setVisibility(View.VISIBLE);
            // Each sub-container is set to VISIBLE or GONE explicitly because rows are recycled. A
            // row reused from an entry that had an assistant would otherwise keep showing that
            // assistant.
            if (item.assist != null && item.assist.id != 0) {
                llAssistantContainer.setVisibility(View.VISIBLE);
                Utils.setNameView(tvAssistantName, item.assist);
                PayResultPosterActivity.displayAvatar(item.assist.avatarurl, R.drawable.default_avatar, ivAssistantAvatar);
            } else {
                llAssistantContainer.setVisibility(View.GONE);
            }

            if (item.contact != null && item.contact.id != 0) {
                llContactContainer.setVisibility(View.VISIBLE);
                Utils.setNameView(tvContactName, item.contact);
                PayResultPosterActivity.displayAvatar(item.contact.avatarurl, R.drawable.default_avatar, ivContactAvatar);
            } else {
                llContactContainer.setVisibility(View.GONE);
            }
        } else {
            // Hiding the whole section covers both sub-containers, so their own visibility need
            // not be reset in this branch.
            llPersonContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Every row shares the outer item layout. The type-specific layout is inflated with
        // attachToRoot true, so it becomes a child of ll_content_container inside rootView, where
        // bindView looks up its views.
        ViewGroup rootView = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.adapter_item_person_schedule, parent, false);
        ViewGroup llContentContainer = (ViewGroup) rootView.findViewById(R.id.ll_content_container);
        switch (AttendeeSchedule.values()[viewType]) {
            case Flight:
                mActivity.getLayoutInflater().inflate(R.layout.adapter_item_person_schedule_flight, llContentContainer, true);
                break;
            case Train:
                mActivity.getLayoutInflater().inflate(R.layout.adapter_item_person_schedule_train, llContentContainer, true);
                break;
            case Hotel:
                mActivity.getLayoutInflater().inflate(R.layout.adapter_item_person_schedule_hotel, llContentContainer, true);
                break;
            case Seat:
                mActivity.getLayoutInflater().inflate(R.layout.adapter_item_person_schedule_seat, llContentContainer, true);
                break;
        }
        return rootView;
    }
}
