// Stand-in for the VPN SDK's logout listener (the SDK is not served by any registry).
package com.sangfor.sdk.base;

public interface SFLogoutListener {
    void onLogout(String type, SFBaseMessage message);
}
