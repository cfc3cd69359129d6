/*
 * Shows the state of the robot core-service connection on one screen. initEvents asks RobotApi to
 * connect, with this activity as the listener. Each of the three listener callbacks turns its
 * event into a status line through showState, and onDestroy ends the connection.
 */
package cn.velravo.webexpo.robot;

import android.os.Bundle;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

import com.qualefen.coreservice.client.ApiListener;
import com.qualefen.coreservice.client.RobotApi;

/**
 * Connects the robot client to the robot's core service and shows the state of the connection.
 */
public class RobotServiceActivity extends WebExpoActivity implements ApiListener {

    private TextView tvRobotState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_robot_service);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvRobotState = (TextView) findViewById(R.id.tv_robot_state);
        setTitle("机器人服务");
        tvRobotState.setText("正在连接机器人服务…");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        RobotApi.getInstance().connectServer(this, this);
    }

    @Override
    protected void onDestroy() {
        // Ends the connection that initEvents opened with this activity as listener.
        RobotApi.getInstance().disconnectApi();
        super.onDestroy();
    }

    @Override
    public void handleApiConnected() {
        // The connected message also reports whether RobotApi says the module is active at that
        // moment.
        showState(RobotApi.getInstance().isActive() ? "机器人服务已连接，模块已激活" : "机器人服务已连接，模块未激活");
    }

    @Override
    public void handleApiDisconnected() {
        showState("机器人服务已断开");
    }

    @Override
    public void handleApiDisabled() {
        showState("机器人服务不可用");
    }

    private void showState(final String state) {
        // Listener callbacks may arrive off the main thread, and a TextView may only be changed on
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null when a callback comes before initViews has found the view.
                if (tvRobotState != null) {
                    tvRobotState.setText(state);
                }
            }
        });
    }
}
