/*
 * Lets the user pick one ticket type for an event, then either registers an admission with it for
 * a person or just returns the choice. initEvents asks TicketController for the ticket list, and
 * onGetTicketListing fills the adapter with the tickets whose status is 1; tapping a row makes it
 * the selection. When EnlistConfirmActivity.isForumTicket is true for the event, confirm first
 * goes through IdentifyActivity to get a certificate number. registerTicket then either calls the
 * admission controller or returns at once. handleResult returns the chosen ticket, plus the
 * admission when one was created, with RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseAdmissionActivity;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.dialog.IdentifyActivity;
import cn.velravo.webexpo.model.Promos;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Person;

public class SetTicketActivity extends BaseAdmissionActivity implements ITicketCallback {

    public static final int REQUEST_CODE_SET_TICKET = 601;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lv_ticket)
    ListView lvTicket;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.cb_send_sms)
    CheckBox cbSendSms;
    @BindView(R.id.cb_need_activate)
    CheckBox cbNeedActivate;

    /**
     * Comes from the "eventid" extra, and defaults to MainTabActivity.sEvent.id when that extra is
     * absent.
     */
    private long mEventId;

    private TicketController mTicketController;
    private android.pattern.adapter.BaseListAdapter<Admission.Ticket> mAdapter;
    private Person mPerson;

    /**
     * True, which is the default when the extra is missing, means an admission is registered;
     * false only returns the chosen ticket. It also decides whether the two check boxes are shown.
     */
    private boolean mIsAddTicket;

    public SetTicketActivity() {
        // Passes this activity twice, so its ITicketCallback methods receive the controller's
        // results.
        mTicketController = new TicketController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ticket, false);
        ButterKnife.bind(this);
    }

    /**
     * -1 means nothing is chosen yet, and confirm refuses to go on until a row is tapped.
     */
    private int mSelectTicketPosition = -1;

    @Override
    protected void initViews() {
        super.initViews();
        mIsAddTicket = getIntent().getBooleanExtra("is_add_ticket", true);
        cbNeedActivate.setVisibility(mIsAddTicket ? View.VISIBLE : View.GONE);
        cbSendSms.setVisibility(mIsAddTicket ? View.VISIBLE : View.GONE);

        mAdapter = new BaseListAdapter<Admission.Ticket>(this, new ArrayList<Admission.Ticket>()) {

            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_ticket_type, parent, false);
                }
                TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_ticket_name);
                TextView tvPrice = (TextView) ViewHolder.get(convertView, R.id.tv_ticket_price);
                ImageView ivSelectedStatus = (ImageView) ViewHolder.get(convertView, R.id.iv_selected_status);

                Admission.Ticket ticket = (Admission.Ticket) getItem(position);

                // Only the selected row shows the mark; the click handler redraws every row
                // through notifyDataSetChanged.
                if (position == mSelectTicketPosition) {
                    ivSelectedStatus.setVisibility(View.VISIBLE);
                } else {
                    ivSelectedStatus.setVisibility(View.GONE);
                }

                tvName.setText(ticket.name);
                // visible 0 marks a ticket shown only to staff, and that label replaces the price.
                // Otherwise the price is divided by 100 before formatting, e.g. 12345 gives
                // 123.45.
                if (ticket.visible == 0) {
                    tvPrice.setText("仅工作人员可见");
                    tvPrice.setTextColor(Color.BLUE);
                } else {
                    tvPrice.setText("CNY " + Utility.formatDouble2(ticket.price / 100f));
                    tvPrice.setTextColor(Color.RED);
                }
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.fl_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View itemView, View clickView, Integer position, Object t) {
                mSelectTicketPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        lvTicket.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mEventId = getIntent().getLongExtra("eventid", MainTabActivity.sEvent.id);
        mPerson = (Person) getIntent().getSerializableExtra("key_contact");
        // The person id is sent as -1 when no "key_contact" extra was passed.
        mTicketController.getTicketList(mEventId, mPerson == null ? -1 : mPerson.id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_confirm:
                if (mSelectTicketPosition == -1) {
                    showCustomToast("请选择票务种类");
                    return;
                }
                LogUtil.d("quinn setticketactivity eventid:" + mEventId);
                // For these events IdentifyActivity is started with the incoming "cert_no", and
                // its result comes back as request 409 in onActivityResult. The plain path passes
                // an empty certificate number.
                if (EnlistConfirmActivity.isForumTicket(mEventId)) {
                    Bundle b = new Bundle();
                    b.putString("cert_no", getIntent().getStringExtra("cert_no"));
                    startActivityForResult(IdentifyActivity.class, b, 409);
                    return;
                }
                registerTicket("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void registerTicket(String certNo) {
        // In add mode the status is -2 when the activation box is checked and 0 otherwise. sendsms
        // is inverted: a checked box sends 0, an unchecked one sends 1. The outcome arrives in
        // onRegisterAdmissionWithTicket.
        Admission.Ticket mSelectTicket = (Admission.Ticket) mAdapter.getItem(mSelectTicketPosition);
        if (mIsAddTicket) {
            Integer status = cbNeedActivate.isChecked() ? -2 : 0;
            int sendsms = cbSendSms.isChecked() ? 0 : 1;
            mAdmissionController.registerAdmissionWithTicket(mPerson.id, mEventId, mSelectTicket.id, 0,
                    certNo, status, sendsms);
        } else {
            // In select-only mode no request is made, and the ticket is returned at once.
            handleResult(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 409:
                // Continues the confirm flow with the certificate number returned by
                // IdentifyActivity.
                String certNo = data.getStringExtra("result");
                registerTicket(certNo);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String error) {
        // On failure the error is shown and the screen stays open, so the user can confirm again.
        if (success) {
            handleResult(admission);
        } else {
            showCustomToast(error);
        }
    }

    /**
     * 返回所选票务及生成的凭证
     */
    private void handleResult(Admission admission) {
        // The same success toast is shown in both modes. The ticket is always returned under
        // "ticket", while "result" holds an admission only when one was created, so callers must
        // handle its absence.
        showCustomToast("成功生成凭证.");
        Intent i = new Intent();
        if (admission != null) {
            i.putExtra("result", admission);
        }
        i.putExtra("ticket", mAdapter.getItem(mSelectTicketPosition));
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> list, String error) {
        // Replaces the list with only the tickets whose status is 1. On failure the old list stays
        // and the error is shown.
        if (success) {
            mAdapter.clear();
            for (Admission.Ticket t : list) {
                if (t.status != 1) {
                    continue;
                }
                mAdapter.addWithoutDuplicate(t);
            }
        } else {
            showCustomToast(error);
        }
    }

    /**
     * The ticket detail and promo callbacks take no action on this screen.
     */
    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String error) {

    }

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> promosList, String error) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String error, String captcha) {

    }
}
