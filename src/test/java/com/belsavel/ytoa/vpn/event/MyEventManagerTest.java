/*
 * Uses MyEventManager as a bus. Messages posted under vpnLogin and vpnLogout reach the SDK, and
 * the SDK's answers come back to registered listeners as JSON strings carrying a code. The tests
 * also check how addListener treats duplicates, nulls and both argument orders. They check that a
 * single removeListener call drops a listener from every event it was registered under.
 */
package com.belsavel.ytoa.vpn.event;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyEventManagerTest {
    private final List<String> codes = new ArrayList<>();
    /**
     * Records source:code for each event. It casts the event data to String and parses it as JSON,
     * so any event with other data would throw here.
     */
    private final MyListener listener =
            e -> codes.add(e.getSource() + ":" + JSON.parseObject((String) e.getData()).getString("code"));

    /**
     * The manager is a shared singleton, so each test's listener is removed afterwards to keep it
     * out of later tests' events and counts.
     */
    @After
    public void removeListener() {
        MyEventManager.getMyEventManager().removeListener(listener);
    }

    private static void login(String user, String password) {
        JSONObject json = new JSONObject();
        json.put("mServerAddress", "https://127.0.0.1");
        json.put("mUserName", user);
        json.put("mUserPassword", password);
        MyEventManager.postMsg(json.toJSONString(), "vpnLogin");
        // Runs the SDK's posted answers so they reach the listener before the caller checks the
        // codes.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void signInThroughTheBus() {
        MyEventManager manager = MyEventManager.getMyEventManager();
        manager.addListener(listener, "vpnLogin");

        login("demo_user", "secret");
        // 9004 arrives with the progress report and 9000 with the success; the auth state then
        // reads 9000, success, AuthStatusAuthOk.
        assertEquals(List.of("vpnLogin:9004", "vpnLogin:9000"), codes);
        JSONObject state = JSON.parseObject(manager.getVPNAuthState());
        assertEquals("9000", state.getString("code"));
        assertEquals("success", state.getString("message"));
        assertEquals("AuthStatusAuthOk", state.getString("data"));

        codes.clear();
        // An empty password still gets the progress code 9004, then 9001 for the failure.
        login("demo_user", "");
        assertEquals(List.of("vpnLogin:9004", "vpnLogin:9001"), codes);

        codes.clear();
        login("", "secret");
        // Not even the progress code arrives, so a sign-in with an empty user name never reaches
        // the SDK.
        assertTrue(codes.isEmpty());
    }

    @Test
    public void logoutThroughTheBus() {
        MyEventManager manager = MyEventManager.getMyEventManager();
        // The event name can also come first.
        manager.addListener("vpnLogout", listener);

        // Logout needs no message, so null data is posted.
        MyEventManager.postMsg(null, "vpnLogout");
        shadowOf(getMainLooper()).idle();

        // The logout answer carries 9000, while the auth state read afterwards reads 9001, failed.
        assertEquals(List.of("vpnLogout:9000"), codes);
        JSONObject state = JSON.parseObject(manager.getVPNAuthState());
        assertEquals("9001", state.getString("code"));
        assertEquals("failed", state.getString("message"));
    }

    @Test
    public void listenerRegistry() {
        MyEventManager manager = MyEventManager.getMyEventManager();

        // Each form of addListener returns the listener it was given, and a null listener gives
        // null. getSize is 2 after these five calls, so the duplicate, the null listener and the
        // null event name add nothing to it.
        assertSame(listener, manager.addListener(listener, "vpnLogin"));
        assertSame(listener, manager.addListener("vpnLogout", listener));
        manager.addListener(listener, "vpnLogin");
        assertNull(manager.addListener((MyListener) null, "vpnLogin"));
        assertSame(listener, manager.addListener(listener, null));
        assertEquals(2, manager.getSize());
        assertTrue(manager.getListeners().get("vpnLogout").contains(listener));

        // One call removes the listener from both vpnLogin and vpnLogout.
        manager.removeListener(listener);
        assertEquals(0, manager.getSize());
    }
}
