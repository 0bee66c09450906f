/*
 * Checks the app's start-up under Robolectric. The first test checks the manifest's application
 * class and launcher activity, and that start-up leaves the VPN SDK ready for a password sign-in.
 * The second test checks that a fresh start hooks MyEventManager back up to the SDK's auth
 * results. Both tests share static singletons, so what one test leaves registered is still there
 * in the next.
 */
package com.belsavel.ytoa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belsavel.ytoa.vpn.PrimaryAuthActivity;
import com.belsavel.ytoa.vpn.event.MyEventManager;
import com.belsavel.ytoa.vpn.event.MyListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Name order runs a1 before a2, so a2 starts after a1's activity has already run.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OAApplicationTest {

    // The README's start: the app as its manifest makes it, opening its launcher activity.
    @Test
    public void a1_appStartsAndOpensItsLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OAApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PrimaryAuthActivity.class.getName(), launch.getComponent().getClassName());

        MyEventManager.getMyEventManager();
        PrimaryAuthActivity activity =
                Robolectric.buildActivity(PrimaryAuthActivity.class, launch).setup().get();
        // Drains work still posted to the main looper, such as SDK answers, before the checks read
        // any state.
        shadowOf(getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // The SDK refuses a sign-in before initSDK: start-up initialised it.
        String[] result = new String[1];
        // result[0] is read on the very next line, so this test needs the callback to run before
        // doSomethingAndNotify returns.
        PrimaryAuthActivity.doSomethingAndNotify(r -> result[0] = r);
        assertEquals("1-success", result[0]);
    }

    // The launcher activity above took the SDK's auth listener; this start joined MyEventManager again.
    @Test
    public void a2_startJoinsMyEventManagerToTheSdk() {
        List<Object> events = new ArrayList<>();
        MyListener listener = MyEventManager.getMyEventManager().addListener(e -> events.add(e.getData()), "vpnLogin");
        // The sign-in is posted on the bus and the SDK answers on the main looper, so the idle()
        // below is needed before counting.
        MyEventManager.postMsg("{\"mServerAddress\":\"https://127.0.0.1\",\"mUserName\":\"demo_user\","
                + "\"mUserPassword\":\"secret\"}", "vpnLogin");
        shadowOf(getMainLooper()).idle();
        // Removed before the assertion, so a failed count does not leave this listener on the
        // shared manager for later tests.
        MyEventManager.getMyEventManager().removeListener(listener);

        // Two events arrive, the progress report and then the success the SDK delivers to
        // MyEventManager, as codes 9004 and 9000 in MyEventManagerTest show.
        assertEquals(2, events.size());
    }
}
