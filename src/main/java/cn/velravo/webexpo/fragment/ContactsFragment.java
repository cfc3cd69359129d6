/*
 * Shows the signed-in user's friends in an alphabet-indexed list with a text filter, and links to
 * friend-related screens. FriendController and PersonController deliver data asynchronously into
 * onGetFriendList, onGetFriendInvitorList and onGetPersonProfile, which refill the adapter or
 * toggle badges and hints. Those requests come from initEvents, onResume, UpdateContactsEvent on
 * EventBus, and activity results. Search works on a snapshot: the first non-empty query copies the
 * adapter rows into mOriginList, each later query filters that copy, and an empty query restores
 * it and drops the snapshot.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.AlphabetAdapter;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseAlphabetFragment;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AuthenticationActivity;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.ExtendConnectionActivity;
import cn.velravo.webexpo.activity.NewMessageActivity;
import cn.velravo.webexpo.activity.SearchFriendActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.dialog.ContactPopupWindow;
import cn.velravo.webexpo.event.UpdateContactsEvent;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsFragment extends BaseAlphabetFragment implements ContactPopupWindow.OnContactPopupItemClickListener,
															   IFriendCallback, IPersonCallback {

	/**
	 * Public and static, so the last successfully loaded friend list is reachable outside an
	 * instance. It is replaced on each successful onGetFriendList.
	 */
	public static ArrayList<Person> sFriendList;

	private ContactPopupWindow mAddFriendPopupWindow;
	private FriendController mFriendController;
	private EditText searchView;
	private TextView mSearchWordView;
	private View mHeaderViewInvite, mHeaderViewSearch, mHeaderViewTool;
	private TextView cancelSearchView;
	private String mSearchWord;

	/**
	 * Snapshot of the full list taken when a search starts; null means no search is active. Only
	 * searchContacts and clearSearch assign it.
	 */
	private ArrayList<Person> mOriginList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_contacts, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void initViews() {
		super.initViews();

		// The not-signed-in panel is made visible only when getUser_2 returns null.
		if (WebExpoApplication.getInstance().getUser_2() == null) {
			findViewById(R.id.ll_not_signin_container).setVisibility(View.VISIBLE);
		}

		mAddFriendPopupWindow = new ContactPopupWindow(mActivity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mAddFriendPopupWindow.setOnContactPopupItemClickListner(this);
		// The IIEE and BIGDATA flavors hide the attendee container.
		if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
			findViewById(R.id.ll_attendee_container).setVisibility(View.GONE);
		}

		// The adapter starts empty, and rows appear only after onGetFriendList fills it. bindView
		// reuses a recycled row when one is passed in and inflates a new one otherwise, then sets
		// the name and loads the avatar URL through Universal Image Loader.
		mAlphaAdapter = new AlphabetAdapter<Person>(mActivity, new ArrayList<Person>(), true) {
			@Override
			public View bindView(int position, View view, ViewGroup parent) {
				final Person person = (Person) getItem(position);
				if (view == null) {
					view = mInflater.inflate(R.layout.adapter_item_contact, parent, false);
				}
				TextView tvName = (TextView) android.pattern.adapter.ViewHolder.get(view, R.id.name);
				tvName.setText(person.fullname);
				ImageView ivAvatar = (ImageView) android.pattern.adapter.ViewHolder.get(view, R.id.avatar);
				ImageLoader.getInstance().displayImage(person.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
				return view;
			}
		};

		// A tap on a row's root serialises the value object the adapter reports for that row to
		// JSON and opens the detail screen with request code 114. onActivityResult reloads friends
		// if that screen returns cancel_friend set to true.
		mAlphaAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View parentV, Integer position, Object values) {
				Bundle bundle = new Bundle();
				String friendListJson = new Gson().toJson(values);
				bundle.putString("key_contact", friendListJson);
				startActivityForResult(ContactDetailActivity.class, bundle, 114);

			}
		});

		mHeaderViewTool = findViewById(R.id.ll_header_tool);
		mHeaderViewSearch = findViewById(R.id.search_container);
		mHeaderViewInvite = findViewById(R.id.ll_header_invite);

		mListView.setAdapter(mAlphaAdapter);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// Registration here is paired with unregistration in onDestroyView, so onEvent is
		// delivered only between those two points.
		EventBus.getDefault().register(this);

		mFriendController = new FriendController(mActivity, this);

		mSearchWordView = (TextView) findViewById(R.id.searchWord);
		final TextView tvInvite = (TextView) findViewById(R.id.tv_invite);
		tvInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("auto_search", true);
				bundle.putString("word", mSearchWord);
				startActivity(SearchFriendActivity.class, bundle);
			}
		});

		searchView = (EditText) findViewById(R.id.search);
		searchView.addTextChangedListener(new android.text.TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable edit) {
				// Every edit reruns the filter and mirrors the typed text into the searchWord
				// view. The invite button is activated and enabled only when Utility.matchEmail or
				// Utility.matchPhone accepts the text, so a partial name leaves it disabled.
				mSearchWord = edit.toString();
				searchContacts(mSearchWord);
				mSearchWordView.setText(mSearchWord);
				if (Utility.matchEmail(mSearchWord) || Utility.matchPhone(mSearchWord)) {
					tvInvite.setActivated(true);
					tvInvite.setEnabled(true);
				} else {
					tvInvite.setActivated(false);
					tvInvite.setEnabled(false);
				}
			}
		});
		cancelSearchView = (TextView) findViewById(R.id.cancel_search);
		cancelSearchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty word takes the restore branch of searchContacts, which has an effect
				// only if a search snapshot exists.
				searchContacts("");
			}
		});

		findViewById(R.id.connection_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A profile status of 100 is the only value that opens ExtendConnectionActivity;
				// any other status shows a confirm dialog instead. The list sent is whatever the
				// adapter currently holds, so during a search only the matching rows go along.
				if (WebExpoApplication.getInstance().mPersonProfile.status != 100) {
					ConfirmActivity.startActivity(ContactsFragment.this, "请先完成您的身份验证", "验证", "取消");
				} else {
					Bundle bundle = new Bundle();
					String friendListJson = new Gson().toJson(mAlphaAdapter.getList());
					bundle.putString("friend_list", friendListJson);
					startActivity(ExtendConnectionActivity.class, bundle);
				}
			}
		});

		findViewById(R.id.new_message_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The adapter's current rows are serialised here as well. Opening this screen also
				// hides the new-message badge until onGetFriendInvitorList shows it again.
				String friendListJson = new Gson().toJson(mAlphaAdapter.getList());
				bundle.putString("friend_list", friendListJson);
				startActivity(NewMessageActivity.class, bundle);

				findViewById(R.id.iv_new_message).setVisibility(View.GONE);
			}
		});

		// At setup only the invitor list is requested; onResume requests both lists.
		if (WebExpoApplication.getInstance().getUser_2() != null) {
			mFriendController.getFriendInvitorList(false);
		}

		if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
			findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(UpdateContactsEvent event) {
		LogUtil.d("zheng receive UpdateContactsEvent");
		// The guard skips reloading when the fragment is not added or is detached at the time the
		// event is delivered.
		if (!isAdded() || isDetached()) return;
		if (WebExpoApplication.getInstance().getUser_2() != null) {
			mFriendController.getFriendList(false);
			mFriendController.getFriendInvitorList(false);
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Signed-out users trigger no requests. Otherwise both lists reload on every resume. The
		// profile is fetched only while the application has none cached; later resumes use the
		// cached copy to refresh the authentication hint.
		if (WebExpoApplication.getInstance().getUser_2() == null) {
			return;
		}
		mFriendController.getFriendList(false);
		mFriendController.getFriendInvitorList(false);
		if (WebExpoApplication.getInstance().mPersonProfile == null) {
			PersonController controller = new PersonController(mActivity, this);
			controller.getPersonProfile(false);
		} else {
			updateAuthenticationUI();
		}
	}

	@Override
	public void onGetPersonProfile(boolean success, Profile data, String msg) {
		// On failure nothing is cached, so the next onResume requests the profile again.
		if (success) {
			WebExpoApplication.getInstance().mPersonProfile = data;
			updateAuthenticationUI();
		}
	}

	private void updateAuthenticationUI() {
		TextView textView = (TextView) findViewById(R.id.tv_need_authentication);
		// Any status other than 100 shows the need-authentication hint. onResume calls this only
		// when the profile is already cached, and onGetPersonProfile calls it right after storing
		// the profile.
		if (WebExpoApplication.getInstance().mPersonProfile.status != 100) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Matching is a case-sensitive substring test on fullname, email or cellphone, and empty
	 * fields are skipped. For example, with fullnames "abc" and "xab", the word "ab" keeps both
	 * rows and "AB" keeps neither unless an email or phone contains it.
	 */
	public void searchContacts(String searchWord) {
		if (TextUtils.isEmpty(searchWord)) {
			if (mOriginList != null) {
				mAlphaAdapter.clear();
				mAlphaAdapter.addAll(mOriginList);
				mActivity.hideSoftInputView();

				// clearSearch empties the search box, which fires afterTextChanged with an empty
				// word. mOriginList is already null by then, so that nested call does nothing.
				clearSearch();
			}
		} else {
			// The first non-empty word snapshots the current rows, shows the invite header and the
			// cancel button, and hides the tool header and the letter index. Later words filter
			// that same snapshot, so both narrowing and widening a query work.
			if (mOriginList == null) {
				mOriginList = new ArrayList<Person>();
				mOriginList.addAll(mAlphaAdapter.getList());

				mHeaderViewInvite.setVisibility(View.VISIBLE);
				cancelSearchView.setVisibility(View.VISIBLE);
				mHeaderViewTool.setVisibility(View.GONE);

				mRightLetter.setVisibility(View.GONE);
			}
			ArrayList<Person> matchList = new ArrayList<Person>();
			for (Person person : mOriginList) {
				if ((!TextUtils.isEmpty(person.fullname) && person.fullname.contains(searchWord)) ||
						(!TextUtils.isEmpty(person.email) && person.email.contains(searchWord)) ||
						(!TextUtils.isEmpty(person.cellphone) && person.cellphone.contains(searchWord))){
					matchList.add(person);
				}
			}
			mAlphaAdapter.clear();
			mAlphaAdapter.addAll(matchList);
		}

	}

	private void clearSearch() {
		// Dropping the snapshot first stops the setText below from restoring the list a second
		// time. onGetFriendList also calls this, so freshly loaded data replaces any search in
		// progress.
		mOriginList = null;
		mHeaderViewTool.setVisibility(View.VISIBLE);
		mHeaderViewInvite.setVisibility(View.GONE);
		cancelSearchView.setVisibility(View.GONE);
		EditText editText = (EditText) findViewById(R.id.search);
		if (editText != null) editText.setText("");
	}

	@Override
	public void onAcceptFriend(boolean success, String msg) {
		if (success) {
			// A successful accept reloads the friend list so the new friend appears; a failure
			// shows the returned message.
			mFriendController.getFriendList(false);
		} else {
			showCustomToast(msg);
		}
	}

	@Override
	public void onDeclineFriend(boolean success, String msg) {

	}

	@Override
	public void onGetFriendList(boolean success, ArrayList<Person> originFriendList, String msg) {
		if (success) {
			// Any active search is dropped before the new data is shown, so a later restore cannot
			// bring back the old snapshot.
			clearSearch();

			sFriendList = originFriendList;
			mAlphaAdapter.clear();
			mAlphaAdapter.addAll(sFriendList);
			filledData();
		} else {
			showCustomToast(msg);
		}
	}

	@Override
	public void onInviteFriend(boolean success, String account, String msg) {
		if (success) {
			mFriendController.getFriendList(false);
		}
		showCustomToast("邀请已发送!");
	}

	@Override
	public void onGetFriendship(boolean success, int friendship, String msg) {

	}

	@Override
	public void onDeleteFriend(boolean success, long id, String msg) {

	}

	@Override
	public void onAddFriend(View view) {
		// Request code 100 has an empty case in onActivityResult, so nothing happens when this
		// screen returns.
		startActivityForResult(SearchFriendActivity.class, 100);
	}

	@Override
	public void onScanFriend(View view) {
		// Request code 1000: on a successful scan, onActivityResult sends the QR_CODE extra to
		// inviteFriend with type QR.
		startActivityForResult(new Intent(mActivity, CaptureActivity.class), 1000);
	}

	public void showContactAddPopupWindow(View parentView) {
		mAddFriendPopupWindow.showAsDropDown(parentView, 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results reach the switch; any other result is ignored whatever the
		// request code.
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode) {
			case 100:
				break;
			case 1000:
				String accid = data.getStringExtra("QR_CODE");
				mFriendController.inviteFriend("QR", accid);
				break;
			case 200:
				startActivity(AuthenticationActivity.class);
				break;
			case 114:
				boolean isCancelFriend = data.getBooleanExtra("cancel_friend", false);
				if (isCancelFriend == true) {
					mFriendController.getFriendList(false);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onGetFriendInvitorList(boolean success, ArrayList<Person> persons, String msg) {
		if (success) {
			// The new list's JSON is compared with the string stored under invitor_list, and any
			// difference shows the badge. This method only reads that key and never writes it. A
			// null or empty list leaves the badge as it was.
			if (persons != null && persons.size() != 0) {
				String oldList = Preferences.getInstance().getString("invitor_list");
				String newList = new Gson().toJson(persons);
				if (!TextUtils.equals(oldList, newList)) {
					findViewById(R.id.iv_new_message).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.iv_new_message).setVisibility(View.GONE);
				}
			}
		} else {
			showCustomToast(msg);
		}
	}

	/**
	 * This callback and the IPersonCallback callbacks below are left empty; onGetPersonProfile is
	 * the only person callback used here.
	 */
	@Override
	public void onGetPersonDetail(boolean success, Person data, String msg) {

	}

	@Override
	public void onSearchPerson(boolean success, ArrayList<Profile> persons, Pagination pagination, String msg) {

	}

	@Override
	public void onFeedback(boolean success, String msg) {

	}

	@Override
	public void onGetPersonList(boolean success, ArrayList<Profile> persons, Pagination pagination, String msg) {

	}

	@Override
	public void onSetPerson(boolean success, Person data, String msg) {

	}
}
