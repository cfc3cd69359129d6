/*
 * Shows the ticket lists of an event and, on the BIGDATA flavor's purchase screen, of two more
 * fixed events, each in its own RecyclerView section. The event passed as JSON in the arguments
 * fills the first adapters at once; initEvents then asks EventController for fresh details, whose
 * reply through onGetEventDetail replaces mEventItem and refills the main or exhibition list.
 * Details of the two extra events come back through the separate mEventCallback and fill the forum
 * and advanced lists. Every ticket loaded starts one promo lookup per coupon, and each reply is
 * merged into one shared promo list handed to all four adapters.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.activity.TicketActivity;
import cn.velravo.webexpo.adapter.TicketAdapter;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.fragment.base.BaseEventFragment;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Admission;

/**
 * Listens as ITicketCallback for ticket and promo replies from mTicketController and as the
 * EventController callback for the main event; the click listener serves only the invite button.
 */
public class TicketFragment extends BaseEventFragment implements ITicketCallback,
        View.OnClickListener {

    @BindView(R.id.tv_exhibition_ticket)
    TextView tvExhibitionTicket;
    @BindView(R.id.rv_exhibition_ticket_list)
    RecyclerViewForScrollView rvExhibitionTicketList;
    @BindView(R.id.ll_exhibition_ticket_container)
    LinearLayout llExhibitionTicketContainer;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.rv_ticket_list)
    RecyclerView rvTicketList;
    @BindView(R.id.ll_ticket_container)
    LinearLayout llTicketContainer;
    @BindView(R.id.tv_invite_friend)
    TextView tvInviteFriend;
    @BindView(R.id.fl_invite_container)
    FrameLayout flInviteContainer;
    @BindView(R.id.tv_forum_ticket)
    TextView tvForumTicket;
    @BindView(R.id.rv_forum_ticket_list)
    RecyclerViewForScrollView rvForumTicketList;
    @BindView(R.id.ll_forum_ticket_container)
    LinearLayout llForumTicketContainer;
    @BindView(R.id.tv_advance_ticket)
    TextView tvAdvanceTicket;
    @BindView(R.id.rv_advance_ticket_list)
    RecyclerViewForScrollView rvAdvanceTicketList;
    @BindView(R.id.ll_advance_ticket_container)
    LinearLayout llAdvanceTicketContainer;
    /**
     * Both controllers report back to this fragment; the extra events use separate controllers
     * with mEventCallback, so their replies never replace mEventItem.
     */
    private EventController mEventController = new EventController(mActivity, this);
    private TicketController mTicketController = new TicketController(mActivity, this);
    /**
     * Main event: starts as the copy parsed from the arguments and is replaced by each successful
     * detail reply.
     */
    private EventItem mEventItem;
    private TicketAdapter mTicketAdapter;
    /**
     * Takes the main event's tickets in place of mTicketAdapter when
     * EventDetailFragment.isBuyTicketUI is true.
     */
    private TicketAdapter mExhibitionTicketAdapter;
    /**
     * Promos gathered from all coupon lookups, kept without duplicates and shared by the four
     * adapters.
     */
    private ArrayList<Promos> mPromosList = new ArrayList<>();
    /**
     * Set only when the detail reply for the first fixed event id arrives in mEventCallback.
     */
    private EventItem mForumEventItem;
    private TicketAdapter mForumTicketAdapter;
    /**
     * Set only when the detail reply for the second fixed event id arrives in mEventCallback.
     */
    private EventItem mAdvancedEventItem;
    private TicketAdapter mAdvancedTicketAdapter;

    public TicketFragment() {
    }

    /**
     * Callers must put the event JSON under the key "event", because initViews reads it with no
     * fallback.
     */
    public static TicketFragment newInstance(Bundle args) {
        TicketFragment fragment = new TicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_ticket, container, false);
        // The fields bound here are used by initViews and initEvents, so binding has to come
        // before those run.
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Gson turns the JSON into an EventItem; the adapters built next all point at this object
        // until detail replies re-point them.
        mEventItem = new Gson().fromJson(getArguments().getString("event"), EventItem.class);
        LogUtil.d("trace mEventItem:" + new Gson().toJson(mEventItem));
        initTicketAdapter();
        // The invite button is shown only when hosted by TicketActivity; elsewhere this code
        // leaves it as inflated.
        if (mActivity instanceof TicketActivity)
            findViewById(R.id.fl_invite_container).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Relies on initViews having set mEventItem; the reply lands in onGetEventDetail.
        mEventController.getEventDetail(mEventItem.id);
        tvInviteFriend.setOnClickListener(this);
        // Both conditions must hold; the title test is an exact string match through
        // TextUtils.equals, so a changed activity title turns off the two extra sections.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA && TextUtils.equals(mActivity.getTitle(), "购票")) {
            // The forum and advanced ticket events are loaded separately on the purchase screen
            new EventController(mActivity, mEventCallback).getEventDetail(1440859781L);
            // Each id gets its own controller; mEventCallback tells the two replies apart by event
            // id, not by arrival order.
            new EventController(mActivity, mEventCallback).getEventDetail(1440859782L);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite_friend:
                // Shares a fixed link, title and description together with the app's share logo
                // through ShareUtils.
                ShareUtils.showShare(mActivity,"http://a.app.qq.com/o/simple.jsp?pkgname=com.wb.expoplus&from=singlemessage&isappinstalled=0", "注册\"跨界APP\"，了解GMIC+极智节攻略", "互联网科技与产业创新者社群", ShareUtils.getShareLogo(mActivity), true);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the main ticket section from mEventItem.ticketlist: hidden when there is no event or
     * no tickets; otherwise the tickets go to mExhibitionTicketAdapter in the buy-ticket layout or
     * to mTicketAdapter elsewhere, cleared first so repeated replies don't stack.
     */
    private void updateTicketUI() {
        if (mEventItem == null || mEventItem.ticketlist == null || mEventItem.ticketlist.size() <= 0) {
            llTicketContainer.setVisibility(View.GONE);
        } else {
            Admission.Ticket maxPriceTicket = Utils.getMaxPriceTicket(mEventItem);
            // Example, one free ticket: hidden here, then outside the buy layout it is refilled
            // into mTicketAdapter with count 1, so the check after the branch shows the section
            // again.
            if (mEventItem.ticketlist.size() == 1 && maxPriceTicket.price == 0) {
                llTicketContainer.setVisibility(View.GONE);
            }
            if (EventDetailFragment.isBuyTicketUI(mActivity)) {
                mExhibitionTicketAdapter.clear();
                mExhibitionTicketAdapter.addAllWithoutDuplicate(mEventItem.ticketlist);
                if (mExhibitionTicketAdapter.getItemCount() > 0)
                    llExhibitionTicketContainer.setVisibility(View.VISIBLE);
            } else {
                mTicketAdapter.clear();
                mTicketAdapter.addAllWithoutDuplicate(mEventItem.ticketlist);
            }
            // In the buy layout mTicketAdapter is not refilled above, so this follows whatever it
            // already holds, such as tickets from onGetTicketListing.
            if (mTicketAdapter.getItemCount() > 0)
                llTicketContainer.setVisibility(View.VISIBLE);
            else
                llTicketContainer.setVisibility(View.GONE);
        }
        if (mTicketAdapter.getItemCount() > 0)
            llTicketContainer.setVisibility(View.VISIBLE);
        // Buy layout only: the main section's heading is replaced with a fixed label.
        if (EventDetailFragment.isBuyTicketUI(mActivity)) {
            tvTicket.setText("论坛票");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results count; request code 200 then opens SignInActivity.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 200:
                startActivity(SignInActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Each RecyclerView gets a fresh LinearLayoutManager because RecyclerView rejects a layout
     * manager already attached to another list.
     */
    private void initTicketAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        mTicketAdapter = new TicketAdapter(mActivity, this, new ArrayList<Admission.Ticket>(), mEventItem);
        rvTicketList.setLayoutManager(layoutManager);
        rvTicketList.setAdapter(mTicketAdapter);

        layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        mExhibitionTicketAdapter = new TicketAdapter(mActivity, this, new ArrayList<Admission.Ticket>(), mEventItem);
        rvExhibitionTicketList.setLayoutManager(layoutManager);
        rvExhibitionTicketList.setAdapter(mExhibitionTicketAdapter);

        layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        mForumTicketAdapter = new TicketAdapter(mActivity, this, new ArrayList<Admission.Ticket>(), mEventItem);
        rvForumTicketList.setLayoutManager(layoutManager);
        rvForumTicketList.setAdapter(mForumTicketAdapter);

        layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        // Forum and advanced adapters start on the main event and are re-pointed once their own
        // event arrives in mEventCallback.
        mAdvancedTicketAdapter = new TicketAdapter(mActivity, this, new ArrayList<Admission.Ticket>(), mEventItem);
        rvAdvanceTicketList.setLayoutManager(layoutManager);
        rvAdvanceTicketList.setAdapter(mAdvancedTicketAdapter);


        if (mTicketAdapter != null) {
            mTicketAdapter.setEvent(mEventItem);
        }
        if (mExhibitionTicketAdapter != null) {
            mExhibitionTicketAdapter.setEvent(mEventItem);
        }
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem eventItem, String message) {
        // The base class handles the reply first; on success the main and exhibition adapters are
        // re-pointed before updateTicketUI refills them.
        super.onGetEventDetail(success, eventItem, message);
        if (success) {
            mEventItem = eventItem;
            mTicketAdapter.setEvent(mEventItem);
            mExhibitionTicketAdapter.setEvent(mEventItem);
            updateTicketUI();
            LogUtil.d("trace mEventItem.ticketlist:" + new Gson().toJson(mEventItem.ticketlist));
            // One promo request per ticket coupon; the answers arrive in onGetPromosDetail.
            if (mEventItem.ticketlist != null) {
                for (Admission.Ticket ticket : mEventItem.ticketlist) {
                    mTicketController.getPromosDetail(null, ticket.coupon);
                }
            }
        }
    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> tickets, String message) {
        if (success) {
            LogUtil.d("trace tickets:" + new Gson().toJson(tickets));
            // Each ticket starts a promo lookup. A ticket with nonzero status clears the list
            // before being added, so only the last such ticket stays: statuses 1, 0, 2 leave just
            // the third ticket.
            for (Admission.Ticket ticket : tickets) {
                mTicketController.getPromosDetail(null, ticket.coupon);
                if (ticket.status != 0) {
                    mTicketAdapter.clear();
                    mTicketAdapter.addWithoutDuplicate(ticket);
                }
            }
            // Shows the section when a ticket stayed, but never hides it here.
            if (mTicketAdapter.getItemCount() > 0)
                llTicketContainer.setVisibility(View.VISIBLE);
            LogUtil.d("trace mTicketAdapter:" + mTicketAdapter.getItemCount());
        }
    }

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> promoses, String message) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String message, String promoId) {
        if (success) {
            // contains relies on Promos.equals, so a coupon shared by several tickets or events
            // adds its promo once.
            if (!mPromosList.contains(promos))
                mPromosList.add(promos);
            LogUtil.d("promoses:" + new Gson().toJson(mPromosList));
            // The same list object goes to all four adapters after every reply.
            mTicketAdapter.setPromostList(mPromosList);
            mExhibitionTicketAdapter.setPromostList(mPromosList);
            mForumTicketAdapter.setPromostList(mPromosList);
            mAdvancedTicketAdapter.setPromostList(mPromosList);
        }
    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String message) {

    }

    /**
     * Callback for the two fixed extra events; of its methods only onGetEventDetail does any work.
     */
    private IEventCallback mEventCallback = new IEventCallback() {
        @Override
        public void onCreateOrModifyEvent(boolean success, EventItem eventItem, String message) {

        }

        @Override
        public void onPublishEvent(boolean success, String message) {

        }

        @Override
        public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String message) {

        }

        @Override
        public void onGetEventDetail(boolean success, EventItem eventItem, String message) {
            if (success) {
                // Routes by event id: the first fixed id fills the forum section, the second the
                // advanced one; any other id only starts the promo lookups below.
                if (eventItem.id == 1440859781) {
                    mForumEventItem = eventItem;
                    llForumTicketContainer.setVisibility(View.VISIBLE);
                    if (mForumTicketAdapter != null) {
                        mForumTicketAdapter.setEvent(mForumEventItem);
                    }
                    mForumTicketAdapter.addAllWithoutDuplicate(mForumEventItem.ticketlist);
                } else if (eventItem.id == 1440859782) {
                    mAdvancedEventItem = eventItem;
                    llAdvanceTicketContainer.setVisibility(View.VISIBLE);
                    if (mAdvancedTicketAdapter != null) {
                        mAdvancedTicketAdapter.setEvent(mAdvancedEventItem);
                    }
                    mAdvancedTicketAdapter.addAllWithoutDuplicate(mAdvancedEventItem.ticketlist);
                }
                LogUtil.d("trace eventItem.ticketlist:" + new Gson().toJson(eventItem.ticketlist));
                // Promo lookups run for either event and feed the shared list used by every
                // section.
                if (eventItem.ticketlist != null) {
                    for (Admission.Ticket ticket : eventItem.ticketlist) {
                        mTicketController.getPromosDetail(null, ticket.coupon);
                    }
                }
            }
        }

        @Override
        public void onGetUserEventList(boolean success, ArrayList<EventItem> eventList, String message) {

        }

        @Override
        public void onGetEventList(boolean success, EventBean bean, String message) {

        }

        @Override
        public void onGetEventParticipantList(boolean success, EventParticipantBean eventParticipantBean, String message) {

        }

        @Override
        public void onParticipantEvent(boolean success, String message) {

        }

        @Override
        public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitors, String message) {

        }
    };
}
