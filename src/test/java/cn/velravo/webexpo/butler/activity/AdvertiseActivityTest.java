/*
 * Walks the banner ad list through one create and one edit. The list is reached from the main
 * tab's business tiles and already holds one inserted ad. pickBanner stands in for the album
 * picker by opening it and then handing a picture path straight to the picker singleton. After
 * each save, the editor's result is fed back to the list by hand so it reloads, and the row text
 * is checked.
 */
package cn.velravo.webexpo.butler.activity;

import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.awaitRow;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.insert;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.picture;
import static cn.velravo.webexpo.butler.activity.PersonDetailTestBase.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.OrganiserTestBase;

import com.google.gson.JsonObject;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.ui.activity.ImagePickActivity;

import org.junit.Test;

/**
 * B42: from the business tab the organiser publishes a banner ad (picture from the album) and
 * edits one; the list is reloaded after each.
 */
public class AdvertiseActivityTest extends OrganiserTestBase {

    /** The editor's banner is picked from the album, as the picker hands it back. */
    private static void pickBanner(SetAdvertiseActivity editor, String name) throws Exception {
        // The banner container opens a choice dialog, and choosing 相册 must start ImagePickActivity
        // before a pick can be delivered.
        editor.findViewById(R.id.ll_banner_container).performClick();
        choose("相册");
        assertEquals(ImagePickActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
        // The picked path is passed to the shared picker instance, which delivers it to the open
        // editor as if the album had returned it.
        AndroidImagePicker.getInstance().notifyImagePicked(picture(name).getPath());
    }

    @Test
    public void bannerAdIsPublishedAndEdited() throws Exception {
        // Ad id 3 is the one edited later; the final count of 2 relies on it being the only ad
        // before the test.
        insert("ad", "{\"id\":3,\"title\":\"秋季招商\",\"linkurl\":\"https://example.com/autumn\"}");
        // Tile 4 of the business tab is expected to open the ad list.
        Intent next = openBusinessTile(openMainTab(), 4);
        assertEquals(AdvertiseActivity.class.getName(), next.getComponent().getClassName());
        AdvertiseActivity ads = open(next);
        awaitShown(ads, "秋季招商");

        ads.mTopView.mRightView.performClick();
        Intent create = nextStarted(ads);
        SetAdvertiseActivity editor = open(create);
        awaitShown(editor, "创建广告");
        ((EditText) editor.findViewById(R.id.et_ad_name)).setText("春季展位招商");
        ((EditText) editor.findViewById(R.id.et_ad_link)).setText("https://example.com/spring");
        editor.mTopView.mRightView.performClick();
        // A name and a link alone are not enough, so saving without a banner only gives this
        // toast.
        assertEquals("请输入Banner", latestToast());
        pickBanner(editor, "spring.png");
        editor.mTopView.mRightView.performClick();
        awaitToast("成功创建广告");
        assertTrue(editor.isFinishing());
        // The new ad is found by title; its cover URL must end with the picked file's name.
        JsonObject created = stored("ad", "title", "春季展位招商").get(0);
        assertEquals("https://example.com/spring", created.get("linkurl").getAsString());
        assertTrue(created.get("coverurl").getAsString().endsWith("/spring.png"));
        // Robolectric does not route the editor's result back to the list, so the list would not
        // reload without this call.
        shadowOf(ads).receiveResult(create, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        awaitShown(ads, "春季展位招商");

        // A listed ad opens filled in; saved, it changes in place.
        awaitRow(ads.findViewById(android.R.id.content), "秋季招商", R.id.ll_root_container).performClick();
        Intent edit = nextStarted(ads);
        editor = open(edit);
        awaitShown(editor, "编辑广告");
        EditText name = (EditText) editor.findViewById(R.id.et_ad_name);
        assertEquals("秋季招商", name.getText().toString());
        name.setText("秋季展位招商");
        pickBanner(editor, "autumn.png");
        editor.mTopView.mRightView.performClick();
        awaitToast("成功编辑广告");
        assertEquals("秋季展位招商", stored("ad", "id", "3").get(0).get("title").getAsString());
        shadowOf(ads).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        awaitShown(ads, "秋季展位招商");
        // Editing changed ad 3 in place, so only the original and the created ad exist.
        assertEquals(2, stored("ad").size());
    }
}
