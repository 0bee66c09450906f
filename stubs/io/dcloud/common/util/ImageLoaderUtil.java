// Stand-in for the runtime engine's image loader set-up: the engine is not here, so each call is logged.
package io.dcloud.common.util;

import android.content.Context;
import android.util.Log;

public class ImageLoaderUtil {
    public static void initImageLoader(Context context) {
        Log.i("ImageLoaderUtil", "initImageLoader");
    }

    public static void initImageLoaderL(Context context) {
        Log.i("ImageLoaderUtil", "initImageLoaderL");
    }
}
