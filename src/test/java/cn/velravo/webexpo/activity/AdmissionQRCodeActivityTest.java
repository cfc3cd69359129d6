package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * T6: the admission QR code of the signed-in visitor for the current event, as the home grid's
 * sign-in entry opens it; the visitor's own code with the events joined, as the profile opens it. (Saving the card to the gallery needs the real image decoder, which
 * the legacy graphics of the host lack.)
 */
@Config(qualifiers = "w360dp-h760dp")
public class AdmissionQRCodeActivityTest extends JobTestBase {

    @Test
    public void showMyAdmissionCode() throws Exception {
        final AdmissionQRCodeActivity qr = open(new Intent().putExtra("summary", "凭此二维码换取胸卡"));
        assertEquals("张晓明", text(qr, R.id.name));
        assertEquals("凭此二维码换取胸卡", text(qr, R.id.tv_summary));
        assertEquals("智博会", text(qr, R.id.tv_event_name));
        assertEquals("A880002", PayResultActivityTest.decode((ImageView) qr.findViewById(R.id.iv_admission_qrcode)));
    }

    @Test
    public void showMyOwnCodeAndEvents() throws Exception {
        open(new Intent());
        Intent intent = new Intent().putExtra("qrcode", MainTabActivity.sProfile.appuid)
                .putExtra("key_contact", MainTabActivity.sProfile);
        final MyQRCodeActivity qr = Robolectric.buildActivity(MyQRCodeActivity.class, intent).setup().get();
        assertEquals("张晓明", ((TextView) qr.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("U1001", PayResultActivityTest.decode((ImageView) qr.findViewById(R.id.iv_qrcode)));
        final RecyclerView events = (RecyclerView) qr.findViewById(R.id.rv_my_event);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.getChildCount() == 1;
            }
        });
        assertEquals("2024 智能制造博览会", ((TextView) events.getChildAt(0).findViewById(R.id.tv_event_title)).getText().toString());
    }

    /**
     * Signed in with the profile loaded, the QR screen of the current event for the visitor; once
     * the admission's code is shown.
     */
    private AdmissionQRCodeActivity open(Intent intent) throws Exception {
        signIn("13800000001", "expo1234");
        Robolectric.buildActivity(MainTabActivity.class, new Intent()).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainTabActivity.sProfile != null && MainTabActivity.sEvent.abbrname != null;
            }
        });
        intent.putExtra("qrcode", MainTabActivity.sProfile.appuid).putExtra("name", MainTabActivity.sProfile.fullname)
                .putExtra("key_contact", MainTabActivity.sProfile);
        final AdmissionQRCodeActivity qr = Robolectric.buildActivity(AdmissionQRCodeActivity.class, intent).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) qr.findViewById(R.id.iv_admission_qrcode)).getDrawable() != null;
            }
        });
        return qr;
    }

    private static String text(AdmissionQRCodeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
