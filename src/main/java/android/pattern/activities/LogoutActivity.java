/*
 * Confirmation screen that reports the user's choice to the activity that started it: confirm
 * returns RESULT_OK, cancel returns RESULT_CANCELED, and both close the screen.
 */
package android.pattern.activities;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.R;
import android.view.View;

/**
 * <B>类 描 述：</B>退出确认框<br/>
 */
public class LogoutActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_layout_logout, false);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Clicks on any view other than the two buttons go to BaseActivity's handler.
        if (id == R.id.tv_confirm)
        {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_cancel)
        {
            setResult(RESULT_CANCELED);
            finish();
        } else
        {
            super.onClick(v);
        }
    }

    @Override
    protected void initViews()
    {
    }

    @Override
    protected void initEvents()
    {
    }

}
