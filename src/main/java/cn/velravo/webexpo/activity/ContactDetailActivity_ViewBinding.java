/*
 * Binds the views of the contact detail layout into fields of ContactDetailActivity and clears
 * them again. The one-argument constructor uses the activity window's decor view as the search
 * root and passes it to the two-argument constructor. That constructor looks up each view by
 * resource ID and assigns it to the matching activity field. unbind drops the stored activity
 * reference and then nulls every field the constructor assigned, in the same order. A binding
 * instance therefore moves through one cycle: construct, then unbind once.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ContactDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It stays non-null from construction until unbind,
     * which sets it to null and then treats that null as the sign that bindings are already
     * cleared.
     */
    private ContactDetailActivity target;

    @UiThread
    public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's layout
        // lies beneath it. The content view must already be set when this runs, or the required
        // lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactDetailActivity_ViewBinding(ContactDetailActivity target, View source) {
        // The reference is stored before any lookup. It is what unbind later reads to reach the
        // same activity's fields.
        this.target = target;

        // Each findRequiredViewAsType call throws if no view with that ID exists under source or
        // if the view is not of the given class. The quoted field name only feeds that error
        // message. A layout that drops any of these IDs therefore fails here rather than leaving a
        // null field.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        target.tvSendMsg = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
        target.llFunctionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_functions_container, "field 'llFunctionsContainer'", LinearLayout.class);
        target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
        target.llWebsiteContainer = Utils.findRequiredViewAsType(source, R.id.ll_website_container, "field 'llWebsiteContainer'", LinearLayout.class);
        target.llEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_email_container, "field 'llEmailContainer'", LinearLayout.class);
        target.tvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'tvPersonTitle'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.ivBusinessCard = Utils.findRequiredViewAsType(source, R.id.iv_business_card, "field 'ivBusinessCard'", ImageView.class);
        target.llBusinessCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_business_card_container, "field 'llBusinessCardContainer'", LinearLayout.class);
        target.tvAddBusinessCard = Utils.findRequiredViewAsType(source, R.id.tv_add_business_card, "field 'tvAddBusinessCard'", TextView.class);
        target.tvDeleteContact = Utils.findRequiredViewAsType(source, R.id.tv_delete_contact, "field 'tvDeleteContact'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvAddToTargetAudience = Utils.findRequiredViewAsType(source, R.id.tv_add_to_target_audience, "field 'tvAddToTargetAudience'", TextView.class);
        target.tvAddToTargetExhibitor = Utils.findRequiredViewAsType(source, R.id.tv_add_to_target_exhibitor, "field 'tvAddToTargetExhibitor'", TextView.class);
        // The llPrintBadge field is filled from the view with ID ll_set_printer. Renaming or
        // removing that ID in the layout breaks this binding, not one named after the field.
        target.llPrintBadge = Utils.findRequiredViewAsType(source, R.id.ll_set_printer, "field 'llPrintBadge'", LinearLayout.class);
        target.tvAddToSignUpAudience = Utils.findRequiredViewAsType(source, R.id.tv_add_to_sign_up_audience, "field 'tvAddToSignUpAudience'", TextView.class);
        target.llAddSignUpAudience = Utils.findRequiredViewAsType(source, R.id.ll_add_sign_up_audience, "field 'llAddSignUpAudience'", LinearLayout.class);
        target.tvSetTicket = Utils.findRequiredViewAsType(source, R.id.tv_set_ticket, "field 'tvSetTicket'", TextView.class);
        // This view is looked up as a RecyclerView, so the activity field must be declared with a
        // type that accepts a RecyclerView.
        target.lvAttendEventList = Utils.findRequiredViewAsType(source, R.id.lv_attend_event_list, "field 'lvAttendEventList'", RecyclerView.class);
        target.llAttendEventContainer = Utils.findRequiredViewAsType(source, R.id.ll_attend_event_container, "field 'llAttendEventContainer'", LinearLayout.class);
        target.llButlerContainer = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'llButlerContainer'", LinearLayout.class);
        target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.llWechatContainer = Utils.findRequiredViewAsType(source, R.id.ll_wechat_container, "field 'llWechatContainer'", LinearLayout.class);
        target.tvPrinter = Utils.findRequiredViewAsType(source, R.id.tv_printer, "field 'tvPrinter'", TextView.class);
        target.tvExtno = Utils.findRequiredViewAsType(source, R.id.tv_extno, "field 'tvExtno'", TextView.class);
        target.llAddExtno = Utils.findRequiredViewAsType(source, R.id.ll_add_extno, "field 'llAddExtno'", LinearLayout.class);
        target.llCompanyContainer = Utils.findRequiredViewAsType(source, R.id.ll_company_container, "field 'llCompanyContainer'", LinearLayout.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    }

    /**
     * The CallSuper annotation means any subclass overriding unbind must call this implementation,
     * or the activity's view fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the rest of the
        // method can still reach the activity.
        ContactDetailActivity target = this.target;
        // A second call finds the reference already null and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference stops this binding from keeping the activity reachable after
        // unbind.
        this.target = null;

        // After these assignments, any activity code that still reads these view fields gets null.
        // They must not be used once unbind has run.
        target.ivAvatar = null;
        target.ivName = null;
        target.tvMobile = null;
        target.ivMessage = null;
        target.ivCall = null;
        target.tvSendMsg = null;
        target.tvEmail = null;
        target.ivEmail = null;
        target.tvAddress = null;
        target.tvWebsite = null;
        target.llFunctionsContainer = null;
        target.llAddressContainer = null;
        target.llWebsiteContainer = null;
        target.llEmailContainer = null;
        target.tvPersonTitle = null;
        target.tvCompany = null;
        target.ivBusinessCard = null;
        target.llBusinessCardContainer = null;
        target.tvAddBusinessCard = null;
        target.tvDeleteContact = null;
        target.tvTag = null;
        target.tvMemo = null;
        target.tvNote = null;
        target.tvAddToTargetAudience = null;
        target.tvAddToTargetExhibitor = null;
        target.llPrintBadge = null;
        target.tvAddToSignUpAudience = null;
        target.llAddSignUpAudience = null;
        target.tvSetTicket = null;
        target.lvAttendEventList = null;
        target.llAttendEventContainer = null;
        target.llButlerContainer = null;
        target.llMobileContainer = null;
        target.tvCreator = null;
        target.tvWechat = null;
        target.llWechatContainer = null;
        target.tvPrinter = null;
        target.tvExtno = null;
        target.llAddExtno = null;
        target.llCompanyContainer = null;
        target.tvCreateTime = null;
    }
}
