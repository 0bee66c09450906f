/*
 * Performs an activity's deferred startup: sets up device paths and image loaders, reports an
 * event, handles the launch intent, then asks whether startup may continue.
 */
package io.dcloud;

import android.os.Bundle;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.splash.SplashHelper;

class StartupRunnable implements Runnable {
   final DCloudActivity activity;
   final Bundle bundle;

   StartupRunnable(DCloudActivity activity, Bundle bundle) {
      this.activity = activity;
      this.bundle = bundle;
   }

   @Override
   public void run() {
      DeviceInfo.initPath(this.activity.that);
      ImageLoaderUtil.initImageLoader(this.activity.that);
      ImageLoaderUtil.initImageLoaderL(this.activity.that);
      StatisticsHelper.reportEvent(this.activity, null, "ba_pull", null);
      DCloudActivity.handleIntent(this.activity, this.activity.getIntent());
      // Builds a per-app tag from appid, used as the tag for the debug log below.
      this.activity.mainPath = "Main_Path_" + this.activity.appid;
      SplashHelper.mark("Main_App");
      Logger.d(this.activity.mainPath, "onCreate appid=" + this.activity.appid);
      // The check answers through a callback: on true, creation resumes with the bundle kept from
      // construction, otherwise the activity is closed.
      DCloudActivity.checkStart(this.activity, new DCloudActivity.Callback() {
         public void onResponse(boolean ok) {
            if(ok) {
               DCloudActivity.continueCreate(StartupRunnable.this.activity, StartupRunnable.this.bundle);
            } else {
               StartupRunnable.this.activity.finish();
            }
         }
      });
   }
}
