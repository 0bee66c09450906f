package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The runtime's activity: StartupRunnable sets it up from its intent and, when the start check
 * passes, continues creation.
 */
public class DCloudActivity extends Activity {
   DCloudActivity that;
   String appid;
   String mainPath;

   interface Callback {
      void onResponse(boolean ok);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      that = this;
      // run() is called directly, so the set-up happens on this thread inside onCreate, not later.
      new StartupRunnable(this, savedInstanceState).run();
   }

   static void handleIntent(DCloudActivity activity, Intent intent) {
      // Without an appid extra the field keeps its value, which is null on a fresh activity.
      if (intent != null && intent.hasExtra("appid")) {
         activity.appid = intent.getStringExtra("appid");
      }
   }

   static void checkStart(DCloudActivity activity, Callback callback) {
      // The check passes only when an appid was read from the intent.
      callback.onResponse(activity.appid != null);
   }

   // Where the runtime would load the app, a plain view names it.
   static void continueCreate(DCloudActivity activity, Bundle savedInstanceState) {
      TextView view = new TextView(activity);
      view.setText(activity.appid);
      activity.setContentView(view);
   }
}
