/*
 * Checks that four XSDK calls made on one activity arrive as three entries in the SDK log held by
 * the object Backend.start returns, each carrying the user id, SDK version, device model, screen
 * size and fixed fields. A second test sets a connected Wi-Fi network through Robolectric and
 * expects NetUtil's cached network type to report Wi-Fi on its first call.
 */
package com.telbedor.datasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.Map;

import backend.Backend;

// The XSDK calls reach the SDK's own event log with the device fields; NetUtil's network type.
@RunWith(RobolectricTestRunner.class)
public class TelbedorAnalyticsTest {

    @Test
    public void eventsReachTheLogWithTheDeviceFields() throws Exception {
        List<Map<String, String>> log = Backend.start().sdkLog;
        // Emptied first so the count of three covers only the calls below.
        log.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XSDK.getInstance().init(activity);
        XSDK.getInstance().onResume(activity, "2001");
        XSDK.getInstance().register("2001");
        XSDK.getInstance().login("2001");
        // Polls up to 200 times with 50 ms sleeps, about 10 s, stopping as soon as three entries
        // have arrived.
        for (int i = 0; i < 200 && log.size() < 3; i++) {
            Thread.sleep(50);
        }

        assertEquals(3, log.size());
        for (Map<String, String> event : log) {
            assertTrue(event.get("action").matches("start|reg|login"));
            assertEquals("2001", event.get("uid"));
            assertEquals("1.0.5", event.get("sdkVersion"));
            assertEquals(Build.MODEL, event.get("device"));
            // The screen field is width and height in pixels joined by "*", so a 1080 by 1920
            // display gives "1080*1920".
            assertEquals(activity.getResources().getDisplayMetrics().widthPixels + "*"
                    + activity.getResources().getDisplayMetrics().heightPixels, event.get("screen"));
            assertEquals("1", event.get("cid"));
            assertTrue(event.get("ic").startsWith("M"));
        }
    }

    @Test
    public void cachedNetworkTypeIsAskedForOnTheFirstCall() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetUtil.NET_TYPE_WIFI, NetUtil.getNetworkTypeCache(app, 3600 * 1000));
    }
}
