// Stand-in for the runtime engine's Application, which no registry serves.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
