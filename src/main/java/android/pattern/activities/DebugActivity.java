/*
 * Shows a switch that moves the app between debug and production mode. initViews reads
 * BaseApplication.isDebugMode to fill the mode label and set the switch. initEvents attaches a
 * listener that relabels, saves the choice through setDebugMode, and 1.5 seconds later asks the
 * application to rebuild its network setup and shows a toast. setDebugMode is static, so other
 * code can switch modes without opening this screen.
 */
package android.pattern.activities;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.R;
import android.pattern.util.Preferences;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * <B>类 描 述：</B>隐藏开发者模式<br/>
 */
public class DebugActivity extends BaseActivity
{
    /**
     * 默认为调试模式还是生产环境
     */
    public static boolean sIsDebugModeByDefault = false;
    private Switch developSwitcher;
    private TextView tvMode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews()
    {
        setTitle("开发者界面");
        developSwitcher = (Switch) findViewById(R.id.develop_switcher);
        //当前模式
        tvMode = (TextView)findViewById(R.id.tvMode);
        // The current mode sets both the label text and the switch's starting state, so the two
        // agree when the screen opens.
        boolean bool = BaseApplication.isDebugMode();

        if(bool)
            tvMode.setText("当前模式: 开发者模式");
        else
            tvMode.setText("当前模式: 生产模式");

        //初始化开发者按钮选择
        developSwitcher.setChecked(bool);

    }

    @Override
    protected void initEvents()
    {
        developSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {

                if (b)
                    tvMode.setText("当前模式: 开发者模式");
                else
                    tvMode.setText("当前模式: 生产模式");
                //保存生产模式信息
                setDebugMode(b);

                // Each toggle posts its own delayed task, and none are cancelled, so quick toggles
                // each lead to a network rebuild and a toast.
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //重新设置网络框架
                        BaseApplication.getInstance().updateNetworkConfig();
                        // The label is read when the task runs, not when it was posted, so after
                        // rapid toggles every toast names the latest mode; stripping the "当前模式: "
                        // prefix leaves only the mode name.
                        showCustomToast("您已进入" + tvMode.getText().toString().replace("当前模式: ",""));
                    }
                },1500);


            }
        });
    }

    /**
     * 设置生产模式
     * @param debug
     */
    public static void setDebugMode(boolean debug){
        //保存生产模式信息
        Preferences.getInstance().putBoolean("key_is_debug_mode", debug);
        //修改当前运行环境
        BaseApplication.getInstance().DEBUG = debug;
    }

}
