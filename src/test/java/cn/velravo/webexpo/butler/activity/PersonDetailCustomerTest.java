/*
 * Drives the customer screen (PersonDetailActivity) for customer 20 of event 1 through
 * Robolectric, covering the customer's standing, ticket issue, admissions, badge printing and face
 * upload. Each test taps the screen's labels, rows and popup entries. It then checks the toast,
 * the changed label text and the records the taps leave in sStandIn's collections. Any extra rows
 * a test needs, such as tickets, admissions or a printer, are inserted before openCustomer, so the
 * screen loads them with person 20. Child screens are built from the intent the detail screen
 * started. Their result intent is handed back with receiveResult, so the detail screen reloads as
 * it would on return.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.pattern.util.Preferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AdmissionQRCodeActivity;
import cn.velravo.webexpo.activity.EditAdmissionInfoActivity;
import cn.velravo.webexpo.activity.SetTicketActivity;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.JsonObject;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.ui.activity.ImagePickActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * B19-B23: on the customer screen an organiser sets the customer's standing, issues a ticket,
 * manages the admissions, prints a badge and hands the badge photo to the face service.
 */
public class PersonDetailCustomerTest extends PersonDetailTestBase {

    @Test
    public void standingIsSetAndStored() throws Exception {
        PersonDetailActivity detail = openCustomer();
        TextView audience = (TextView) detail.findViewById(R.id.tv_add_to_target_audience);
        // awaitText polls until the label offers "add to target audience", so the click below acts
        // on a customer not yet in that group.
        awaitText(audience, "添加到目标观众");
        audience.performClick();
        awaitToast("成功添加到目标观众");
        awaitText(audience, "移出目标观众");
        // Exactly one potential/person record for event 1 and uid 20 must exist; a second would
        // mean the tap stored the customer twice.
        assertEquals(1, stored("potential/person", "eventid", "1", "uid", "20").size());

        // No company of that name yet: it is created, linked, and the customer is its contact.
        TextView exhibitor = (TextView) detail.findViewById(R.id.tv_add_to_target_exhibitor);
        awaitText(exhibitor, "添加到目标展商");
        exhibitor.performClick();
        awaitToast("成功添加到目标展商");
        awaitText(exhibitor, "移除目标展商");
        // The new company is found by its full name because its id is only known once stored; that
        // id then filters the potential/exhibitor link.
        String companyId = stored("company", "fullname", "宁波智造科技").get(0).get("id").getAsString();
        assertEquals(1, stored("potential/exhibitor", "eventid", "1", "uid", "20", "companyid", companyId).size());
        // awaitStored polls until an exhibitor/contact record for uid 20 exists, and its role must
        // then read contactor.
        assertEquals("contactor", awaitStored("exhibitor/contact", "uid", "20").get("role").getAsString());

        // The state is read from the tv_ label, but the tap goes to the enclosing
        // ll_add_sign_up_audience row.
        awaitText((TextView) detail.findViewById(R.id.tv_add_to_sign_up_audience), "添加到注册观众");
        detail.findViewById(R.id.ll_add_sign_up_audience).performClick();
        awaitToast("成功添加到注册观众");
        // Registering stores an admission for uid 20 whose eventids matches event 1.
        assertEquals(1, stored("admission", "uid", "20", "eventids", "1").size());
    }

    @Test
    public void standingIsTakenBack() throws Exception {
        // Seeds the customer as already a target audience member and registered (an admission with
        // status 0 plus an attendee of event 1), so both labels start in their remove form.
        insert("potential/person", "{\"eventid\":1,\"uid\":20}");
        insert("admission", "{\"id\":30,\"eventid\":1,\"uid\":20,\"realname\":\"王磊\",\"status\":0}");
        insert("attendee", "{\"eventid\":1,\"eventids\":[1],\"uid\":20}");
        PersonDetailActivity detail = openCustomer();
        TextView audience = (TextView) detail.findViewById(R.id.tv_add_to_target_audience);
        awaitText(audience, "移出目标观众");
        audience.performClick();
        awaitToast("成功移除目标观众");
        awaitText(audience, "添加到目标观众");
        assertTrue(stored("potential/person", "uid", "20").isEmpty());

        awaitText((TextView) detail.findViewById(R.id.tv_add_to_sign_up_audience), "移出注册观众");
        detail.findViewById(R.id.ll_add_sign_up_audience).performClick();
        awaitToast("成功移出注册观众");
        // Taking the registration back closes the detail screen, so isFinishing is checked before
        // the attendee record is shown to be gone.
        assertTrue(detail.isFinishing());
        assertTrue(stored("attendee", "uid", "20").isEmpty());
    }

    @Test
    public void ticketIsIssued() throws Exception {
        // One visible ticket with status 1 and price 0 gives SetTicketActivity a single ticket
        // type to list.
        insert("ticket", "{\"id\":7,\"eventid\":1,\"name\":\"VIP 票\",\"price\":0,\"status\":1,\"visible\":1}");
        PersonDetailActivity detail = openCustomer();
        detail.findViewById(R.id.tv_set_ticket).performClick();
        Intent next = nextStarted(detail);
        assertEquals(SetTicketActivity.class.getName(), next.getComponent().getClassName());

        SetTicketActivity setTicket = open(next);
        setTicket.findViewById(R.id.tv_confirm).performClick();
        // Confirming with no ticket type chosen only toasts "please choose a ticket type"; nothing
        // is stored and the screen stays open.
        assertEquals("请选择票务种类", latestToast());
        // The VIP row is chosen, and the checkbox below marks the admission as needing activation;
        // that gives status -2 in the store and the "not activated" label on the detail row.
        awaitRow(setTicket.findViewById(R.id.lv_ticket), "VIP 票", R.id.fl_root_container).performClick();
        ((CheckBox) setTicket.findViewById(R.id.cb_need_activate)).setChecked(true);
        setTicket.findViewById(R.id.tv_confirm).performClick();
        awaitToast("成功生成凭证.");
        assertTrue(setTicket.isFinishing());
        assertEquals(-2, stored("admission", "uid", "20", "ticketid", "7").get(0).get("status").getAsInt());

        // The SetTicketActivity result is delivered by hand so the detail screen lists the new
        // admission; admissionRow then waits for position 0 to be bound.
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(setTicket).getResultIntent());
        View listed = admissionRow(detail, 0);
        assertEquals("未激活", ((TextView) listed.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void admissionIsActivatedShownAndNoticeResent() throws Exception {
        // Status -2 is the state the ticket test produces with activation required; the qr value
        // A30 is checked later in the QR screen's extra.
        insert("admission", "{\"id\":30,\"eventid\":1,\"uid\":20,\"realname\":\"王磊\",\"qr\":\"A30\",\"status\":-2}");
        PersonDetailActivity detail = openCustomer();

        // Activate: the stored admission is active and the list is reloaded.
        admissionRow(detail, 0).findViewById(R.id.tv_status).performClick();
        // Tapping the status label of row 0 activates the admission; this poll waits until stored
        // admission 30 has status 0.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stored("admission", "id", "30", "status", "0").size() == 1;
            }
        });
        // Waiting for the row's name text shows the list was reloaded after activation.
        awaitText((TextView) admissionRow(detail, 0).findViewById(R.id.tv_name), "王磊 工程师");

        // A tap on the row opens a popup menu; clickPopupItem picks its entry by exact text.
        admissionRow(detail, 0).findViewById(R.id.root_container).performClick();
        clickPopupItem("重发确认短信");
        awaitToast("成功重发确认短信");
        // After one resend, the stored admission's notices count reads 1.
        assertEquals(1, stored("admission", "id", "30").get(0).get("notices").getAsInt());

        admissionRow(detail, 0).findViewById(R.id.root_container).performClick();
        clickPopupItem("查看二维码");
        Intent qr = nextStarted(detail);
        assertEquals(AdmissionQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen receives the admission as a JSON string extra, checked by substring for
        // its qr field.
        assertTrue(qr.getStringExtra("admission").contains("\"qr\":\"A30\""));
    }

    @Test
    public void admissionIsEditedAndItsPhotoReplaced() throws Exception {
        insert("admission", "{\"id\":30,\"eventid\":1,\"uid\":20,\"realname\":\"王磊\",\"cellphone\":\"13900000020\","
                + "\"company\":\"宁波智造科技\",\"title\":\"工程师\",\"status\":0}");
        PersonDetailActivity detail = openCustomer();
        admissionRow(detail, 0).findViewById(R.id.root_container).performClick();
        clickPopupItem("编辑证件信息");
        Intent next = nextStarted(detail);
        assertEquals(EditAdmissionInfoActivity.class.getName(), next.getComponent().getClassName());
        EditAdmissionInfoActivity edit = open(next);
        ((EditText) edit.findViewById(R.id.et_name)).setText("王磊磊");
        // The top bar's right view saves the edit; the stored realname changes before any result
        // reaches the detail screen.
        edit.mTopView.mRightView.performClick();
        awaitToast("凭证已更新");
        assertEquals("王磊磊", stored("admission", "id", "30").get(0).get("realname").getAsString());
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        awaitText((TextView) admissionRow(detail, 0).findViewById(R.id.tv_name), "王磊磊 工程师");

        // A new badge photo from the album.
        admissionRow(detail, 0).findViewById(R.id.root_container).performClick();
        // Choosing the album starts ImagePickActivity; the pick itself is fed through the
        // AndroidImagePicker singleton with a generated 8x8 PNG.
        clickPopupItem("更新证件头像");
        clickPopupItem("相册");
        assertEquals(ImagePickActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        AndroidImagePicker.getInstance().notifyImagePicked(picture("badge.png").getPath());
        awaitToast("凭证头像已更新");
        // The stored avatarurl ends with the picked file's name, so the uploaded picture was saved
        // on the admission.
        assertTrue(stored("admission", "id", "30").get(0).get("avatarurl").getAsString().endsWith("/badge.png"));
    }

    @Test
    public void badgeIsPrintedOnThePickedPrinter() throws Exception {
        // Printer id 3 with serial PRN-8801; the printer/pool record later refers to it as prtid
        // 3.
        insert("printer", "{\"id\":3,\"sn\":\"PRN-8801\",\"model\":\"ZD888\",\"ip\":\"10.0.0.8\"}");
        insert("admission", "{\"id\":30,\"eventid\":1,\"uid\":20,\"realname\":\"王磊\",\"status\":0}");
        PersonDetailActivity detail = openCustomer();
        detail.findViewById(R.id.ll_set_printer).performClick();
        Intent next = nextStarted(detail);
        assertEquals(PrinterListActivity.class.getName(), next.getComponent().getClassName());
        PrinterListActivity printers = open(next);
        awaitRow(printers.findViewById(R.id.lv_printer), "PRN-8801", R.id.ll_root_container).performClick();
        assertTrue(printers.isFinishing());
        // The chosen printer is kept in Preferences under "printer" for the signed-in user name,
        // so it outlives this screen.
        assertTrue(Preferences.getInstance(Utils.getUserName()).getString("printer").contains("PRN-8801"));
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(printers).getResultIntent());
        assertEquals("打印机:PRN-8801", ((TextView) detail.findViewById(R.id.tv_printer)).getText().toString());

        // The badge prints on it when the customer is opened again.
        PersonDetailActivity again = openCustomer();
        // A fresh detail screen must find the printer from the stored preference, so printing from
        // it proves the choice was kept.
        admissionRow(again, 0).findViewById(R.id.iv_print).performClick();
        awaitToast("打印机正在打印中, 请稍候...");
        // Printing queues one printer/pool record pairing printer 3 with admission 30; awaitStored
        // then waits until the admission's badge field becomes 1.
        assertEquals(1, stored("printer/pool", "prtid", "3", "aid", "30").size());
        awaitStored("admission", "id", "30", "badge", "1");
    }

    @Test
    public void badgePhotoIsUploadedToTheFaceService() throws Exception {
        // The avatar is a file: URI to a generated PNG in the cache dir, so the upload reads a
        // local file.
        String photo = picture("face.png").toURI().toString();
        insert("admission", "{\"id\":30,\"eventid\":1,\"uid\":20,\"realname\":\"王磊\",\"cellphone\":\"13900000020\","
                + "\"email\":\"wang@example.com\",\"status\":0,\"avatarurl\":\"" + photo + "\"}");
        PersonDetailActivity detail = openCustomer();
        admissionRow(detail, 0).findViewById(R.id.iv_face_sync).performClick();
        // The popup entry is tapped only once WebExpoApplication.sBaoToken is set by the tap on
        // iv_face_sync.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WebExpoApplication.sBaoToken != null;
            }
        });
        clickPopupItem("豹小秘");
        awaitToast("成功上传头像");
        JsonObject person = stored("face/person", "full_name", "王磊").get(0);
        assertEquals("13900000020", person.get("mobile").getAsString());
        // The stored face name ends with .jpeg although the picked file is a PNG.
        assertTrue(person.get("face").getAsString().endsWith(".jpeg"));
    }
}
