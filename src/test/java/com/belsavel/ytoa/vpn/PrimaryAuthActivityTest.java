/*
 * Drives PrimaryAuthActivity's sign-in, its password-free ticket sign-in and its logout against
 * the SDK. Each outcome is read through doSomethingAndNotify, getVPNAuthState and the latest
 * toast. The SDK object is a shared singleton, so a sign-in or logout in one test changes what the
 * next test starts from.
 */
package com.belsavel.ytoa.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimaryAuthActivityTest {
    /**
     * Only needs to be non-empty to pass the activity's address check; no sign-in here depends on
     * reaching it.
     */
    private static final String ADDRESS = "https://127.0.0.1";

    // setup() runs the main looper: the sign-in that opening starts has answered.
    private static PrimaryAuthActivity open() {
        return Robolectric.buildActivity(PrimaryAuthActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns result[0] straight away, so it relies on the callback running before
     * doSomethingAndNotify returns.
     */
    private static String result() {
        String[] result = new String[1];
        PrimaryAuthActivity.doSomethingAndNotify(r -> result[0] = r);
        return result[0];
    }

    @Test
    public void signInWithGivenValues() {
        PrimaryAuthActivity activity = open();

        // Only the password is empty here, and the result after the looper runs is 1-Failed.
        activity.startVPNAuth(ADDRESS, "demo_user", "");
        idle();
        assertEquals("1-Failed", result());

        // An empty address is caught with a toast, and the result reads 1-Failed just as after the
        // previous call.
        activity.startVPNAuth("", "demo_user", "secret");
        idle();
        assertEquals("VPN服务器地址不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("1-Failed", result());

        // An empty user name is caught the same way, with its own toast.
        activity.startVPNAuth(ADDRESS, "", "secret");
        idle();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("1-Failed", result());

        // With all three values set the sign-in succeeds, and the activity's state becomes
        // success.
        activity.startVPNAuth(ADDRESS, "demo_user", "secret");
        idle();
        assertEquals("1-success", result());
        assertEquals("success", activity.getVPNAuthState());
    }

    @Test
    public void autoTicketOnlyAfterAnAcceptedSignIn() {
        // Logging out clears any ticket kept in the shared SDK by an earlier test, so the next
        // opening starts without one.
        open().doVPNLogout();
        idle();

        // Opening without a kept ticket: no password-free sign-in.
        Robolectric.buildActivity(PrimaryAuthActivity.class).create();
        // create() does not run the main looper, so this result is read before the posted sign-in
        // answers; the idle() that follows lets it answer and keep a ticket.
        assertEquals("2-success", result());
        idle();

        // Its sign-in answered: opening again signs in without a password, before that sign-in answers.
        Robolectric.buildActivity(PrimaryAuthActivity.class).create();
        // Read without idle(): the password-free sign-in has already answered during create()
        // itself.
        assertEquals("免密成功", ShadowToast.getTextOfLatestToast());
        assertEquals("success", result());
    }

    @Test
    public void logout() {
        PrimaryAuthActivity activity = open();

        // doVPNLogout returns 2-success and sets the state to failed at once. The result reads
        // 1-success before idle() and 2-success after it, once the posted logout notice has run.
        assertEquals("2-success", activity.doVPNLogout());
        assertEquals("注销VPN登录", ShadowToast.getTextOfLatestToast());
        assertEquals("failed", activity.getVPNAuthState());
        assertEquals("1-success", result());
        idle();
        assertEquals("2-success", result());
    }
}
