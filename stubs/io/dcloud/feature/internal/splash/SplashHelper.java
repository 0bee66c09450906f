// Stand-in for the runtime engine's splash timing marks: the engine is not here, so a mark is logged.
package io.dcloud.feature.internal.splash;

import android.util.Log;

public class SplashHelper {
    public static void mark(String name) {
        Log.i("SplashHelper", "mark " + name);
    }
}
