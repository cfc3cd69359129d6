package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.SetResponsorActivity;
import cn.velravo.webexpo.butler.activity.TodoDetailActivity;
import cn.velravo.webexpo.butler.fragment.TaskFragment;
import cn.velravo.webexpo.dialog.TodoHandleActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * B44: a task's to-do is given a responsor and completed with a result and a note.
 */
public class TodoActivityTest extends OrganiserTestBase {

    @Test
    public void todoGetsAResponsorAndIsCompleted() throws Exception {
        // Ids of seeded people are looked up by name: the customer becomes the to-do's target, the
        // colleague the task's person.
        long customer = sStandIn.getRecords().find("person", "王建国", "realname").get("id").getAsLong();
        long colleague = sStandIn.getRecords().find("person", "李雨", "realname").get("id").getAsLong();
        // The task offers two results. Index 1, 有意向, is the one chosen later, so the to-do's
        // result becomes 1.
        JsonObject task = sStandIn.getRecords().insert("task", json("{\"title\": \"回访重点客户\", \"type\": 0,"
                + " \"results\": [\"已联系\", \"有意向\"], \"uids\": [" + colleague + "], \"uid\": " + colleague
                + ", \"numtodo\": 1, \"cuid\": 1, \"ctime\": 1718000000, \"duetime\": \"1718600000\"}"));
        // The to-do points to the task through tid and to the customer through target. Its row is
        // later found by the customer's name.
        JsonObject todo = sStandIn.getRecords().insert("task/todo", json("{\"tid\": " + task.get("id") + ", \"target\": "
                + customer + ", \"status\": 0, \"uid\": 1, \"cuid\": 1, \"ctime\": 1718000000, \"duetime\": 1718600000}"));

        MainTabActivity main = openMainTab();
        main.findViewById(R.id.tab_2).performClick();
        // The task list is opened only after the profile has loaded.
        await(() -> MainTabActivity.sProfile);
        TaskFragment tasks = fragment(main, TaskFragment.class);
        row(main, "回访重点客户").performClick();
        TodoActivity todos = open(nextStarted(main));
        // The to-do list is ready once it shows the unfinished state.
        awaitShown(todos, "未完成");

        // The to-do's detail sets a responsor from the task's people.
        row(todos, "王建国").performClick();
        Intent detailIntent = nextStarted(todos);
        TodoDetailActivity detail = open(detailIntent);
        awaitShown(detail, "王建国");
        detail.findViewById(R.id.ll_responsor_container).performClick();
        Intent responsorIntent = nextStarted(detail);
        assertEquals(SetResponsorActivity.class.getName(), responsorIntent.getComponent().getClassName());
        SetResponsorActivity responsors = open(responsorIntent);
        ListView people = (ListView) responsors.findViewById(R.id.lv_task_responsors);
        // The task's only person, the colleague, fills the first row of the responsor list.
        await(() -> shown(people.getAdapter().getView(0, null, people)).contains("李雨"));
        people.getAdapter().getView(0, null, people).findViewById(R.id.ll_root_task_container).performClick();
        // Hands the responsor screen's result back to the detail, which then saves the responsor.
        shadowOf(detail).receiveResult(responsorIntent, shadowOf(responsors).getResultCode(), shadowOf(responsors).getResultIntent());
        awaitShown(detail, "李雨");
        await(() -> todo.has("uids"));
        // The responsor is stored on the to-do as a one-element id array.
        assertEquals("[" + colleague + "]", todo.get("uids").toString());

        // Back on the list, the to-do is completed with the second result and a note.
        row(todos, "王建国").findViewById(R.id.cb_select).performClick();
        Intent handleIntent = nextStarted(todos);
        TodoHandleActivity handle = open(handleIntent);
        ListView results = (ListView) handle.findViewById(R.id.lv_results);
        // Row 1 is the task's second result, 有意向.
        results.getAdapter().getView(1, null, results).findViewById(R.id.ll_root_result_container).performClick();
        ((EditText) handle.findViewById(R.id.et_note)).setText("已约下周拜访");
        handle.findViewById(R.id.tv_complete).performClick();
        shadowOf(todos).receiveResult(handleIntent, shadowOf(handle).getResultCode(), shadowOf(handle).getResultIntent());

        // Completion sets the to-do's status to 100.
        await(() -> todo.get("status").getAsInt() == 100);
        assertEquals(1, todo.get("result").getAsInt());
        assertEquals("已约下周拜访", todo.get("memo").getAsString());
        JsonObject note = await(() -> sStandIn.getRecords().find("notes", String.valueOf(customer), "objid"));
        // The note written for the customer combines 任务：, the task title, a newline, the chosen
        // result, a period and a space, and the typed note.
        assertEquals("任务：回访重点客户\n有意向. 已约下周拜访", note.get("summary").getAsString());
        awaitShown(todos, "有意向");
    }
}
