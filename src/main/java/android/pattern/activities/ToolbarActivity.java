/*
 * Base activity that puts every subclass layout inside a shared toolbar frame. setContentView
 * loads the frame layout, makes its toolbar the action bar with an up arrow, and inflates the
 * requested layout into the frame's container. It then binds ButterKnife and calls the initViews
 * and initEvents hooks, which subclasses override.
 */
package android.pattern.activities;

import android.pattern.R;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * <B>类 描 述：</B>Toolbar父类<br/>
 */
public class ToolbarActivity extends AppCompatActivity
{

    private Toolbar toolbar;
    // 当前Activity根部View
    private LinearLayout llActivityRootContainer;


    @Override
    public void setContentView(@LayoutRes int layoutResID)
    {
        // The frame must be loaded first so that the toolbar and container exist when they are
        // looked up.
        super.setContentView(R.layout.activity_toolbar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //设置返回按钮，显示左上角的“返回”图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 父布局
        llActivityRootContainer = (LinearLayout) findViewById(R.id.ll_activity_root_container);
        // 在父布局中添加子界面
        getLayoutInflater().inflate(layoutResID, llActivityRootContainer, true);

        // 子界面添加完成后再绑定控件
        ButterKnife.bind(ToolbarActivity.this);

        //初始化页面View
        initViews();
        //初始化监听器
        initEvents();
    }

    protected void initViews()
    {
    }


    protected void initEvents()
    {
    }

}
