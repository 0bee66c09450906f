// Stand-in for the VPN sign-in SDK, which no registry serves: it opens no connection and never
// contacts the address it is given. A password sign-in is accepted once initSDK has run and the
// password is not empty; results arrive later on the main looper, as the real SDK's do.
package com.sangfor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sangfor.sdk.base.SFAuthResultListener;
import com.sangfor.sdk.base.SFAuthStatus;
import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;
import com.sangfor.sdk.base.SFLogoutListener;
import com.sangfor.sdk.base.SFSDKMode;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class SFUemSDK {
    private static final SFUemSDK INSTANCE = new SFUemSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<SFLogoutListener> logoutListeners = new LinkedHashSet<>();
    private SFAuthResultListener authResultListener;
    private SFAuthStatus authStatus = SFAuthStatus.AuthStatusNone;
    private String ticket;
    private boolean initialised;

    public static SFUemSDK getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, SFSDKMode mode, int appId, Map<String, String> extraInfo) {
        initialised = true;
    }

    public void setAuthResultListener(SFAuthResultListener listener) {
        authResultListener = listener;
    }

    public void startPasswordAuth(String address, String userName, String password) {
        mainHandler.post(() -> {
            deliver(listener -> listener.onAuthProgress(SFAuthType.AUTH_TYPE_PASSWORD,
                    new SFBaseMessage(0, "password auth of " + userName)));
            if (!initialised || TextUtils.isEmpty(password)) {
                SFBaseMessage message = new SFBaseMessage(1,
                        initialised ? "password is empty" : "SDK is not initialised");
                deliver(listener -> listener.onAuthFailed(message));
                return;
            }
            authStatus = SFAuthStatus.AuthStatusAuthOk;
            ticket = userName + "@" + address;
            deliver(listener -> listener.onAuthSuccess(new SFBaseMessage(0, "auth ok")));
        });
    }

    private void deliver(Consumer<SFAuthResultListener> call) {
        if (authResultListener != null) {
            call.accept(authResultListener);
        }
    }

    public SFAuthStatus getAuthStatus() {
        return authStatus;
    }

    public boolean startAutoTicket() {
        if (ticket == null) {
            return false;
        }
        authStatus = SFAuthStatus.AuthStatusAuthOk;
        return true;
    }

    public void logout() {
        authStatus = SFAuthStatus.AuthStatusNone;
        ticket = null;
        mainHandler.post(() -> {
            for (SFLogoutListener listener : new LinkedHashSet<>(logoutListeners)) {
                listener.onLogout("USER_LOGOUT", new SFBaseMessage(0, "logged out"));
            }
        });
    }

    public void registerLogoutListener(SFLogoutListener listener) {
        logoutListeners.add(listener);
    }
}
