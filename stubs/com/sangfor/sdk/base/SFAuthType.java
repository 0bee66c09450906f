// Stand-in for the VPN SDK's sign-in types (the SDK is not served by any registry).
package com.sangfor.sdk.base;

public enum SFAuthType {
    AUTH_TYPE_PASSWORD
}
