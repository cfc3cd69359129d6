/*
 * Drives the organiser's task tab from creation to removal. It opens the main tab, switches to the
 * third tab and taps the add button, then walks SetTaskActivity through its three sub-screens
 * (name, result tags, responsor), handing each sub-screen's outcome back with receiveResult. After
 * saving, it checks the stored task record. It then completes the task through a chooser, checking
 * the note record and the status, and finally deletes it. Helpers from OrganiserTestBase build the
 * activities and poll for state, and row waits for the list's first holder.
 */
package cn.velravo.webexpo.butler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EditTextActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.SetTaskActivity;
import cn.velravo.webexpo.butler.OrganiserTestBase;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.TaskResultActivity;

import com.google.gson.JsonObject;

import network.user.model.Person;

import org.junit.Test;

/**
 * B43: the organiser creates a task with its results and responsor on the task tab, completes
 * it (a note tells of it) and removes it.
 */
public class TaskFragmentTest extends OrganiserTestBase {

    @Test
    public void taskIsCreatedCompletedAndRemoved() throws Exception {
        MainTabActivity main = openMainTab();
        main.findViewById(R.id.tab_2).performClick();
        TaskFragment tasks = fragment(main, TaskFragment.class);
        // The add flow starts only after the static profile on MainTabActivity has been filled in;
        // await keeps polling until the callable yields it.
        await(() -> MainTabActivity.sProfile);

        tasks.getView().findViewById(R.id.fab_add_task).performClick();
        Intent setIntent = nextStarted(main);
        assertEquals(SetTaskActivity.class.getName(), setIntent.getComponent().getClassName());
        SetTaskActivity set = open(setIntent);

        set.findViewById(R.id.rl_task_name).performClick();
        Intent nameIntent = nextStarted(set);
        assertEquals(EditTextActivity.class.getName(), nameIntent.getComponent().getClassName());
        EditTextActivity name = open(nameIntent);
        ((EditText) name.findViewById(R.id.et_content)).setText("回访重点客户");
        name.findViewById(R.id.tv_right_0).performClick();
        // Robolectric does not deliver a result from one separately built activity to another, so
        // the name screen's result code and intent are passed to the set screen as if it had
        // returned.
        shadowOf(set).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        set.findViewById(R.id.ll_todo_result).performClick();
        Intent resultsIntent = nextStarted(set);
        TaskResultActivity results = open(resultsIntent);
        EditText result = (EditText) results.findViewById(R.id.et_tag);
        // Each tag is confirmed with IME_ACTION_DONE, so the list gains both entries in this
        // order. The stored results array below is checked in the same order.
        for (String text : new String[]{"已联系", "有意向"}) {
            result.setText(text);
            result.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        results.findViewById(R.id.tv_right_0).performClick();
        shadowOf(set).receiveResult(resultsIntent, shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());

        set.findViewById(R.id.ll_add_responsor).performClick();
        Intent pick = nextStarted(set);
        assertEquals(PersonActivity.class.getName(), pick.getComponent().getClassName());
        // The person picker is never opened. A Person carrying only the id, looked up in the
        // person records by realname, is handed back as the "result" extra with RESULT_OK.
        Person responsor = new Person();
        responsor.id = sStandIn.getRecords().find("person", "李雨", "realname").get("id").getAsLong();
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", responsor));

        set.findViewById(R.id.tv_update_task).performClick();
        awaitToast("成功设置任务");
        JsonObject task = sStandIn.getRecords().find("task", "回访重点客户", "title");
        assertEquals("[\"已联系\",\"有意向\"]", task.get("results").toString());
        // The uids field holds just the picked id as a JSON array, so an id of 7 would read "[7]".
        assertEquals("[" + responsor.id + "]", task.get("uids").toString());
        // The set screen's result goes back to the main tab so the list can show the new task;
        // awaitShown then waits for its title.
        shadowOf(main).receiveResult(setIntent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        awaitShown(main, "回访重点客户");

        // Completing the task writes a note about it.
        row(tasks).findViewById(R.id.cb_select).performClick();
        choose("完成任务");
        await(() -> sStandIn.getRecords().find("notes", "完成了任务：回访重点客户", "summary"));
        // This reads the same JsonObject found before completing, so the check holds only if the
        // status of 100 is written into that record object.
        assertEquals(100, task.get("status").getAsInt());
        awaitShown(main, "已完成1个任务");

        // The completed group opens and the task is removed.
        row(tasks).findViewById(R.id.tv_complete_task_count).performClick();
        row(tasks).findViewById(R.id.cb_select).performClick();
        choose("删除任务");
        awaitToast("本任务已移除");
        assertNull(sStandIn.getRecords().find("task", "回访重点客户", "title"));
    }

    /**
     * Waits until the fragment's RecyclerView exists and has a holder at adapter position 0, and
     * returns that row's view. findViewHolderForAdapterPosition gives null until the row is laid
     * out, which keeps await polling.
     */
    private static View row(TaskFragment tasks) throws Exception {
        return await(() -> list(tasks.getView()) == null ? null
                : list(tasks.getView()).findViewHolderForAdapterPosition(0)).itemView;
    }
}
