// Stand-in for the VPN SDK's result message (the SDK is not served by any registry).
package com.sangfor.sdk.base;

public class SFBaseMessage {
    private final int code;
    private final String message;

    public SFBaseMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
