// Stand-in for the VPN SDK's modes (the SDK is not served by any registry).
package com.sangfor.sdk.base;

public enum SFSDKMode {
    MODE_SUPPORT_MUTABLE, MODE_VPN, MODE_SANDBOX, MODE_VPN_SANDBOX
}
