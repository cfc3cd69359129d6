/*
 * Drives a badge pickup screen: a QR code is scanned, the decoded person is shown with their
 * admission, and staff send that admission to a chosen printer. Control runs from the scanner
 * result to the QRController decode callbacks and then to onDecode. onDecode fills the person
 * panel and asks AttendeeController for attendee detail. onGetAttendeeDetail then sets the print
 * button's label, and onClick reads that label back to choose between printing and returning to
 * the scan panel. Printing goes through PrinterController.addToPrinterPool, and on success
 * onAddToPrinterPool also posts a badge update. The selected printer and the current admission
 * live in fields shared by these callbacks, and the event shown comes from MainTabActivity.sEvent.
 */
package cn.velravo.webexpo.taketicket;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.butler.activity.PrinterListDialogActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.service.AdmissionService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own listener for both printer and attendee callbacks, so the controllers created
 * here report back to the methods below; interface methods this screen doesn't need are left
 * empty.
 */
public class TakeTicketActivity extends BaseEventActivity implements IPrinterCallback, IAttendeeCallback {

    @BindView( R.id.tv_event_name )
    TextView tvEventName;

    @BindView( R.id.tv_event_date )
    TextView tvEventDate;

    @BindView( R.id.tv_event_location )
    TextView tvEventLocation;

    @BindView( R.id.tv_start_scan )
    TextView tvStartScan;

    @BindView( R.id.iv_printer )
    ImageView ivPrinter;

    @BindView( R.id.ll_bottom_container )
    LinearLayout llBottomContainer;

    @BindView( R.id.ll_person_container )
    LinearLayout llPersonContainer;

    @BindView( R.id.iv_avatar )
    ImageView ivAvatar;

    @BindView( R.id.tv_name )
    TextView tvName;

    @BindView( R.id.tv_title )
    TextView tvTitle;

    @BindView( R.id.tv_corp )
    TextView tvCorp;

    @BindView( R.id.tv_cancel )
    TextView tvCancel;

    @BindView( R.id.tv_print )
    TextView tvPrint;

    /**
     * The stored printer selection, read when the activity is constructed and again after the
     * printer list returns under request 124. Null means no printer is set, and a print tap then
     * opens a confirm dialog instead.
     */
    private Printer mPrinter = Utils.getPrinter();
    /**
     * Receives this activity for both constructor arguments; as the IPrinterCallback, it gets
     * onAddToPrinterPool and onGetPrinterList.
     */
    private PrinterController mPrinterController = new PrinterController( this, this );
    /**
     * Admission of the last decoded person. It is null until a scan succeeds, or when that person
     * has none; a print tap then only shows the invalid-credential toast.
     */
    private Admission mAdmission;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        addContentView( R.layout.activity_taketicket );
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the navigation bar inherited from the base top view on this screen.
        mTopView.mNavigationLayout.setVisibility( View.GONE );
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Overwrites the shared event's id with a fixed value before fetching, so this screen
        // loads that event; MainTabActivity.sEvent must already be non-null here. The reply in
        // onGetEventDetail then replaces sEvent entirely.
        MainTabActivity.sEvent.id = 1440859312L;
        new EventController( this, this ).getEventDetail( MainTabActivity.sEvent.id );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.tv_print:
                if ( mAdmission == null ) {
                    showCustomToast( "您的凭证无效" );
                    return;
                }
                // onGetAttendeeDetail sets these two labels for an already-collected or a voided
                // badge; in either case the tap only returns to the scan panel instead of
                // printing.
                if ( TextUtils.equals( tvPrint.getText(), "已取票" ) || TextUtils.equals( tvPrint.getText(), "已作废" ) ) {
                    llBottomContainer.setVisibility( View.VISIBLE );
                    llPersonContainer.setVisibility( View.GONE );
                    return;
                }
                if ( mPrinter == null ) {
                    // onActivityResult doesn't handle request code 123, so its result falls
                    // through to the base class.
                    ConfirmActivity.startActivity( this, "没有设置连接的打印机，请联系工作人员!", 123 );
                } else {
                    // Queues the admission on the selected printer by their ids; the outcome
                    // arrives in onAddToPrinterPool.
                    mPrinterController.addToPrinterPool( mPrinter.id, mAdmission.id );
                }
                break;
            case R.id.tv_start_scan:
                startActivityForResult( CaptureActivity.class, 1000 );
                break;
            case R.id.tv_cancel:
                llBottomContainer.setVisibility( View.VISIBLE );
                llPersonContainer.setVisibility( View.GONE );
                break;
            case R.id.iv_printer:
                setPrinter();
                break;
            default:
                super.onClick( v );
                break;
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Cancelled results return before the switch, so the base class never receives them
        // either.
        if ( resultCode != RESULT_OK ) {
            return;
        }

        switch ( requestCode ) {
            case 1000:
                // The scanned text arrives in the QR_CODE extra; QRController answers through
                // onPersonDecode, onUserDecode or onEmergencyCodeDecode.
                String qrCodeString = data.getStringExtra( "QR_CODE" );
                new QRController( this, this ).decode( qrCodeString, true );
                break;
            case 124:
                // Re-reads the printer through Utils.getPrinter rather than from the returned
                // intent.
                mPrinter = Utils.getPrinter();
                if ( mPrinter != null ) {
                    showCustomToast( "已设置打印机:" + mPrinter.sn );
                }
                break;
            default:
                super.onActivityResult( requestCode, resultCode, data );
        }
    }

    private void setPrinter() {
        Bundle bundle = new Bundle();
        // Asks the printer list to act as a picker; its result comes back under request 124.
        bundle.putBoolean( "selecting", true );
        startActivityForResult( PrinterListDialogActivity.class, bundle, 124 );
    }

    @Override
    public <T> void updateInfo( T t ) {
        super.updateInfo( t );
    }

    @Override
    public void onGetEventDetail( boolean res, EventItem item, String message ) {
        if ( res ) {
            // Replaces the shared event with the fetched one, so the later reads of sEvent.id in
            // onDecode and onAddToPrinterPool use this item; a failed fetch changes nothing.
            MainTabActivity.sEvent = item;
            tvEventName.setText( MainTabActivity.sEvent.fullname );
            tvEventLocation.setText( MainTabActivity.sEvent.address );
            tvEventDate.setText( Utils.getDateString( MainTabActivity.sEvent.opentime, MainTabActivity.sEvent.closetime ) );
        }
    }

    /**
     * Left empty, like the other attendee callbacks this screen doesn't use.
     */
    @Override
    public void onGetEventList( boolean res, EventBean bean, String message ) {

    }

    @Override
    public void onGetUserAttendeeList( boolean res, ArrayList<EventItem> list, String message ) {

    }

    @Override
    public void onCheckInAttendee( boolean res, Person person, String message, String attendeeType ) {

    }

    @Override
    public void onGetAttendeeList( boolean res, ArrayList<Attendee> list, Pagination pagination, int start, long eventId, int attendeeType, String message ) {

    }

    @Override
    public void onGetAttendeeTrafficList( boolean res, ArrayList<Attendee> list, String message ) {

    }

    @Override
    public void onGetAttendeeHotelList( boolean res, ArrayList<Attendee> list, String message ) {

    }

    @Override
    public void onGetAttendeeSeatList( boolean res, ArrayList<Attendee> list, String message ) {

    }

    @Override
    public void onGetAttendeeDetail( boolean res, Attendee attendee, String message ) {
        if ( res ) {
            // Switches from the scan panel to the person panel; Cancel or a successful print
            // switches back.
            llBottomContainer.setVisibility( View.GONE );
            llPersonContainer.setVisibility( View.VISIBLE );
            LogUtil.d( "tester attendee:" + new Gson().toJson( attendee ) );
            // The button label records the state that onClick checks. An eventid of 0 gives the
            // voided label, a badge above 0 gives the already-collected label, and anything else
            // gives the print label. For example, eventid 5 with badge 0 shows the print label, so
            // a tap prints.
            if ( attendee.eventid == 0 ) {
                tvPrint.setText( "已作废" );
                tvPrint.setBackgroundResource( R.drawable.btn_grey_rectangle_selector );
            } else {
                if ( attendee.badge > 0 ) {
                    tvPrint.setText( "已取票" );
                    tvPrint.setBackgroundResource( R.drawable.btn_yellow_rectangle_selector );
                } else {
                    tvPrint.setText( "打印" );
                    tvPrint.setBackgroundResource( R.drawable.white_real_rectangle );
                }
            }
        }
    }

    @Override
    public void onSearchAttendee( boolean res, ArrayList<Attendee> list, Pagination pagination, String message ) {

    }

    @Override
    public void onApplyAttendee( boolean res, Attendee item, String message ) {

    }

    @Override
    public void onAddAttendee( boolean res, Attendee item, String message ) {

    }

    @Override
    public void onDeleteUserAttendee( boolean res, String message ) {

    }

    @Override
    public void onGetPrinterList( boolean res, ArrayList<Printer> list, String message ) {
        // Swaps the cached printer for the list entry with the same serial number, so its fields
        // match the latest list; if none matches, the old object stays. A failed or null list only
        // shows the message.
        if ( res && list != null ) {
            if ( mPrinter != null ) {
                for ( Printer printer : list ) {
                    if ( TextUtils.equals( printer.sn, mPrinter.sn ) ) {
                        mPrinter = printer;
                        break;
                    }
                }
            }
        } else {
            showCustomToast( message );
        }
    }

    @Override
    public void onAddToPrinterPool( boolean res, String message ) {
        if ( !res ) {
            showCustomToast( message );
        } else {
            showCustomToast( "打印机正在打印中, 请稍候..." );
            llBottomContainer.setVisibility( View.VISIBLE );
            llPersonContainer.setVisibility( View.GONE );

            Call<BaseResponse> badgeCall = WebExpoApplication.retrofit.create( AdmissionService.class )
                    .updateBadge( mAdmission.id, NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id, mAdmission.uid );
            badgeCall.enqueue( new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse( Call<BaseResponse> call, Response<BaseResponse> response ) {

                }

                @Override
                public void onFailure( Call<BaseResponse> call, Throwable t ) {

                }
            } );
        }
    }

    @Override
    public void onPersonDecode( boolean res, Person person, String message, String codeType ) {
        onDecode( res, person, message, codeType, null );
    }

    @Override
    public void onUserDecode( boolean res, Profile profile, String message, String codeType ) {
        // A Profile is passed where onDecode expects a Person, which compiles only because Profile
        // is a Person subtype.
        onDecode( res, profile, message, codeType, null );
    }

    @Override
    public void onEmergencyCodeDecode( boolean res, String message, String codeType, EmergencyCode emergencyCode ) {
        // Emergency codes carry no person, so null goes in its place together with the code
        // object.
        onDecode( res, null, message, codeType, emergencyCode );
    }

    /**
     * Shared handler for all three decode callbacks. On success it fills the person panel, keeps
     * the admission for printing and requests attendee detail, whose reply sets the print button's
     * state.
     */
    protected void onDecode( boolean res, Person person, String message, String codeType, EmergencyCode emergencyCode ) {
        if ( res ) {
            // A missing admission only raises a warning: the panel is still filled and mAdmission
            // becomes null, so a later print tap reports the same invalid credential.
            if ( person.admission == null ) {
                showCustomToast( "您的凭证无效" );
            }
            PayResultPosterActivity.displayAvatar( person.avatarurl, R.drawable.default_avatar, ivAvatar );
            tvName.setText( person.fullname );
            tvTitle.setText( person.title );
            tvCorp.setText( person.company );
            mAdmission = person.admission;

            new AttendeeController( this, this ).getAttendeeDetail( MainTabActivity.sEvent.id, person.id );
        } else {
            showCustomToast( message );
        }
    }
}
