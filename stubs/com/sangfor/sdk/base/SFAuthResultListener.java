// Stand-in for the VPN SDK's sign-in result listener (the SDK is not served by any registry).
package com.sangfor.sdk.base;

public interface SFAuthResultListener {
    void onAuthSuccess(SFBaseMessage message);

    void onAuthFailed(SFBaseMessage message);

    void onAuthProgress(SFAuthType authType, SFBaseMessage message);
}
