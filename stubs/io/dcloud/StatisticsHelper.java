// Stand-in for the runtime's statistics service: there is no server here, so an event is logged.
package io.dcloud;

import android.content.Context;
import android.util.Log;

public class StatisticsHelper {
    public static void reportEvent(Context context, String appid, String event, String extra) {
        Log.i("StatisticsHelper", "report " + event + " appid=" + appid + " extra=" + extra);
    }
}
