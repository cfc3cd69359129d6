package com.qualefen.coreservice.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.coreservice.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * RobotApi binds to the robot's core service (here its stand-in) and its calls reach it: an
 * action runs once per request, stopping it reports back, and status reports reach the listener
 * registered for their type.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotApiTest {

    @Test
    public void connectsAndCallsReachTheCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        CoreService service = Robolectric.setupService(CoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(Definition.CORE_PACKAGE_NAME, Definition.CORE_SERVICE_NAME),
                service.onBind(new Intent(app.getPackageName())));

        final List<String> events = new ArrayList<>();
        RobotApi api = RobotApi.getInstance();
        api.connectServer(app, new ApiListener() {
            @Override
            public void handleApiDisabled() {
                events.add("disabled");
            }

            @Override
            public void handleApiConnected() {
                events.add("connected");
            }

            @Override
            public void handleApiDisconnected() {
                events.add("disconnected");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.isApiConnectedService());
        assertEquals("connected", events.get(0));

        ActionListener navigation = new ActionListener() {
            @Override
            public void onResult(int status, String message) {
                events.add("result " + status);
            }
        };
        assertEquals(Definition.ACTION_RESPONSE_SUCCESS, api.startNavigation(7, "前台", 0.2, 30000L, navigation));
        assertEquals(Definition.ACTION_RESPONSE_ALREADY_RUN, api.startNavigation(7, "前台", 0.2, 30000L, navigation));
        assertEquals(Definition.ACTION_RESPONSE_STOP_SUCCESS, api.stopNavigation(7));
        assertEquals("result " + Definition.RESULT_STOP, events.get(1));
        assertEquals(Definition.ACTION_RESPONSE_STOP_RES_ERROR, api.stopNavigation(7));

        StatusListener status = new StatusListener() {
            @Override
            public void onStatusUpdate(String type, String data) {
                events.add(type + ":" + data);
            }
        };
        api.registerStatusListener(Definition.STATUS_POSE, status);
        api.sendStatusReport(Definition.STATUS_MAP, "map");
        api.sendStatusReport(Definition.STATUS_POSE, "{\"x\":1}");
        assertTrue(api.unregisterStatusListener(status));
        api.sendStatusReport(Definition.STATUS_POSE, "{\"x\":2}");
        assertEquals(3, events.size());
        assertEquals(Definition.STATUS_POSE + ":{\"x\":1}", events.get(2));
    }
}
