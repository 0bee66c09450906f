// Stand-in for the runtime engine's device paths: the engine is not here, so the call is logged.
package io.dcloud.common.adapter.util;

import android.content.Context;
import android.util.Log;

public class DeviceInfo {
    public static void initPath(Context context) {
        Log.i("DeviceInfo", "initPath " + context.getFilesDir());
    }
}
