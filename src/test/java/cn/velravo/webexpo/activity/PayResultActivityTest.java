/*
 * Covers what follows a paid ticket order through three screens. The single-ticket result creates
 * an admission and shows its QR code. The multi-ticket result lets each ticket be registered to an
 * attendee. The poster screen's share menu copies a link and shares an image. paidOrder stores an
 * order with id 7 and one catalog entry per ticket, numbered from 7001, and each test opens its
 * screen with that order's JSON. signedIn loads the profile first, chooseShare drives the poster's
 * popup menu, and decode reads the shown QR image back as text so it can be compared with the
 * admission id.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * T3: after a ticket order is paid: the result creates the admission and shows its QR code;
 * each ticket of a multi-ticket order is registered to an attendee; the poster of the result is
 * shared.
 */
@Config(qualifiers = "w360dp-h760dp")
public class PayResultActivityTest extends JobTestBase {

    @Test
    public void resultCreatesTheAdmissionAndShowsItsCode() throws Exception {
        signedIn();
        JsonObject order = paidOrder(1);
        Intent intent = new Intent().putExtra("order", order.toString());
        final PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // This toast is already the latest one right after setup, before the result panel is
        // shown.
        assertEquals("正在生成支付结果，请稍候...", latestToast());
        // Advances the main looper by five seconds so the screen's delayed work can run before the
        // success panel is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.findViewById(R.id.ll_ticket_pay_success).isShown();
            }
        });

        assertEquals("您已成功报名活动！", ((TextView) result.findViewById(R.id.tv_cost)).getText().toString());
        // Index 2 is the third admission record, so two admissions must already exist before this
        // result creates its own.
        JsonObject admission = sStandIn.getRecords().all("admission").get(2);
        assertEquals(order.get("id").getAsLong(), admission.get("orderid").getAsLong());
        // The admission's ticketno must be the first catalog entry's id, which is 7001 for a
        // one-ticket order.
        assertEquals(order.getAsJsonArray("catalog").get(0).getAsJsonObject().get("id").getAsLong(),
                admission.get("ticketno").getAsLong());
        assertEquals(1, admission.get("eventid").getAsInt());
        // The QR image must encode the new admission's id.
        assertEquals(admission.get("id").getAsString(), decode((ImageView) result.findViewById(R.id.iv_qrcode)));
    }

    @Test
    public void registerEachTicketOfTheOrder() throws Exception {
        signedIn();
        JsonObject order = paidOrder(2);
        PayMultiResultActivity result = Robolectric.buildActivity(PayMultiResultActivity.class,
                new Intent().putExtra("order", order.toString())).setup().get();
        final RecyclerView tickets = (RecyclerView) result.findViewById(R.id.rv_ticket);
        // With two tickets the list gets two rows, and row 0 must first read unregistered before
        // it is registered below.
        awaitStatus(tickets, 0, "未注册");

        tickets.getChildAt(0).findViewById(R.id.tv_sign_up).performClick();
        Intent signUp = nextStarted(result);
        final SignUpAdmissionActivity attendee = Robolectric.buildActivity(SignUpAdmissionActivity.class, signUp).setup().get();
        ((TextView) attendee.findViewById(R.id.et_contact_person)).setText("王芳");
        ((TextView) attendee.findViewById(R.id.et_contact_mobile)).setText("13900000003");
        ((TextView) attendee.findViewById(R.id.et_unit)).setText("宁波智造科技");
        ((TextView) attendee.findViewById(R.id.et_title)).setText("工程师");
        // Submitting the filled attendee form must end with the sign-up screen finishing, which
        // the wait below checks.
        attendee.findViewById(R.id.tv_signup).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return attendee.isFinishing();
            }
        });
        assertEquals("注册凭证成功", latestToast());
        // Delivers the sign-up screen's return to the multi-result screen before its rows are
        // re-read.
        shadowOf(result).receiveResult(signUp, Activity.RESULT_OK, null);

        awaitStatus(tickets, 0, "已注册");
        // The summary must combine the attendee name with the mobile number in parentheses.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) tickets.getChildAt(0).findViewById(R.id.tv_summary)).getText().toString()
                        .equals("王芳(13900000003)");
            }
        });
        // Row 1 must still read unregistered, showing that only one ticket was registered.
        assertEquals("未注册", ((TextView) tickets.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void shareThePosterOfTheResult() throws Exception {
        signedIn();
        // Adds one active poster for event 1, so the poster list gets a single entry, and its
        // wxurl is the start of the copied link.
        sStandIn.getRecords().insert("event/poster", JsonParser.parseString("{\"eventid\": 1, \"type\": 0,"
                + " \"wxurl\": \"https://wx.expo.example\", \"status\": 1}").getAsJsonObject());
        // My orders open a paid single ticket's result this way.
        JsonObject order = paidOrder(1);
        // Admission record 2 is given this order's id as its orderid, linking it to the order the
        // poster screen opens.
        sStandIn.getRecords().find("admission", "2").addProperty("orderid", order.get("id").getAsLong());
        // Unlike the other tests, this one passes a delay extra of 0.
        Intent intent = new Intent().putExtra("order", order.toString()).putExtra("delay", 0);
        final PayResultPosterActivity poster = Robolectric.buildActivity(PayResultPosterActivity.class, intent).setup().get();
        final RecyclerView posters = (RecyclerView) poster.findViewById(R.id.rv_poster);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return posters.getChildCount() == 1;
            }
        });

        chooseShare(poster, 0);
        ClipboardManager clipboard = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link is checked only up to posterid=, so the poster id after it is not pinned. The
        // link itself is the failure message.
        assertTrue(link, link.startsWith("https://wx.expo.example/event/poster?id=1&qr=A880002&posterid="));
        assertEquals("链接已复制", latestToast());

        // Action 3 shares an image, and the last recorded share must carry a non-null image path.
        chooseShare(poster, 3);
        List<ShareUtils.Share> shares = ShareUtils.getShares();
        assertTrue(shares.get(shares.size() - 1).imagePath != null);
    }

    private void signedIn() throws Exception {
        signIn("13800000001", "expo1234");
        // Builds a main activity only to start the profile load. The activity is discarded, and
        // the wait holds until sProfile is set.
        Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainTabActivity.sProfile != null;
            }
        });
    }

    /**
     * A ticket order of the visitor, paid, as the stand-in keeps it: one catalog entry per ticket.
     */
    private static JsonObject paidOrder(int tickets) {
        // Starts with an empty catalog, amount 0 and paystatus 100, the same paid status the
        // orders test uses. The ticket count fills both the goods num and numgoods.
        JsonObject order = JsonParser.parseString("{\"id\": 7, \"uid\": 1, \"type\": 0, \"goods\": [{\"id\": 1, \"num\": "
                + tickets + "}], \"subject\": \"观众票\", \"amount\": 0, \"dealamount\": 0, \"numgoods\": " + tickets
                + ", \"paystatus\": 100, \"eventid\": 1, \"ticketid\": 1, \"realname\": \"张晓明\","
                + " \"cellphone\": \"13800000001\", \"catalog\": []}").getAsJsonObject();
        for (int i = 1; i <= tickets; i++) {
            // For two tickets the loop adds entries 7001 and 7002, each with orderid 7, eventid 1
            // and status 0.
            order.getAsJsonArray("catalog").add(JsonParser.parseString("{\"id\": " + (7000 + i)
                    + ", \"orderid\": 7, \"eventid\": 1, \"name\": \"观众票\", \"status\": 0}"));
        }
        // Returns what the records' insert returns, and the tests read the id and catalog from
        // that object.
        return sStandIn.getRecords().insert("order", order);
    }

    private static void awaitStatus(final RecyclerView tickets, final int row, final String status) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The child count is checked first, so getChildAt(row) is not called for a row
                // that has not been laid out yet.
                return tickets.getChildCount() > row && status.equals(((TextView) tickets.getChildAt(row)
                        .findViewById(R.id.tv_status)).getText().toString());
            }
        });
    }

    private static void chooseShare(PayResultPosterActivity poster, int position) {
        // Opens the share popup from the top bar's right view, and the application's latest popup
        // window is taken as that menu.
        poster.mTopView.mRightView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = (ListView) popup.getContentView().findViewById(R.id.lv_action);
        // The action row at the given position is inflated from the adapter and its tv_action
        // clicked, so the popup's ListView need not have laid out its rows.
        actions.getAdapter().getView(position, null, actions).findViewById(R.id.tv_action).performClick();
    }

    /**
     * The text of the QR code the image view shows (on a white screen).
     */
    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Holds one ARGB int per pixel, filled row by row with the bitmap width as stride.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The value pixels[i] >>> 24 is the alpha byte. A pixel with zero alpha becomes opaque
        // white 0xffffffff, and every other pixel is kept as is.
        for (int i = 0; i < pixels.length; i++) {
            // transparent shows the white screen behind it
            pixels[i] = pixels[i] >>> 24 == 0 ? 0xffffffff : pixels[i];
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer thresholds the pixels to black and white, and QRCodeReader decodes the
        // result, throwing if it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
