/*
 * Sends one request through WstRestClient and checks the Message it posts back to a Handler on the
 * main Looper. A normal call comes back as a SoapResult with its flag set, while one made after
 * overriding the gateway.appSecret system property comes back unflagged. Each test starts a
 * gateway server through AppDriver and stops it afterwards, and request() keeps idling the main
 * Looper until the reply arrives.
 */
package com.briravel.zgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briravel.zgt.gateway.GatewayServer;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** Requests signed by WstRestClient reach the gateway stand-in; a wrongly signed one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GatewayTest {

    private GatewayServer gateway;

    @Before
    public void start() throws Exception {
        gateway = AppDriver.startGateway();
    }

    @After
    public void stop() {
        AppDriver.stop(gateway);
        // System properties are shared by the whole JVM, so the secret set by
        // wronglySignedRequestIsRefused is removed here or later tests would sign with it.
        System.clearProperty("gateway.appSecret");
    }

    @Test
    public void versionCheckComesBackThroughTheHandler() throws Exception {
        SoapResult result = request("/zgt-rest/appVersion/getLastedVersion");
        assertTrue(result.isFlag());
        assertTrue(result.getData().contains("1"));
    }

    @Test
    public void wronglySignedRequestIsRefused() throws Exception {
        System.setProperty("gateway.appSecret", "not-the-secret");
        assertFalse(request("/zgt-rest/appVersion/getLastedVersion").isFlag());
    }

    private static SoapResult request(String path) throws Exception {
        // A one-slot array, because the lambda below can only capture effectively final locals; it
        // stays null until the handler runs.
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            // Message.obtain(msg) copies the message, since the Looper recycles the original once
            // dispatch returns.
            reply[0] = Message.obtain(msg);
            return true;
        });
        Map<String, String> params = new HashMap<>();
        // The 7 is the what code the reply must carry, checked after the wait.
        WstRestClient.getInstance().apiRequest(path, HttpMethod.POST_JSON, params, ResponseType.RESULT_JSON, handler, 7);
        // Polls up to 100 times at 50 ms, about five seconds, idling the paused main Looper so the
        // posted reply is dispatched; if none arrives reply[0] stays null and the next line fails
        // on it.
        for (int i = 0; i < 100 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(7, reply[0].what);
        return (SoapResult) reply[0].obj;
    }
}
