/*
 * Shows the admission QR code of the signed-in user, or of a passed contact, for an event, and
 * prints a badge after the user scans a printer's QR code. initEvents requests the admission list.
 * The first admission is displayed and triggers an attendee lookup that reveals or disables the
 * print button, while the refrigeration flavor with no admission registers one from the ticket
 * list instead. Scanning a printer code replaces the event id, fetches printers, and queues the
 * admission on the printer whose serial matches. The callbacks share mAdmission, mPerson, mEventId
 * and mPrinterSn, so each step depends on an earlier reply having set them.
 */
package cn.velravo.webexpo.activity.base;

import android.content.Intent;
import android.pattern.util.LogUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;

public class BaseQRCodeActivity extends BaseEventActivity implements IAdmissionCallback, IPrinterCallback, ITicketCallback, IAttendeeCallback {

    /**
     * ivAdmissionQRCode and tvTicketType are optional bindings and may be null in layouts that
     * lack those views, hence the null checks before use; tvPrintBadge is required.
     */
    @Nullable @BindView(R.id.iv_admission_qrcode) ImageView ivAdmissionQRCode;
    @BindView(R.id.tv_print_badge) protected TextView tvPrintBadge;
    @Nullable @BindView(R.id.tv_ticket_type) protected TextView tvTicketType;

    protected AdmissionController mAdmissionController = new AdmissionController(this, this);
    private TicketController mTicketController = new TicketController(this, this);
    private PrinterController mPrinterController = new PrinterController(this, this);
    private AttendeeController mAttendeeController = new AttendeeController(this, this);
    /**
     * Holds the first admission returned for the event, or the one just registered; it must be set
     * before a printer job can be queued.
     */
    private Admission mAdmission; // 参会信息
    protected Person mPerson; // 用户
    /**
     * Read from MainTabActivity.sEvent when the activity object is constructed, so sEvent must be
     * set by then; a scanned printer code may overwrite it.
     */
    private long mEventId = MainTabActivity.sEvent.id;
    /**
     * Printer serial number parsed from the last scanned code, matched against printer.sn in
     * onGetPrinterList.
     */
    private String mPrinterSn;

    @Override
    protected void initViews() {
        super.initViews();
        // A contact passed as key_contact takes precedence; otherwise the signed-in profile is
        // used, so mPerson is non-null afterwards as long as sProfile is.
        mPerson = (Person) getIntent().getSerializableExtra("key_contact");
        if (mPerson == null) {
            mPerson = MainTabActivity.sProfile;
        }
    }

    @Override
    protected void initEvents() {
        // Uses mPerson, so initViews must have run first. The admission request, keyed on event
        // and person, starts the chain through the callbacks below.
        super.initEvents();
        // 获取参会信息
        mAdmissionController.getAdmissionList(0, mEventId, mPerson.id);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The scanned printer code comes back through onActivityResult.
            case R.id.tv_print_badge:
                // 选择打印机扫码
                Utils.startQRScan(this);
                break;

            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Non-OK results, including a cancelled scan, are dropped and not passed to super.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            // Request code 1000 carries the scanned text in the QR_CODE extra, and both the event
            // id and the printer serial are parsed from it.
            case 1000:
                String qrCode = data.getStringExtra("QR_CODE");
                LogUtil.d("qrCode:" + qrCode);
                mEventId = Long.valueOf(Utils.getEventIdFromQrCode(qrCode));
                mPrinterSn = Utils.getPrinterSnFromQrCode(qrCode);
                // 如果二维码中包含打印机信息, 则查找对应的打印机
                if (!TextUtils.isEmpty(mPrinterSn)) {
                    // The match happens in onGetPrinterList, which needs both mPrinterSn and
                    // mAdmission already set.
                    mPrinterController.getPrinterList();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> admissionList, Pagination pagination, String data) {
        if (success) {
            // 如果有参会信息, 直接获取二维码
            if (admissionList.size() > 0) {
                // Only the first admission is used; further entries are ignored.
                mAdmission = admissionList.get(0);
                if (ivAdmissionQRCode != null) {
                    QRCodeUtil.displayQRCode(this, mAdmission.qr, ivAdmissionQRCode);
                }
                // 获取现场签到详情
                mAttendeeController.getAttendeeDetail(mEventId, mPerson.id);
                // In the butler style the ticket name is shown when the admission has a ticket.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER && mAdmission.ticket != null)
                    tvTicketType.setText(mAdmission.ticket.name);
                // 如果是冷链项目, 没有参会信息的话获取票列表
            } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
                // Refrigeration builds with no admission fetch tickets so that one can be
                // registered automatically; other flavors do nothing for an empty list.
                mTicketController.getTicketList(mEventId, mPerson.id);
            }

        } else {
            showCustomToast(data);
        }
    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String errorCode) {
        if (success) {
            // 非管家版显示打印按钮
            if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER) {
                // Non-butler styles reveal the print button once attendee details load; butler
                // builds leave its visibility unchanged here.
                tvPrintBadge.setVisibility(View.VISIBLE);
            }
            // A positive badge count means the badge was already taken, so the button is
            // relabeled, restyled, disabled and dimmed to block a second print.
            if (attendee.badge > 0) {
                tvPrintBadge.setText("已取票");
                tvPrintBadge.setBackgroundResource(R.drawable.btn_yellow_rectangle_selector);
                tvPrintBadge.setEnabled(false);
                tvPrintBadge.setAlpha(0.5f);
            }
        } else {
            showCustomToast(errorCode);
        }
    }

    @Override
    public void onGetPrinterList(boolean success, ArrayList<Printer> printerList, String errorCode) {
        if (success) {
            // A null list or a missing admission falls through to the no-match toast, as does a
            // list with no serial equal to mPrinterSn.
            if (printerList != null && mAdmission != null) {
                for (Printer printer : printerList) {
                    if (TextUtils.equals(printer.sn, mPrinterSn)) {
                        // Returns after the first printer whose sn matches, so duplicate entries
                        // in the list cause only one queued job.
                        mPrinterController.addToPrinterPool(printer.id, mAdmission.id);
                        return;
                    }
                }
            }

            showCustomToast("没有找到匹配的打印机");

        } else {
            showCustomToast(errorCode);
        }
    }

    /**
     * This and the other empty callbacks in this class do nothing and only satisfy the implemented
     * interfaces; a subclass must override any it relies on.
     */
    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, int type, long pagers, int total, String errorCode) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> attendeeList, String errorCode) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> attendeeList, String errorCode) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> attendeeList, String errorCode) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, String errorCode) {

    }

    @Override
    public void onCheckInAttendee(boolean success, Person person, String errorCode, String errorMessage) {

    }

    @Override
    public void onApplyAttendee(boolean success, Attendee attendee, String errorCode) {

    }

    @Override
    public void onAddAttendee(boolean success, Attendee attendee, String errorCode) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String errorCode) {

    }

    @Override
    public void onAddToPrinterPool(boolean success, String errorCode) {
        if (success) {
            // Hiding the print button on success stops the same admission from being queued again.
            showCustomToast("打印机正在打印中, 请稍候...");
            // 不可用打印
            tvPrintBadge.setVisibility(View.GONE);
        } else {
            showCustomToast(errorCode);
        }
    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> ticketList, String errorCode) {
        // An empty list is reported through the errorCode toast, even when success is true.
        if (success && ticketList.size() > 0) {
            Admission.Ticket ticket = ticketList.get(0);
            // Prefers the ticket named 展览票 (exhibition ticket); if none is found, the first ticket
            // in the list is used.
            for (Admission.Ticket info : ticketList) {
                if (TextUtils.equals(info.name, "展览票")) {
                    ticket = info;
                    break;
                }
            }
            // 注册免票参会
            mAdmissionController.registerAdmissionWithTicket(mPerson.id, mEventId, ticket.id, 0, "", null, 1);
        } else {
            showCustomToast(errorCode);
        }
    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String errorCode) {

    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String errorCode) {
        if (success) {
            // The new admission replaces mAdmission so a later printer scan can queue it. The
            // print button is shown without the attendee lookup that an existing admission goes
            // through.
            mAdmission = admission;
            if (ivAdmissionQRCode != null) {
                QRCodeUtil.displayQRCode(this, mAdmission.qr, ivAdmissionQRCode);
            }
            tvPrintBadge.setVisibility(View.VISIBLE);
        } else {
            showCustomToast(errorCode);
        }
    }

    @Override
    public void onCreateAdmission(boolean success, Admission admission, String errorCode) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission admission, String errorCode) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission admission, String errorCode) {

    }

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> promosList, String errorCode) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String extra, String errorCode) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> attendeeList, String errorCode) {

    }
}
