/*
 * Edits and saves the poster SMS template for the signed-in user, made up of a chosen ticket type,
 * the message text and a discount code. The values live in a Preferences instance named after the
 * current profile id, with the ticket serialized to JSON, and initViews reads them back from the
 * same keys. Picking a ticket opens the ticket screen for the current event and keeps the ticket
 * it returns. The save button in the top bar requires a ticket, writes all three values plus the
 * mobile number of any contact passed in, and then closes.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.Preferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SetTicketActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;

import com.google.gson.Gson;

import network.user.model.Admission;
import network.user.model.Person;

public class PosterMmsTemplateActivity extends WebExpoActivity {

    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;
    @BindView(R.id.tv_ticket_type_result)
    TextView tvTicketTypeResult;
    @BindView(R.id.et_sms_content)
    EditText etSmsContent;
    @BindView(R.id.et_discount_code)
    EditText etDiscountCode;

    /**
     * These are the keys the template is stored under. initViews and onRightClicked use the same
     * keys, so renaming one orphans values saved earlier.
     */
    public static String KEY_TICKET = "key_ticket";
    public static String KEY_DISCOUNT = "key_discount";
    public static String KEY_SMS_CONTENT = "key_sms_content";
    public static String KEY_MOBILE_NUMBER = "key_mobile_number";
    /**
     * Null until a saved ticket is found or one is picked; saving is refused while it is null.
     */
    private Admission.Ticket mTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_poster_mms_template);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("海报短信发送模版");
        mTopView.setRightText("保存");

        // The preference instance name is the profile id as text, so profile 42 reads from
        // instance "42" and each user keeps a separate template.
        mTicket = new Gson().fromJson(Preferences.getInstance("" + MainTabActivity.sProfile.id).getString(KEY_TICKET), Admission.Ticket.class);
        if (mTicket != null) {
            tvTicketTypeResult.setText(mTicket.name);
        }
        etSmsContent.setText(Preferences.getInstance("" + MainTabActivity.sProfile.id).getString(KEY_SMS_CONTENT));
        etDiscountCode.setText(Preferences.getInstance("" + MainTabActivity.sProfile.id).getString(KEY_DISCOUNT));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ticket_type:

                Bundle bundle = new Bundle();
                // The ticket screen receives the current event, the contact forwarded from this
                // screen's own intent, and is_add_ticket set to false.
                bundle.putLong("eventid", MainTabActivity.sEvent.id);
                bundle.putSerializable("key_contact", getIntent().getSerializableExtra("key_contact"));
                bundle.putBoolean("is_add_ticket", false);
                // 601 is the request code that onActivityResult matches for the picked ticket.
                startActivityForResult(SetTicketActivity.class, bundle, 601);

                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 601: {
                Admission admission = (Admission) data.getSerializableExtra("result");
                // The ticket extra is what this screen keeps; its name is shown at once and the
                // ticket is stored only when the user saves.
                mTicket = (Admission.Ticket) data.getSerializableExtra("ticket");
                tvTicketTypeResult.setText(mTicket.name);

                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        if (mTicket == null) {
            showCustomToast("请选择票种");
            return;
        }
        Preferences.getInstance("" + MainTabActivity.sProfile.id).putString(KEY_TICKET, new Gson().toJson(mTicket));
        Preferences.getInstance("" + MainTabActivity.sProfile.id).putString(KEY_DISCOUNT, etDiscountCode.getText().toString());
        Preferences.getInstance("" + MainTabActivity.sProfile.id).putString(KEY_SMS_CONTENT, etSmsContent.getText().toString());

        // The contact is optional; without one, the mobile number stored earlier is left as it
        // was.
        Person contact = (Person) getIntent().getSerializableExtra("key_contact");
        if (contact != null) {
            Preferences.getInstance("" + MainTabActivity.sProfile.id).putString(KEY_MOBILE_NUMBER, contact.cellphone);
        }
        finish();
    }

}
