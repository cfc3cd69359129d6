/*
 * Shows the details of one contact, passed in as a JSON-encoded Person. initViews decodes the
 * Person and calls updatePersonUI. That method fills the text fields, shows only the optional rows
 * that have values and then calls showBusinessCard. Long presses copy single fields to the
 * clipboard, and clicks start a call, email, SMS, chat, website or business-card action. The right
 * toolbar button offers to delete the friend through FriendController. The result comes back
 * through onDeleteFriend, which posts an event, removes the private chat conversation and closes
 * the screen.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.BottomPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.controller.FriendController;
import cn.velravo.webexpo.event.DeleteFriendEvent;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.greenrobot.eventbus.EventBus;

public class ContactDetailActivity extends BaseFriendActivity implements IPersonCallback,
    View.OnLongClickListener {

  /**
   * Intent extra key whose value is a Person serialized to JSON with Gson.
   */
  public static final String KEY_CONTACT = "key_contact";
  @BindView(R.id.iv_call) public ImageView ivCall;
  @BindView(R.id.iv_message) public ImageView ivMessage;
  @BindView(R.id.iv_avatar) public ImageView ivAvatar;
  @BindView(R.id.iv_name) public TextView ivName;
  @BindView(R.id.tv_company) public TextView tvCompany;
  @BindView(R.id.tv_person_title) public TextView tvPersonTitle;
  @BindView(R.id.iv_email) public ImageView ivEmail;
  @BindView(R.id.tv_mobile) public TextView tvMobile;
  @BindView(R.id.tv_email) public TextView tvEmail;
  @BindView(R.id.tv_address) public TextView tvAddress;
  @BindView(R.id.tv_website) public TextView tvWebsite;
  @BindView(R.id.tv_wechat) public TextView tvWechat;
  @BindView(R.id.tv_tag) public TextView tvTag;
  @BindView(R.id.tv_memo) public TextView tvMemo;

  @BindView(R.id.tv_creator) public TextView tvCreator;
  @BindView(R.id.tv_create_time) public TextView tvCreateTime;
  @BindView(R.id.tv_note) public TextView tvNote;

  @BindView(R.id.ll_mobile_container) LinearLayout llMobileContainer;
  @BindView(R.id.ll_email_container) public LinearLayout llEmailContainer;
  @BindView(R.id.ll_address_container) public LinearLayout llAddressContainer;
  @BindView(R.id.ll_website_container) public LinearLayout llWebsiteContainer;
  @BindView(R.id.ll_wechat_container) LinearLayout llWechatContainer;
  @BindView(R.id.ll_company_container) LinearLayout llCompanyContainer;

  /**
   * Filled from the KEY_CONTACT extra and stays null if that extra is absent, because Gson returns
   * null for a null string.
   */
  protected Person mPerson;
  @BindView(R.id.ll_butler_container) public LinearLayout llButlerContainer;
  @BindView(R.id.tv_add_to_target_audience) public TextView tvAddToTargetAudience;
  @BindView(R.id.tv_add_to_target_exhibitor) public TextView tvAddToTargetExhibitor;
  @BindView(R.id.tv_send_msg) public TextView tvSendMsg;
  @BindView(R.id.ll_functions_container) public LinearLayout llFunctionsContainer;

  @BindView(R.id.lv_attend_event_list) public RecyclerView lvAttendEventList;
  @BindView(R.id.ll_attend_event_container) public LinearLayout llAttendEventContainer;

  @BindView(R.id.ll_set_printer) LinearLayout llPrintBadge;
  @BindView(R.id.tv_printer) TextView tvPrinter;
  @BindView(R.id.tv_set_ticket) TextView tvSetTicket;
  @BindView(R.id.ll_business_card_container) LinearLayout llBusinessCardContainer;
  @BindView(R.id.iv_business_card) ImageView ivBusinessCard;
  @BindView(R.id.tv_delete_contact) TextView tvDeleteContact;
  @BindView(R.id.ll_add_extno) LinearLayout llAddExtno;
  @BindView(R.id.tv_extno) TextView tvExtno;
  @BindView(R.id.ll_add_sign_up_audience) LinearLayout llAddSignUpAudience;
  @BindView(R.id.tv_add_to_sign_up_audience) public TextView tvAddToSignUpAudience;
  @BindView(R.id.tv_add_business_card) TextView tvAddBusinessCard;
  /**
   * Copied from mPerson.admission in initViews before updatePersonUI reads it.
   */
  private Admission mAdmission;
  /**
   * Only used as a fallback source of the business-card URL when the person has none.
   */
  protected UserCompany mUserCompany;
  /**
   * Defaults to true, so the business card shows whenever a URL exists. When it is false, only a
   * super manager sees the card.
   */
  protected boolean mIsActivated = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_contact_detail);
  }

  @Override protected void initViews() {
    super.initViews();
    setTitle("联系人信息");
    // The assistant style hides the whole function row and sets no right icon, which matches the
    // early return in onRightClicked.
    if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
      llFunctionsContainer.setVisibility(View.GONE);
    } else {
      mTopView.setRightBackground(R.drawable.open_more);
    }
    Gson gson = new Gson();
    String personStr = getIntent().getStringExtra(KEY_CONTACT);
    mPerson = gson.fromJson(personStr, Person.class);
    LogUtil.d("pperson : " + gson.toJson(mPerson));
    if (mPerson != null) {
      // When the contact is the logged-in user, the function row is hidden, so the user cannot
      // message or delete themselves.
      if (MainTabActivity.sProfile != null && MainTabActivity.sProfile.id == mPerson.id) {
        findViewById(R.id.ll_functions_container).setVisibility(View.GONE);
      }
      mAdmission = mPerson.admission;
      updatePersonUI();
      LogUtil.d("jdoe cuid:" + mPerson.cuid);
    }
  }

  /**
   * The optional rows are only switched to VISIBLE here and never hidden, so their starting
   * visibility comes from the layout.
   */
  protected void updatePersonUI() {
    if (mPerson == null) {
      return;
    }
    // Each line shows a plain label followed by the value, colored through an HTML font tag.
    tvTag.setText(Html.fromHtml("标签   <font color='#3a93f4'>" + Utils.getTags(mPerson.tags) + "</font>"));
    tvMemo.setText(Html.fromHtml("备注   <font color='#3a93f4'>" + mPerson.memo + "</font>"));
    ImageLoader.getInstance().displayImage(mPerson.avatarurl, ivAvatar, ImageLoadOptions.getOptions(
        R.drawable.default_avatar));
    Utils.setNameView(ivName, mPerson);
    if (!TextUtils.isEmpty(mPerson.cellphone)) {
      tvMobile.setText(mPerson.cellphone);
      llMobileContainer.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(mPerson.email)) {
      tvEmail.setText(mPerson.email);
      llEmailContainer.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(mPerson.address)) {
      tvAddress.setText(mPerson.address);
      llAddressContainer.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(mPerson.url)) {
      tvWebsite.setText(mPerson.url);
      llWebsiteContainer.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(mPerson.wechat)) {
      tvWechat.setText(mPerson.wechat);
      llWechatContainer.setVisibility(View.VISIBLE);
    }
    tvCompany.setText(mPerson.company);
    tvPersonTitle.setText(mPerson.title);

    LogUtil.d("rlee mPerson.admission:" + new Gson().toJson(mPerson.admission));
    // 该主办方的联系人资料以报名信息为准
    if (mAdmission != null && MainTabActivity.sEvent.orgid == 1467721032L) {
      mPerson.admission = mAdmission;
      tvMobile.setText(mPerson.admission.cellphone);
      tvEmail.setText(mPerson.admission.email);
      tvAddress.setText(mPerson.admission.address);
      if (!TextUtils.isEmpty(mPerson.admission.realname)) {
        ivName.setText(mPerson.admission.realname);
      }
      tvCompany.setText(mPerson.admission.company);
      tvPersonTitle.setText(mPerson.admission.title);
    }
    // The butler and assistant styles swap the send-message button for the add-business-card
    // button, and all other styles do the reverse.
    if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
        || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
      tvSendMsg.setVisibility(View.GONE);
      tvAddBusinessCard.setVisibility(View.VISIBLE);
    } else {
      tvSendMsg.setVisibility(View.VISIBLE);
      tvAddBusinessCard.setVisibility(View.GONE);
    }
    // This runs last because it reads mPerson.bizcardurl after the person has been fully applied.
    showBusinessCard();
  }

  protected void showBusinessCard() {
    // The container is hidden first, so a repeated call hides a card that no longer qualifies.
    llBusinessCardContainer.setVisibility(View.GONE);
    if (MainTabActivity.sInstance != null) {
      LogUtil.d("mIsSuperManager:" + MainTabActivity.sInstance.mIsSuperManager);
    }
    LogUtil.d("mPerson.bizcardurl:" + mPerson.bizcardurl);
    String bizcardurl = mPerson.bizcardurl;
    // Example: if the person has an empty bizcardurl and mUserCompany has one, the company's card
    // image is shown instead.
    if (TextUtils.isEmpty(bizcardurl) && mUserCompany != null) {
      bizcardurl = mUserCompany.bizcardurl;
    }
    // MainTabActivity.sInstance is only consulted when mIsActivated is false, because of
    // short-circuit evaluation.
    if (!TextUtils.isEmpty(bizcardurl) && (mIsActivated
        || MainTabActivity.sInstance.mIsSuperManager)) {
      ImageLoader.getInstance().displayImage(bizcardurl, ivBusinessCard, ImageLoadOptions.getOptions());
      llBusinessCardContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void initEvents() {
    super.initEvents();
    // Long-press copying is attached to the five rows that onLongClick handles.
    llCompanyContainer.setOnLongClickListener(this);
    llMobileContainer.setOnLongClickListener(this);
    llWechatContainer.setOnLongClickListener(this);
    llWebsiteContainer.setOnLongClickListener(this);
    llEmailContainer.setOnLongClickListener(this);
  }

  /**
   * Returns true when it copies a value, so the press is consumed. For any other view it returns
   * false so normal handling continues.
   */
  @Override public boolean onLongClick(View v) {
    switch (v.getId()) {
      case R.id.ll_company_container:
        Utility.copy(mPerson.company, this);
        showCustomToast("公司名已复制到剪贴板");
        return true;
      case R.id.ll_email_container:
        Utility.copy(mPerson.email, this);
        showCustomToast("邮箱已复制到剪贴板");
        return true;
      case R.id.ll_mobile_container:
        Utility.copy(mPerson.cellphone, this);
        showCustomToast("手机号已复制到剪贴板");
        return true;
      case R.id.ll_website_container:
        Utility.copy(mPerson.url, this);
        showCustomToast("网址已复制到剪贴板");
        return true;
      case R.id.ll_wechat_container:
        Utility.copy(mPerson.wechat, this);
        showCustomToast("微信号已复制到剪贴板");
        return true;
    }
    return false;
  }

  /**
   * The popup has a single "删除" item, so any item click deletes this friend by id with type "UID".
   * This activity is passed as the callback, and the result arrives in onDeleteFriend.
   */
  @Override public void onRightClicked(View v) {
    if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) return;
    BottomPopupWindow popupWindow = new BottomPopupWindow();
    popupWindow.popUpFromBottom(this, mRootView, "删除好友\"" + Utils.getName(mPerson) + "\"",
        new String[] { "删除" }, android.R.color.holo_red_light,
        new BottomPopupWindow.OnBottomPopupWindowItemClickedListener() {
          @Override public void OnBottomPopupWindowItemClicked(int position) {
            (new FriendController(ContactDetailActivity.this, ContactDetailActivity.this)).deleteFriend(
                mPerson.id, "UID");
          }
        });
  }

  /**
   * super.onClick runs after the switch for every view, including the ones handled here.
   */
  @Override public void onClick(View v) {
      switch (v.getId()) {
          case R.id.iv_call:
              Utility.callPhone(this, mPerson.cellphone);
              break;
          case R.id.tv_send_msg:
              // A private chat needs a RongIM instance, and the chat is keyed by the person's id
              // as a string.
              if(RongIM.getInstance() != null){
                  RongIM.getInstance().startPrivateChat(ContactDetailActivity.this,mPerson.id+"",Utils.getName(mPerson));
              }
              break;
          case R.id.iv_email:
              Utility.sendEmail(this, mPerson.email, "", "");
              break;
          case R.id.iv_message:
              Utility.sendMessage(this, mPerson.cellphone, "");
              break;
          case R.id.ll_website_container:
              Utility.viewWebUrl(this, mPerson.url);
              break;
          case R.id.tv_add_business_card:
              Bundle extras = new Bundle();
              extras.putInt("from", 1);
              // Opens BusinessCardActivity with extra "from"=1 and request code 113.
              this.startActivityForResult(BusinessCardActivity.class, extras, 113);

              break;
      }
      super.onClick(v);
  }

  /**
   * These IPersonCallback methods are left empty because this screen only acts on the delete
   * result.
   */
  @Override
  public void onGetPersonList(boolean isSuccess, ArrayList<Profile> personList, Pagination pagination, String msg) {

  }

  @Override public void onGetPersonDetail(boolean isSuccess, Person person, String msg) {

  }

  @Override public void onGetPersonProfile(boolean isSuccess, Profile profile, String msg) {

  }

  @Override public void onSetPerson(boolean isSuccess, Person person, String msg) {

  }

  @Override public void onSearchPerson(boolean isSuccess, ArrayList<Profile> profiles, Pagination pagination, String msg) {

  }

  @Override public void onFeedback(boolean isSuccess, String msg) {

  }

  /**
   * On success it posts a DeleteFriendEvent so that subscribers can react, removes the chat keyed
   * by rid and closes the screen. On failure it shows the server message.
   */
  @Override public void onDeleteFriend(boolean isSuccess, long rid, String msg) {
    if (isSuccess) {
      EventBus.getDefault().post(new DeleteFriendEvent());
      showCustomToast("您已成功取消好友");
      removeConversation(rid+"");
      finish();
    } else {
      showCustomToast(msg);
    }
  }

  /**
   * Removes the private conversation whose target id is given. On success it sets RESULT_OK with
   * "cancel_friend"=true, and a failure is only logged.
   */
  private void removeConversation(String target){
      RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, target, new RongIMClient.ResultCallback<Boolean>() {
          @Override
          public void onSuccess(Boolean aBoolean) {
              LogUtil.d("removeConversation success");
              Intent data = new Intent();
              data.putExtra("cancel_friend", true);
              setResult(Activity.RESULT_OK, data);
              finish();
          }

          @Override
          public void onError(RongIMClient.ErrorCode errorCode) {
            LogUtil.d("removeConversation failed");
          }
      }) ;
  }
}
