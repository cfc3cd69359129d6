/*
 * Shows one event's detail page and fills it in as controller replies arrive. It first reads the
 * event from the fragment arguments, either as a full JSON "event" or as a bare "event_id".
 * initEvents then asks the controllers for the event detail, its files, attendees and exhibitors,
 * and the callbacks in this class fill the matching views. Whether a section is visible depends on
 * the host activity's title, the build flavor and style constants, and the event type. Favorite
 * state is cached per profile in Preferences and mirrored in mIsFavorited. initEvents needs the
 * mEventItem id and the adapters that initViews sets up first.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.project.shoppingcart.model.Product;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.ApplyExhibitActivity;
import cn.velravo.webexpo.activity.ApplySpeakerActivity;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.AttendeeDetailActivity;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.activity.EnlistConfirmActivity;
import cn.velravo.webexpo.activity.EventDetailIntroductionActivity;
import cn.velravo.webexpo.activity.EventScheduleActivity;
import cn.velravo.webexpo.activity.ExhibitorListActivity;
import cn.velravo.webexpo.activity.LocationActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MyQRCodeActivity;
import cn.velravo.webexpo.activity.PdfActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.adapter.ScheduleAdapter;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.fragment.base.BaseEventFragment;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkUtils;

/**
 * One object is the listener for every controller it creates, for the flipper's gestures and for
 * the view clicks. Most callback methods below are intentionally empty.
 */
public class EventDetailFragment extends BaseEventFragment implements GestureDetector.OnGestureListener,
		View.OnTouchListener, IAttendeeCallback, IFavoriteCallback, View.OnClickListener, ITicketCallback, IExhibitorCallback {
	@BindView(R.id.flipper)
	ViewFlipper flipper;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.scrollview)
	ScrollView scrollview;

	@BindView(R.id.tv_summary)
	WebView webviewSummary;
	@BindView(R.id.ll_detail_introduct_container)
	LinearLayout llDetailIntroductContainer;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_location)
	TextView tvLocation;
	@BindView(R.id.ll_attendee)
	LinearLayout llAttendee;
	@BindView(R.id.rv_attendee)
	RecyclerView rvAttendee;
	@BindView(R.id.rv_company)
	RecyclerViewForScrollView rvCompany;
	@BindView(R.id.rv_file_list)
	RecyclerView rvFileList;
	@BindView(R.id.tv_signup)
	TextView tvSignup;
	@BindView(R.id.share)
	ImageView share;
	@BindView(R.id.iv_favorite)
	ImageView ivFavorite;
	@BindView(R.id.iv_exhibit_apply)
	ImageView ivExhibitApply;
	@BindView(R.id.iv_speak_apply)
	ImageView ivSpeakApply;
	@BindView(R.id.tv_speaker)
	TextView tvSpeaker;
	@BindView(R.id.tv_schedule)
	TextView tvSchedule;
	@BindView(R.id.ll_meeting_container)
	LinearLayout llMeetingContainer;
	@BindView(R.id.tv_meeting_company)
	TextView tvMeetingCompany;
	@BindView(R.id.tv_meeting_signin)
	TextView tvMeetingSignin;
	@BindView(R.id.tv_meeting_schedule)
	TextView tvMeetingSchedule;
	@BindView(R.id.tv_important_guest)
	TextView tvImportantGuest;
	@BindView(R.id.conference_cost)
	TextView conferenceCost;
	@BindView(R.id.tv_no_company)
	TextView tvNoCompany;
	@BindView(R.id.rv_schedule)
	RecyclerView rvSchedule;
	@BindView(R.id.tv_all_company)
	TextView tvAllCompany;
	@BindView(R.id.fl_ticket_fragment_container)
	FrameLayout flTicketFragmentContainer;
 	@BindView(R.id.ll_company_container)
	LinearLayout llCompanyContainer;
	@BindView(R.id.ll_bottom_container)
	LinearLayout llBottomContainer;
	@BindView(R.id.ll_apply_container)
    LinearLayout llApplyContainer;
	@BindView(R.id.ll_attendee_container)
	LinearLayout llAttendeeContainer;
	/**
	 * Holds the id used by every request. onGetEventDetail replaces it with the full server copy,
	 * and updateEventUI reads its fields.
	 */
	public EventItem mEventItem;

	/**
	 * Built in initViews rather than at declaration, unlike the other three controllers.
	 */
	private EventController mEventController;
	private ExhibitorController mExhibitorController = new ExhibitorController(mActivity, this);
	private FavoriteController mFavoriteController = new FavoriteController(mActivity, this);
	private GestureDetector mGestureDetector;
	/**
	 * Decides whether a tap on ivFavorite removes or adds the favorite. It changes only in the
	 * success callbacks, so a failed request leaves the icon and the stored flag as they were.
	 */
	private boolean mIsFavorited;

	private BaseRecyclerViewAdapter<EventFile> mFileAdapter;
	private BaseRecyclerViewAdapter<Attendee> mAttendeeAdapter;

	private AttendeeController mAttendeeController = new AttendeeController(mActivity, this);

	/**
	 * Holds attendee lists keyed by event id. It is filled only in schedule mode by
	 * onGetAttendeeList, which then refreshes mScheduleAdapter.
	 */
	private HashMap<Long, ArrayList<Attendee>> mAttendeesMap = new HashMap<>();

	private ScheduleAdapter mScheduleAdapter;

	/**
	 * Set only when the event has exactly one paid ticket. onGetPromosDetail reads it to label the
	 * promo price.
	 */
	private Admission.Ticket mSelectedTicket;

	/**
	 * Callers pass either an "event" JSON string or an "event_id" long. initViews handles both.
	 */
	public static EventDetailFragment newInstance(Bundle bundle) {
		EventDetailFragment fragment = new EventDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Binds the @BindView fields to this inflated layout before handing control to the base
		// class.
		mView = inflater.inflate(R.layout.fragment_event_detail, container, false);
		unbinder = ButterKnife.bind(this, mView);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();

		mGestureDetector = new GestureDetector(mActivity, this);
		mEventController = new EventController(mActivity, this);
		initFileAdapter();

		// If the "event" key is missing, Gson returns null for the null string, and the id-only
		// branch below is taken.
		if (getArguments() != null) {
			mEventItem = new Gson().fromJson(getArguments().getString("event"), EventItem.class);
		}

		// A full event fills the UI at once. Otherwise a shell EventItem carries only the id until
		// onGetEventDetail arrives, and the literal default is used when "event_id" is absent as
		// well.
		if (mEventItem != null) {
			updateEventUI(mEventItem);
		} else {
			mEventItem = new EventItem();
			mEventItem.id = getArguments().getLong("event_id", 1440859223L);
		}

		LogUtil.d("tracerz mEventItem.id:" + mEventItem.id);
		// Each attendee row shows avatar, name and title. The company view is hidden even though
		// its text is still set.
		mAttendeeAdapter = new BaseRecyclerViewAdapter<Attendee>(mActivity, new ArrayList<Attendee>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				Attendee attendee = getItem(position);
				ImageView ivAvatar = (ImageView) holder.get(R.id.iv_attendee_avatar);
				TextView tvName = (TextView) holder.get(R.id.tv_attendee_name);
				TextView tvTitle = (TextView) holder.get(R.id.tv_attendee_title);
				TextView tvCompany = (TextView) holder.get(R.id.tv_attendee_company);

				tvCompany.setVisibility(View.GONE);

				NetworkUtils.displayAvatar(attendee.avatarurl, attendee.gender, ivAvatar, PixelUtil.dp2px(45)); // 显示头像
				tvName.setText(attendee.fullname);
				tvTitle.setText(attendee.title);
				tvCompany.setText(attendee.company);
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return EventDetailFragment.this.mActivity.getLayoutInflater().inflate(R.layout.adapter_item_attendee, parent, false);
			}
		};

		// A tap on a row sends the attendee, serialized to JSON, to AttendeeDetailActivity under
		// the key "attendee".
		mAttendeeAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View inView, Integer position, Object values) {
				Bundle bundle = new Bundle();
				bundle.putString("attendee", new Gson().toJson(values));
				startActivity(AttendeeDetailActivity.class, bundle);
			}
		});
		rvAttendee.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		rvAttendee.setAdapter(mAttendeeAdapter);

		mScheduleAdapter = new ScheduleAdapter(mActivity, new ArrayList<EventItem>(), null);

		LinearLayoutManager manager = new LinearLayoutManager(mActivity);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rvSchedule.setLayoutManager(manager);
		rvSchedule.setAdapter(mScheduleAdapter);

		// In schedule mode the top bar gets a share icon, except inside MainTabActivity, and the
		// bottom bar is hidden.
		if (isSchedule()) {
			if (! (mActivity instanceof MainTabActivity)) mActivity.mTopView.setRightBackground(R.drawable.fenxiang);

			findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
		}

		// The favorite flag is stored under a Preferences instance named by the profile id, with
		// the event id as key. For example, profile 42 and event 1001 read the key "1001" from
		// store "42". It is read only when a profile is loaded.
		if (MainTabActivity.sProfile != null) {
			mIsFavorited = Preferences.getInstance("" + MainTabActivity.sProfile.id).getBoolean("" + mEventItem.id);
			if (mIsFavorited) ivFavorite.setImageResource(R.drawable.shoucang_zhong);
		}

		if (! Utils.showShare()) {
			share.setVisibility(View.GONE);
		}

        // isSchedule is always true for this flavor, so the bottom bar hidden a few lines above is
        // shown again here.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.GMIC_SYDNEY) {
            mActivity.mTopView.setRightEnabled(false);
            findViewById(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
        }

        // These title checks run after the flavor block, so on the agenda screen they hide the
        // bottom bar again along with the company and apply sections.
        if (TextUtils.equals(mActivity.getTitle(), getString(R.string.conference_agenda)) || TextUtils.equals(mActivity.getTitle(), "日程")) {
            findViewById(R.id.ll_company_container).setVisibility(View.GONE);
            findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
            findViewById(R.id.ll_apply_container).setVisibility(View.GONE);
        }

        // The ticket-buying screen keeps its bottom bar here. initEvents hides it later through
        // isBuyTicketUI.
        if (TextUtils.equals(mActivity.getTitle(), "购票")) {
            findViewById(R.id.ll_company_container).setVisibility(View.GONE);
            findViewById(R.id.ll_apply_container).setVisibility(View.GONE);
        }

		/** 按活动类型显示申请入口 */
		displayUIByEventType(mEventItem.type);

		// Runs last in initViews, so for this style the bottom bar stays hidden whatever the
		// earlier checks set.
		if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
			llBottomContainer.setVisibility(View.GONE); // 先隐藏底部容器
		}
	}

	/**
	 * Each handled type only hides views, except type 2, which also makes the exhibit-apply icon
	 * visible. Any other value leaves the apply views as the layout defines them.
	 */
	private void displayUIByEventType(int eventType) {
		LogUtil.d("trace type:" + eventType);
		switch (eventType) {
			case 1:
				llApplyContainer.setVisibility(View.GONE);
				break;
			case 2:
				tvSpeaker.setVisibility(View.GONE);
				tvSchedule.setVisibility(View.GONE);
				ivSpeakApply.setVisibility(View.GONE);
				ivExhibitApply.setVisibility(View.VISIBLE);
				break;
			case 3:
				ivExhibitApply.setVisibility(View.GONE);
				break;
			case 4:
				ivSpeakApply.setVisibility(View.GONE);
				ivExhibitApply.setVisibility(View.GONE);
				break;
			case 5:
			case 6:
				llApplyContainer.setVisibility(View.GONE);
				break;
		}
	}

    /**
     * True inside MainTabActivity or when the title matches the ticket-buying text. It hides the
     * bottom bar and keeps the attendee section hidden.
     */
    public static boolean isBuyTicketUI(BaseActivity activity) {
        return (activity instanceof MainTabActivity) || TextUtils.equals(activity.getTitle(), "购票");
    }

	/**
	 * Schedule mode is on for the agenda title or for the GMIC_SYDNEY flavor. Several later steps
	 * branch on it, so its result shapes what gets loaded.
	 */
	private boolean isSchedule() {
		return TextUtils.equals(getString(R.string.conference_agenda), mActivity.getTitle()) || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.GMIC_SYDNEY;
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		// Schedule mode uses the overload with the extra argument 7. Both replies arrive in
		// onGetEventDetail.
		if (isSchedule()) {
			mEventController.getEventDetail(mEventItem.id, 7);
		} else {
			mEventController.getEventDetail(mEventItem.id);
		}

		mEventController.getEventFileList(mEventItem.id);

		llMeetingContainer.setVisibility(View.GONE);

		// Attendees are requested only outside schedule mode, so the schedule branch of
		// onGetAttendeeList is not fed from here.
		if (! isSchedule()) {
			mAttendeeController.getAttendeeList(0, 0, 10, mEventItem.id);
		}
		if (isBuyTicketUI(mActivity)) {
			findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
		}
		mExhibitorController.getExhibitorList(mEventItem.id, 0, 100);
		// Click listeners are attached only after the requests above are sent.
		initClickListener();
	}

	/**
	 * The file list is built before the arguments are read. onGetEventFileList only swaps the
	 * adapter's data.
	 */
	private void initFileAdapter() {
		mFileAdapter = new BaseRecyclerViewAdapter<EventFile>(mActivity, new ArrayList<EventFile>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				TextView fileName = (TextView) holder.get(R.id.file_name);
				TextView fileSize = (TextView) holder.get(R.id.file_size);

				EventFile file = getItem(position);
				fileName.setText(file.filename);
				// Sizes are shown in KB with two decimals, rounded half up. A filesize of 1536
				// becomes 1536/1024 = 1.5, shown as "1.50KB".
				fileSize.setText(new BigDecimal((float) file.filesize / 1024).setScale(2, BigDecimal.ROUND_HALF_UP) + "KB");
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_event_file, parent, false);
			}
		};

		// Opens the tapped file's fileurl in PdfActivity.
		mFileAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View inView, Integer position, Object values) {
				EventFile file = (EventFile) values;
				Bundle bundle = new Bundle();
				bundle.putString("fileurl", file.fileurl);
				startActivity(PdfActivity.class, bundle);
			}
		});

		rvFileList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		rvFileList.setAdapter(mFileAdapter);
	}

	/**
	 * Sets fade animations, starts automatic flipping, and routes touches on the flipper through
	 * mGestureDetector so onFling can also switch slides by hand.
	 */
	private void startFlip() {
		flipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_out));

		flipper.startFlipping();

		flipper.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns whatever the detector reports, so a touch counts as consumed only when a gesture
		// callback returns true.
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Called from initViews with the argument event and from onGetEventDetail with the server
	 * copy. Each call adds a TicketFragment and slide images on top of what the container and
	 * flipper already hold.
	 */
	private void updateEventUI(EventItem eventItem) {
		Bundle bundle = new Bundle();
		bundle.putString("event", new Gson().toJson(eventItem));
		// commitAllowingStateLoss lets the commit go through even after the state has been saved.
		// Any exception from the transaction is ignored, so the rest of the UI still fills.
		try {
			getChildFragmentManager()
					.beginTransaction()
					.add(R.id.fl_ticket_fragment_container, TicketFragment.newInstance(bundle))
					.commitAllowingStateLoss();
		} catch (Exception e) {
		}

		LogUtil.d("tracer mEventItem:" + new Gson().toJson(mEventItem));

		if (mEventItem.ticketlist != null) {
			LogUtil.d("tracer tickets:" + new Gson().toJson(mEventItem.ticketlist));
		}

		// The first slider URL takes priority over the logo. With sliderurls ["a","b"] the first
		// image loads "a". With no sliders, logourl is used, and an empty result adds no image.
		String url = eventItem.logourl;
		if (eventItem.sliderurls != null && eventItem.sliderurls.size() > 0) {
			url = eventItem.sliderurls.get(0);
		}

		if (!TextUtils.isEmpty(url)) {
			ImageView imageView = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.layout_image, flipper, false);
			Picasso.with(mActivity).load(url).placeholder(R.drawable.default_img).centerCrop().fit().into(imageView);
			flipper.addView(imageView);
		}

		// The loop runs only when sliders and sliderurls are both present. It skips empty URLs and
		// appends one ImageView per remaining URL.
		if (eventItem.sliders != null && eventItem.sliderurls != null && eventItem.sliderurls.size() > 0) {
			for (String sliderUrl : eventItem.sliderurls) {
				LogUtil.d("tracer sliderUrl:" + sliderUrl);
				if (!TextUtils.isEmpty(sliderUrl)) {
					ImageView imageView = (ImageView) mActivity.getLayoutInflater().inflate(R.layout.layout_image, flipper, false);
					Picasso.with(mActivity).load(sliderUrl).placeholder(R.drawable.default_img).centerCrop().fit().into(imageView);
					flipper.addView(imageView);
				}
			}
		}

		flipper.getChildCount();

		tvTitle.setText(eventItem.fullname);

		// Reads mEventItem rather than the parameter. Both callers set mEventItem to the same
		// object first. BIGDATA prefers summary over content, and other flavors prefer content,
		// each falling back to the other when empty.
		Utility.initWebview(mActivity, webviewSummary, true);
		if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
			readHtmlFormAssets(mActivity, webviewSummary, !TextUtils.isEmpty(mEventItem.summary) ? mEventItem.summary : mEventItem.content);
		} else {
			readHtmlFormAssets(mActivity, webviewSummary, !TextUtils.isEmpty(mEventItem.content) ? mEventItem.content : mEventItem.summary);
		}

		// The introduction section is hidden only when both texts are empty. readHtmlFormAssets
		// also leaves the WebView unloaded in that case.
		if (TextUtils.isEmpty(mEventItem.content) && TextUtils.isEmpty(mEventItem.summary)) {
			llDetailIntroductContainer.setVisibility(View.GONE);
		}

		tvLocation.setText(eventItem.address);
		tvDate.setText(Utils.getDateString(eventItem.opentime, eventItem.closetime));

		/** 活动已结束, 不能报名 */
		if (Utils.isEventExpired(eventItem)) {
			tvSignup.setText("已结束");
			tvSignup.setEnabled(false);
			tvSignup.setClickable(false);
		}

		// The price label uses price/100. With one ticket, a price of 0 shows "免费", and a price of
		// 1999 shows "name ￥19.99" and starts a promo lookup. With several tickets priced 5000 and
		// 12000 it shows "￥50.0-￥120.0", and equal prices show a single value.
		if (mEventItem.ticketlist != null && mEventItem.ticketlist.size() > 0) {
			LogUtil.d("tracer ticketlist:" + mEventItem.ticketlist.size());

			Admission.Ticket max = Utils.getMaxPriceTicket(mEventItem);
			Admission.Ticket min = Utils.getMinimumPriceTicket(mEventItem);

			if (mEventItem.ticketlist.size() == 1) {
				if (max.price == 0) {
					conferenceCost.setText("免费");
				} else {
					conferenceCost.setText(max.name + " ￥" + max.price / 100.f);
					mSelectedTicket = max;
					// Looks up the ticket's coupon. The reply in onGetPromosDetail relabels
					// conferenceCost using mSelectedTicket.
					new TicketController(mActivity, this).getPromosDetail(null, max.coupon);
				}
			} else {
				if (min.price != max.price) {
					conferenceCost.setText("￥" + min.price / 100.f + "-" + "￥" + max.price / 100.f);
				} else {
					conferenceCost.setText("￥" + min.price / 100.f);
				}
			}
			tvSignup.setVisibility(View.VISIBLE);
			tvSignup.setText("立即报名");
			tvSignup.setAlpha(1.f);
			tvSignup.setClickable(true);
		} else {
			Log.d("tracers", "close baoming", new Exception());
			tvSignup.setVisibility(View.VISIBLE);
			tvSignup.setText("报名已关闭");
			tvSignup.setAlpha(0.6f);
			tvSignup.setClickable(false);
		}
	}

	/**
	 * Reads the HTML template from assets and replaces every "html_content" in it with the given
	 * markup. The result is loaded as UTF-8 data. Empty content leaves the WebView untouched. An
	 * IOException is rethrown unchecked, so a missing asset fails the caller.
	 */
	public static void readHtmlFormAssets(BaseActivity baseActivity, WebView contentWebview, String content) {
		AssetManager assets = baseActivity.getAssets();
		try {
			InputStream open = assets.open("style/newscontents.html");
			byte[] buffer = new byte[open.available()];
			open.read(buffer);
			open.close();

			LogUtil.d("mEvent.content:" + content);

			if (!TextUtils.isEmpty(content)) {
				String template = new String(buffer, "utf-8");
				template = template.replace("html_content", content);
				contentWebview.loadData(template, "text/html;charset=utf-8", null);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * On success the server copy replaces mEventItem before the UI refresh, so later clicks use
	 * its ticket list, gps and address. In schedule mode or for BIGDATA the nested event list
	 * feeds the schedule adapter, skipping items it already holds.
	 */
	@Override
	public void onGetEventDetail(boolean ok, EventItem eventItem, String message) {
		if (ok) {
			mEventItem = eventItem;
			updateEventUI(eventItem);

			if (isSchedule() || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
				LogUtil.d("tracers eventItem.eventlist:" + new Gson().toJson(eventItem.eventlist));
				mScheduleAdapter.addAllWithoutDuplicate(eventItem.eventlist);
			}
		} else {
			showCustomToast(message);
		}
	}

	/**
	 * Clearing before adding makes a repeated reply replace the list instead of appending to it.
	 */
	@Override
	public void onGetEventFileList(boolean ok, ArrayList<EventFile> files, String message) {
		if (ok) {
			mFileAdapter.clear();
			mFileAdapter.addAll(files);
		} else {
			showCustomToast(message);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Compares only the x positions of the down and up events. Starting at x=300 and ending at
	 * x=100 is a left swipe and shows the next slide. The reverse shows the previous one. Equal x
	 * returns false, so the gesture is not consumed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Log.d("trace", "...onFling...");
		if (e1.getX() > e2.getX()) { // 向左滑
			flipper.showNext();
		} else if (e1.getX() < e2.getX()) { // 向右滑
			flipper.showPrevious();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Without a logged-in user, a login prompt appears instead. For BUTLER, shareurl must be
	 * non-empty but is only checked; the link is built from the base share URL. For event 1001
	 * that gives "…event/item?id=1001", then "&u=" plus the profile qr when a profile exists, then
	 * "&orgid=" for BUTLER.
	 */
	public static void shareToFriends(BaseActivity activity, EventItem eventItem) {
		if (WebExpoApplication.getInstance().getUser_2() == null) {
			ConfirmActivity.startActivity(activity, "您还没有登录，现在去登录？", "确定", "取消");
			return;
		}

		if (TextUtils.isEmpty(eventItem.shareurl) && Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {  // 管家项目, 活动的分享地址
			activity.showCustomToast("请先配置分享链接");
			return;
		}

		String qr = MainTabActivity.sProfile != null ? "&u=" + MainTabActivity.sProfile.qr : "";
		String shareUrl = HttpConfig.getBaseShareUrl() + "event/item?id=" + eventItem.id + qr;
		if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) { // 项目需要添加orgid参数
			shareUrl += "&orgid=" + eventItem.orgid;
		}
		LogUtil.d("trace share url:" + shareUrl);

		ShareUtils.showShare(activity, shareUrl, eventItem.fullname, eventItem.summary, eventItem.logourl, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores every non-OK result. Request code 200 is the only one handled.
		if (resultCode != Activity.RESULT_OK) return;

		if (requestCode == 200) {
			startActivity(SignInActivity.class);
		}
	}

	/**
	 * Every view here is handled by this fragment's onClick, which switches on the view id.
	 */
	private void initClickListener() {
		tvSignup.setOnClickListener(this);;
		tvLocation.setOnClickListener(this);;
		share.setOnClickListener(this);;
		webviewSummary.setOnClickListener(this);;
		ivFavorite.setOnClickListener(this);;
		tvMeetingCompany.setOnClickListener(this);;
		tvMeetingSignin.setOnClickListener(this);
		tvMeetingSchedule.setOnClickListener(this);;
		tvImportantGuest.setOnClickListener(this);;
		tvSpeaker.setOnClickListener(this);;
		tvSchedule.setOnClickListener(this);
		ivSpeakApply.setOnClickListener(this);;
		ivExhibitApply.setOnClickListener(this);;
		tvAllCompany.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One bundle serves all branches. Each case fills only the keys its target activity reads.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.tv_signup:
                // This flavor opens a fixed web page instead of the in-app enrollment flow.
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.GMIC_SYDNEY) {
                    Utility.viewWebUrl(mActivity, "http://conference.example");
                    return;
                }
				// Logged-in users go to EnlistConfirmActivity with the event JSON only when
				// tickets exist. Otherwise the tap does nothing.
				if (WebExpoApplication.getInstance().getUser_2() == null) {
					ConfirmActivity.startActivity(EventDetailFragment.this, "您还没有登录，现在去登录？", "确定", "取消");
					return;
				}
				if (mEventItem.ticketlist != null && mEventItem.ticketlist.size() > 0) {
					LogUtil.d("tracer origin eventItem:" + mEventItem);
					bundle.putString("event", new Gson().toJson(mEventItem));
					startActivity(EnlistConfirmActivity.class, bundle);
				}
				break;
			case R.id.tv_location:
				// Reads gps directly, so the event must carry coordinates by the time this is
				// tapped.
				bundle.putDouble("latitude", mEventItem.gps.lat);
				bundle.putDouble("longtitude", mEventItem.gps.lng);
				bundle.putString("address", mEventItem.address);
				startActivity(LocationActivity.class, bundle);
				break;
			case R.id.share:
				shareToFriends(mActivity, mEventItem);
				break;
			// Opens the full introduction from a tap on the summary WebView. It passes both the
			// raw content and the event JSON.
			case R.id.tv_summary:
				bundle.putString("content", mEventItem.content);
				bundle.putString("event", new Gson().toJson(mEventItem));
				startActivity(EventDetailIntroductionActivity.class, bundle);
				break;
			case R.id.iv_favorite:
				if ((WebExpoApplication.getInstance().getUser_2()) == null) {
					ConfirmActivity.startActivity(EventDetailFragment.this, "您还没有登录，现在去登录？", "确定", "取消");
					return;
				}

				// Sends the opposite of the current state, with 1 as the second argument. The icon
				// and stored flag change only when onAddFavorite or onRemoveFavorite reports
				// success.
				if (mIsFavorited) {
					mFavoriteController.removeFavorite(mEventItem.id, 1);
				} else {
					mFavoriteController.addFavorite(mEventItem.id, 1, MainTabActivity.sEvent.id);
				}
				break;
			case R.id.tv_meeting_company: // 参会公司
				// 去参展商列表
				bundle.putString("title", "参会企业");
				bundle.putLong("event_id", mEventItem.id);
				startActivity(ExhibitorListActivity.class, bundle);
				break;
			case R.id.tv_meeting_signin:
				// 显示我的二维码
				startActivity(MyQRCodeActivity.class);
				break;
			// Both schedule entries open the same schedule screen, titled with the event name.
			case R.id.tv_meeting_schedule:
			case R.id.tv_schedule:
				//显示会议日程表
				bundle.putString("title", mEventItem.fullname);
				bundle.putLong("event_id", mEventItem.id);
				startActivity(EventScheduleActivity.class, bundle);
				break;
			// Both speaker entries open AttendeeActivity for this event with the alphabet index
			// off.
			case R.id.tv_important_guest: // 演讲嘉宾
			case R.id.tv_speaker:
				bundle.putLong("event_id", mEventItem.id);
				bundle.putBoolean("show_alphabet", false);
				bundle.putString("title", "演讲嘉宾");
				startActivity(AttendeeActivity.class, bundle);
				break;
			// Applying as a speaker requires login, like enrollment and favorites.
			case R.id.iv_speak_apply:
				if ((WebExpoApplication.getInstance().getUser_2()) == null) {
					ConfirmActivity.startActivity(mActivity, "您还没有登录，现在去登录？", "确定", "取消");
					return;
				}
				bundle.putLong("event_id", mEventItem.id);
				startActivity(ApplySpeakerActivity.class, bundle);
				break;
			case R.id.iv_exhibit_apply:
				if ((WebExpoApplication.getInstance().getUser_2()) == null) {
					ConfirmActivity.startActivity(mActivity, "您还没有登录，现在去登录？", "确定", "取消");
					return;
				}
				startActivity(ApplyExhibitActivity.class);
				break;
			case R.id.tv_all_company:  //查看更多参展商
				bundle.putBoolean("show_alphabet", false);
				bundle.putString("title", "参会企业");
				startActivity(ExhibitorListActivity.class, bundle);
				break;
		}
	}

	/**
	 * The empty overrides from here on only satisfy the callback interfaces. The methods with
	 * bodies are the event detail, file list, attendee list, favorite, promo and exhibitor list
	 * replies.
	 */
	@Override
	public void onAddAttendee(boolean ok, Attendee attendee, String message) {
	}

	@Override
	public void onRemoveExhibitorContact(boolean ok, String message) {

	}

	@Override
	public void onSetExhibitorContact(boolean ok, String message) {

	}

	@Override
	public void onGetExhibitorContactList(boolean ok, ArrayList<Person> authors, String message) {

	}

	@Override
	public void onAddExhibitorReception(boolean ok, String code, Person author, String message) {

	}

	@Override
	public void onGetExhibitorReceptionList(boolean ok, ArrayList<Person> persons, Pagination pagination, String message) {

	}

	@Override
	public void onCheckInAttendee(boolean ok, Person person, String code, String message) {

	}

	@Override
	public void onDeleteUserAttendee(boolean ok, String message) {

	}

	@Override
	public void onCreateOrModifyEvent(boolean ok, EventItem eventItem, String message) {

	}

	@Override
	public void onGetUserAttendeeList(boolean ok, ArrayList<EventItem> eventItems, String message) {

	}

	@Override
	public void onParticipantEvent(boolean ok, String message) {

	}

	@Override
	public void onGetEventList(boolean ok, EventBean eventBean, String message) {

	}

	@Override
	public void onGetEventParticipantList(boolean ok, EventParticipantBean eventParticipantBean, String message) {

	}

	@Override
	public void onApplyAttendee(boolean ok, Attendee attendee, String message) {

	}

	/**
	 * Failures are dropped without a toast. Outside schedule mode the list is replaced. The
	 * section becomes visible only when it has items, the screen is not the ticket-buying one, and
	 * the flavor is not HZEXHIBITION. It is never hidden again here.
	 */
	@Override
	public void onGetAttendeeList(boolean ok, ArrayList<Attendee> items, Pagination pagination, int swipeType, long event_id, int position, String message) {
		LogUtil.d("tracers  onGetAttendeeList");
		if (ok) {
			if (isSchedule()) {
				LogUtil.d("tracer isSchedule");
				mAttendeesMap.put(event_id, items);
				mScheduleAdapter.notifyDataSetChanged();
			} else {
				mAttendeeAdapter.clear();
				mAttendeeAdapter.addAll(items);

				LogUtil.d("tracer mAttendeeAdapter:" + mAttendeeAdapter.getItemCount());
				if (mAttendeeAdapter.getItemCount() > 0 && ! isBuyTicketUI(mActivity)
						&& Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
					llAttendee.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onGetAttendeeDetail(boolean ok, Attendee attendee, String message) {

	}


	@Override
	public void onSearchAttendee(boolean ok, ArrayList<Attendee> persons, Pagination pagination, String message) {

	}

	@Override
	public void onGetAttendeeHotelList(boolean ok, ArrayList<Attendee> attendees, String message) {

	}

	@Override
	public void onGetAttendeeSeatList(boolean ok, ArrayList<Attendee> attendees, String message) {

	}

	@Override
	public void onGetAttendeeTrafficList(boolean ok, ArrayList<Attendee> attendees, String message) {

	}

	/**
	 * Clears the flag, the icon and the stored preference together, keyed the same way as the read
	 * in initViews. MainTabActivity.sProfile must be non-null here.
	 */
	@Override
	public void onRemoveFavorite(boolean ok, String message) {
		if (ok) {
			mIsFavorited = false;
			ivFavorite.setImageResource(R.drawable.shoucang_normal);
			Preferences.getInstance("" + MainTabActivity.sProfile.id).putBoolean(mEventItem.id + "", false);
		}
	}

	/**
	 * Mirror of onRemoveFavorite: sets all three to favorited on success. It also depends on
	 * sProfile being loaded.
	 */
	@Override
	public void onAddFavorite(boolean ok, String message) {
		if (ok) {
			mIsFavorited = true;
			ivFavorite.setImageResource(R.drawable.shoucang_zhong);
			Preferences.getInstance("" + MainTabActivity.sProfile.id).putBoolean(mEventItem.id + "", true);
		}
	}

	@Override
	public void onGetFavoriteEventList(boolean ok, ArrayList<EventItem> eventItems, String message) {

	}

	@Override
	public void onGetFavoriteProductList(boolean ok, ArrayList<Product> products, String message) {

	}

	@Override
	public void onGetFavoriteExhibitorList(boolean ok, ArrayList<Company> companies, String message) {

	}

	@Override
	public void onApplyExhibitor(boolean ok, Exhibitor exhibitor, String message) {

	}

	@Override
	public void onSearchExhibitor(boolean ok, ArrayList<Exhibitor> exhibitors, Pagination pagination, String message) {

	}

	@Override
	public void onGetTicketListing(boolean ok, ArrayList<Admission.Ticket> tickets, String message) {

	}

	@Override
	public void onGetTicketDetail(boolean ok, Admission.Ticket ticket, String message) {

	}

	@Override
	public void onGetPromosList(boolean ok, ArrayList<Promos> promos, String message) {

	}

	/**
	 * After updatePromosInfo rewrites conferenceCost, the ticket name is put back in front if it
	 * was dropped. For example, "￥80.0" becomes "VIP ￥80.0" for a ticket named "VIP". A failed
	 * lookup only shows the message.
	 */
	@Override
	public void onGetPromosDetail(boolean ok, Promos mPromos, String code, String message) {
		if (ok) {
			LogUtil.d("trace mPromos:" + new Gson().toJson(mPromos));
			EnlistConfirmActivity.updatePromosInfo(mActivity, conferenceCost, mPromos, mSelectedTicket);

			if (! conferenceCost.getText().toString().contains(mSelectedTicket.name)) {
				conferenceCost.setText(mSelectedTicket.name + " " + conferenceCost.getText());
			}
		} else {
			showCustomToast(message);
		}
	}

	/**
	 * Each successful reply builds a new horizontal adapter over the returned list instead of
	 * updating an old one. A tap on a logo opens CompanyActivity with that exhibitor as JSON.
	 */
	@Override
	public void onGetExhibitorList(boolean ok, ArrayList<Exhibitor> items, Pagination pagination, String message) {
		if (ok) {
			BaseRecyclerViewAdapter<Exhibitor> adapter = new BaseRecyclerViewAdapter<Exhibitor>(mActivity, items) {
				@Override
				public void bindView(RecyclerViewHolder holder, int position) {
					Utils.setCompanyLogoAndName(getItem(position), null, (ImageView) holder.get(R.id.iv_logo));
				}

				@Override
				public View createView(ViewGroup parent, int viewType) {
					return mInflater.inflate(R.layout.adapter_item_exhibitor_horizontal, parent, false);
				}
			};
			adapter.setOnInViewClickListener(R.id.iv_logo, new BaseRecyclerViewAdapter.OnInternalClickListener() {
				@Override
				public void onClick(View v, View inView, Integer position, Object values) {
					Bundle bundle = new Bundle();
					bundle.putString("exhibitor", new Gson().toJson(values));
					startActivity(CompanyActivity.class, bundle);
				}
			});
			// The empty-state label shows for a null or empty list and is hidden otherwise. It is
			// skipped when the bound view is null.
			if (tvNoCompany != null) {
				if (items == null || items.size() == 0) {
					tvNoCompany.setVisibility(View.VISIBLE);
				} else {
					tvNoCompany.setVisibility(View.GONE);
				}
			}
			rvCompany.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
			rvCompany.setAdapter(adapter);
		}
	}
}
