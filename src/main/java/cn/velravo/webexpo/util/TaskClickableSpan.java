package cn.velravo.webexpo.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.velravo.webexpo.activity.TodoActivity;
import cn.velravo.webexpo.model.Task;

import com.google.gson.Gson;

/**
 * A clickable part of a task's to-do counts: a tap opens the task's to-dos of the given type
 * (TodoActivity.TYPE_HANDLED or TYPE_ALL). A span made with clickable false ignores taps.
 */
public class TaskClickableSpan extends ClickableSpan {

    private Context mContext;
    private Task mTask;
    private boolean mClickable;
    private int mType;

    public TaskClickableSpan(Context context, Task task, boolean clickable, int type) {
        mContext = context;
        mTask = task;
        mClickable = clickable;
        mType = type;
    }

    @Override
    public void onClick(View widget) {
        if (!mClickable) {
            return;
        }
        Intent intent = new Intent(mContext, TodoActivity.class);
        intent.putExtra("task", new Gson().toJson(mTask));
        intent.putExtra("type", mType);
        mContext.startActivity(intent);
    }
}
