/*
 * Signs in through the Mine tab of the HZEXHIBITION build in the EXHIBITION style, then taps
 * leave-message to get the started intent. It submits text in FeedbackActivity, then checks the
 * success toast and the first stored feedback record, which must hold the text as summary and uid
 * 1.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.AccountJobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.MineFragment;

import flavors.FlavorConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Records;

/**
 * A14: feedback sent from the Mine tab is stored.
 */
public class FeedbackActivityTest extends AccountJobTestBase {

    @Test
    public void feedbackIsStored() throws Exception {
        setVariant(FlavorConstants.APP_FLAVOR.HZEXHIBITION, FlavorConstants.APP_STYLE.EXHIBITION);
        MineFragment mine = openMine("13800000001", "expo1234");
        mine.findViewById(R.id.ll_leave_message).performClick();
        Intent intent = nextStarted(mMainController.get());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("展馆指示牌太少了");
        feedback.findViewById(R.id.btn_submit).performClick();

        // The activity finishing marks the submit round trip as done, so the toast and the record
        // can be read.
        await(feedback::isFinishing);
        assertEquals("留言成功", latestToast());
        assertEquals("展馆指示牌太少了", Records.text(sStandIn.getRecords().all("feedback").get(0), "summary"));
        assertEquals(1L, Records.number(sStandIn.getRecords().all("feedback").get(0), "uid", 0));
    }
}
