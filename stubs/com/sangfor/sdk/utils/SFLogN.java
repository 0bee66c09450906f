// Stand-in for the VPN SDK's logger (the SDK is not served by any registry): writes to android.util.Log.
package com.sangfor.sdk.utils;

import android.util.Log;

public class SFLogN {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
