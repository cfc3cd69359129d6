/*
 * Signs in, switches to the first main tab and finds the coupons tile in the discovery fragment's
 * function grid. The grid must show eight tiles, and the seventh is the coupons one. Tapping it
 * must start the notice screen, which is then opened with that intent. That screen must show the
 * coupons title and its empty-notice text.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.velravo.webexpo.JobTestBase;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.DiscoveryFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * N4: a signed-in visitor opens the coupons notice from the home functions (on the discovery
 * tab of this build).
 */
public class NoticeActivityTest extends JobTestBase {

    @Test
    public void couponsTileShowsItsNotice() throws Exception {
        signIn("13800000001", "expo1234");
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_1).performClick();
        final RecyclerView grid = await(new Callable<RecyclerView>() {
            @Override
            public RecyclerView call() {
                // The second fragment in the manager is taken as the discovery fragment. The
                // callable returns null until that fragment is a visible DiscoveryFragment whose
                // grid holds all eight tiles.
                Fragment discovery = main.getSupportFragmentManager().getFragments().get(1);
                RecyclerView grid = discovery instanceof DiscoveryFragment && discovery.isVisible()
                        ? (RecyclerView) discovery.getView().findViewById(R.id.rv_home_girdview) : null;
                return grid != null && grid.getChildCount() == 8 ? grid : null;
            }
        });
        // Index 6 is the seventh tile, and the text check right after guards against a change in
        // the grid order.
        TextView coupons = (TextView) grid.getChildAt(6).findViewById(R.id.tv_word);
        assertEquals("优惠券", coupons.getText().toString());
        coupons.performClick();

        Intent next = nextStarted(main);
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        assertEquals("优惠券", ((TextView) notice.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals("暂无优惠券, 敬请期待", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
    }
}
