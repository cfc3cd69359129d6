/*
 * Signs a visitor in, opens the fourth main tab and taps the meetings-record row, then checks
 * which screen that row starts. It replays the captured intent into a new MeetingRecordActivity.
 * That screen's pull-to-load list must end up with exactly one event under the expected title.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;

import com.srx.widget.PullToLoadView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * E10: Mine's record of meetings lists the events the signed-in visitor is admitted to.
 */
public class MeetingRecordActivityTest extends JobTestBase {

    @Test
    public void listsTheEventsIJoined() throws Exception {
        signIn("13800000002", "visit5678");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_4).performClick();
        main.findViewById(R.id.tv_meeting_record).performClick();
        Intent next = nextStarted(main);
        assertEquals(MeetingRecordActivity.class.getName(), next.getComponent().getClassName());
        MeetingRecordActivity record = Robolectric.buildActivity(MeetingRecordActivity.class, next).setup().get();
        RecyclerView list = ((PullToLoadView) record.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        // The callable yields null until the recycler has laid out at least one child, and then
        // yields the first row's abbrname text. The item count is asserted only after this wait,
        // once loading has produced rows.
        String first = await(() -> list.getChildCount() > 0
                ? ((TextView) list.getChildAt(0).findViewById(R.id.abbrname)).getText().toString() : null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2024 智能制造博览会", first);
    }
}
