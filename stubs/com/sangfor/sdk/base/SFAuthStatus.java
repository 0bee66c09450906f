// Stand-in for the VPN SDK's sign-in status (the SDK is not served by any registry).
package com.sangfor.sdk.base;

public enum SFAuthStatus {
    AuthStatusNone, AuthStatusAuthOk
}
