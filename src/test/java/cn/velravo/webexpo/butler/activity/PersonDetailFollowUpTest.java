/*
 * Covers the follow-up work on customer 20 that starts from the detail screen's own views or its
 * top-right menu. That work is memo, tags and a photo note, a scanned emergency code, a task and
 * the important guests, copying to another organization, sharing with staff, and unlocking a
 * masked customer. Each flow builds the child screen from the intent the detail screen started and
 * works that screen. It then passes the child's result intent back with receiveResult and checks
 * the toast, the detail screen's text and the records in sStandIn. Tests that need the pro flavor
 * or another signed-in user set those first. They then open MainTabActivity and poll its static
 * profile before opening the customer.
 */
package cn.velravo.webexpo.butler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CaptureActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.TaskActivity;
import cn.velravo.webexpo.butler.dialog.ActivatePermissionActivity;
import cn.velravo.webexpo.butler.model.Organization;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.ui.activity.ImagePickActivity;

import flavors.FlavorConstants;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * B24-B28: from the customer screen an organiser annotates the customer, binds an emergency code,
 * puts the customer into a task or the important guests, copies the customer to another community,
 * shares the customer with colleagues and unlocks a masked one.
 */
public class PersonDetailFollowUpTest extends PersonDetailTestBase {

    /** A row of the screen's menu (top right) is tapped. */
    private static void menu(PersonDetailActivity detail, String item) {
        // The top bar's right view opens the menu popup; clickPopupItem idles the main looper and
        // taps the row with that exact text.
        detail.mTopView.mRightView.performClick();
        clickPopupItem(item);
    }

    @Test
    public void memoTagsAndPhotoNoteAreStored() throws Exception {
        PersonDetailActivity detail = openCustomer();
        detail.findViewById(R.id.tv_memo).performClick();
        Intent next = nextStarted(detail);
        MemoActivity memo = open(next);
        ((EditText) memo.findViewById(R.id.et_content)).setText("展会期间约见");
        memo.mTopView.mRightView.performClick();
        awaitToast("备注已保存！");
        // Saving the memo writes it onto person 20's memo field before the result reaches the
        // detail screen.
        assertEquals("展会期间约见", stored("person", "id", "20").get(0).get("memo").getAsString());
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(memo).getResultIntent());
        assertTrue(((TextView) detail.findViewById(R.id.tv_memo)).getText().toString().contains("展会期间约见"));

        // Tags: one picked from the common ones, one typed.
        insert("tags/person", "{\"name\":\"采购商\"}");
        // The seeded tags/person entry is what TagActivity lists as a common tag to pick.
        detail.findViewById(R.id.tv_tag).performClick();
        next = nextStarted(detail);
        TagActivity tags = open(next);
        awaitRow(tags.findViewById(R.id.rv_tags), "采购商", R.id.tag_item).performClick();
        EditText typed = (EditText) tags.findViewById(R.id.et_tag);
        typed.setText("新能源");
        // Sending IME_ACTION_DONE adds the typed tag as the keyboard's done key would; without it
        // the text would not join the list.
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tags.mTopView.mRightView.performClick();
        awaitToast("成功添加标签");
        // The stored array keeps the existing VIP first, then the picked tag, then the typed one,
        // in that order.
        assertEquals("[\"VIP\",\"采购商\",\"新能源\"]", stored("person", "id", "20").get(0).get("tags").toString());
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        // The label is "标签" followed by each tag and a trailing space, in stored order.
        awaitText((TextView) detail.findViewById(R.id.tv_tag), "标签 VIP 采购商 新能源 ");

        // A note with a photo.
        detail.findViewById(R.id.tv_note).performClick();
        // The note screen's camera icon starts ImagePickActivity, and the picture arrives through
        // the picker singleton.
        next = nextStarted(detail);
        NoteActivity note = open(next);
        note.findViewById(R.id.iv_camera).performClick();
        assertEquals(ImagePickActivity.class.getName(), nextStarted(note).getComponent().getClassName());
        AndroidImagePicker.getInstance().notifyImagePicked(picture("stand.png").getPath());
        ((EditText) note.findViewById(R.id.et_content)).setText("参观了 A 馆展台");
        note.mTopView.mRightView.performClick();
        awaitToast("记录已保存！");
        // The note is stored in notes under objid 20, with summary holding the text and photourl
        // ending in the picked file's name.
        JsonObject stored = stored("notes", "objid", "20").get(0);
        assertEquals("参观了 A 馆展台", stored.get("summary").getAsString());
        assertTrue(stored.get("photourl").getAsString().endsWith("/stand.png"));
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        awaitText((TextView) detail.findViewById(R.id.tv_note), "记录 参观了 A 馆展台");
    }

    @Test
    public void emergencyCodeIsBoundByScanning() throws Exception {
        // Code EC0099 exists for event 1, so the scanned value matches a known code.
        insert("emergcode", "{\"eventid\":1,\"code\":\"EC0099\"}");
        PersonDetailActivity detail = openCustomer();
        detail.findViewById(R.id.ll_add_extno).performClick();
        // The scanner is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than nextStarted.
        ShadowActivity.IntentForResult scanner = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());

        // The phone is on vibrate: the scanner does not beep. The camera reads the code.
        ((AudioManager) detail.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        CaptureActivity capture = open(scanner.intent);
        // handleDecode receives a ZXing QR result carrying EC0099 and finishes the capture screen
        // with the code in its result intent.
        capture.handleDecode(new Result("EC0099", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(capture.isFinishing());
        shadowOf(detail).receiveResult(scanner.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        awaitToast("已添加");
        // Binding writes extno EC0099 onto the attendee record of event 1 and uid 20.
        assertEquals(1, stored("attendee", "eventid", "1", "uid", "20", "extno", "EC0099").size());
    }

    @Test
    public void customerGoesIntoATaskAndTheImportantGuests() throws Exception {
        // Task 5, with status 0 and numtodo 0, is the row the task list offers to pick.
        insert("task", "{\"id\":5,\"title\":\"展前邀约\",\"status\":0,\"numtodo\":0}");
        PersonDetailActivity detail = openCustomer();
        menu(detail, "添加到任务");
        Intent next = nextStarted(detail);
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        TaskActivity tasks = open(next);
        awaitRow(tasks.findViewById(R.id.fragment_container), "展前邀约", R.id.ll_root_container).performClick();
        assertTrue(tasks.isFinishing());
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(tasks).getResultIntent());
        awaitToast("导入完成");
        assertEquals(1, stored("task/todo", "tid", "5", "target", "20").size());

        menu(detail, "添加到重要嘉宾");
        awaitToast("已添加");
        // The important-guest entry is an attendee record of event 1 whose type field is 20.
        assertEquals(1, stored("attendee", "eventid", "1", "uid", "20", "type", "20").size());
    }

    @Test
    public void customerIsCopiedToAnotherCommunity() throws Exception {
        // The communities the sign-in kept.
        for (String json : new String[]{"{\"id\":1,\"fullname\":\"杭州会展服务有限公司\",\"abbrname\":\"杭州会展\"}",
                "{\"id\":2,\"fullname\":\"宁波国际会展中心\",\"abbrname\":\"宁波会展\"}"}) {
            Organization organization = new Gson().fromJson(json, Organization.class);
            // Entries are keyed by the organization id as a string, so id 2 becomes key "2".
            MainTabActivity.sOrganizationHashMap.put(String.valueOf(organization.id), organization);
        }
        PersonDetailActivity detail = openCustomer();
        menu(detail, "复制到");
        Intent next = nextStarted(detail);
        assertEquals(SwitchProjectActivity.class.getName(), next.getComponent().getClassName());
        SwitchProjectActivity projects = open(next);
        // The project switch screen is reused with a copy title.
        assertEquals("复制到社群", projects.mTopView.mTitleView.getText().toString());
        awaitRow(projects.findViewById(R.id.lv_project), "宁波国际会展中心", R.id.fl_root).performClick();
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        // The toast names the target organization by its abbrname.
        awaitToast("已成功复制到社群:宁波会展");
        // A new person in orgid 2 carries the same realname, while person 20 stays in orgid 1, so
        // the customer is copied, not moved.
        assertEquals("王磊", stored("person", "orgid", "2").get(0).get("realname").getAsString());
        assertEquals(1, stored("person", "id", "20", "orgid", "1").size());
    }

    @Test
    public void customerIsSharedWithColleagues() throws Exception {
        setFlavor(FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PRO);
        insert("organization/staff", "{\"uid\":2,\"realname\":\"李雨\",\"title\":\"销售\",\"eventid\":1}");
        openMainTab();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the main tab has loaded a profile and marked the signed-in user as
                // super manager.
                return MainTabActivity.sProfile != null && MainTabActivity.sInstance.mIsSuperManager;
            }
        });
        PersonDetailActivity detail = openCustomer();
        menu(detail, "分享客户");
        Intent next = nextStarted(detail);
        SelectStaffActivity staff = open(next);
        awaitRow(staff.findViewById(android.R.id.content), "李雨", R.id.root_container).performClick();
        assertEquals("确定(1/1)", ((TextView) staff.findViewById(R.id.tv_confirm)).getText().toString());
        staff.findViewById(R.id.tv_confirm).performClick();
        awaitToast("分享成功");
        JsonObject shared = stored("person/shareto", "pids", "20").get(0);
        // The share record lists person 20 in pids and staff uid 2 in uids.
        assertEquals("2", shared.get("uids").getAsString());
    }

    @Test
    public void maskedCustomerIsUnlocked() throws Exception {
        setFlavor(FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_PRO);
        // A colleague without the manager role sees a customer someone else created.
        sStandIn.getRecords().find("person", "20").addProperty("cuid", 1);
        // cuid 1 makes person 20 created by another user; signing in with the second account makes
        // profile id 2 the viewer.
        signIn("13800000002", "visit5678");
        openMainTab();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainTabActivity.sProfile != null && MainTabActivity.sProfile.id == 2;
            }
        });
        PersonDetailActivity detail = openCustomer();
        TextView mobile = (TextView) detail.findViewById(R.id.tv_mobile);
        // The mobile number is shown masked with at least one asterisk.
        assertTrue(mobile.getText().toString().contains("*"));

        menu(detail, "激活");
        Intent next = nextStarted(detail);
        assertEquals(ActivatePermissionActivity.class.getName(), next.getComponent().getClassName());
        ActivatePermissionActivity activate = open(next);
        ((EditText) activate.findViewById(R.id.et_data)).setText("13900000099");
        // A number other than the stored cellphone is rejected with an error toast once the result
        // is delivered.
        activate.findViewById(R.id.tv_confirm).performClick();
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(activate).getResultIntent());
        assertEquals("您输入的数据有误！", latestToast());

        // The activate screen is built again from the same intent for the second try.
        activate = open(next);
        ((EditText) activate.findViewById(R.id.et_data)).setText("13900000020");
        activate.findViewById(R.id.tv_confirm).performClick();
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(activate).getResultIntent());
        awaitToast("客户权限已激活");
        assertEquals("13900000020", mobile.getText().toString());
        // Unlocking stores a share of person 20 to uid 2, so the unlock is a share to the
        // signed-in user.
        assertEquals("2", stored("person/shareto", "pids", "20").get(0).get("uids").getAsString());

        // Opened again, the customer stays unlocked.
        PersonDetailActivity again = openCustomer();
        // A new detail screen shows the full number, so the unlock is read back from the store.
        awaitText((TextView) again.findViewById(R.id.tv_mobile), "13900000020");
    }
}
