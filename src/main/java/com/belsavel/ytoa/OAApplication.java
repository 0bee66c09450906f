/*
 * Application entry point that initialises the SFUemSDK as soon as the base context is attached,
 * then sets up the global listener manager.
 */
package com.belsavel.ytoa;

import android.content.Context;
import android.widget.Toast;

import com.belsavel.ytoa.listener.GlobalListenerManager;
import com.sangfor.sdk.SFUemSDK;
import com.sangfor.sdk.base.SFSDKMode;

import io.dcloud.application.DCloudApplication;

public class OAApplication extends DCloudApplication {
    private static final String TAG = "OAApplication";
    private Context sContext;

    private static SFSDKMode mSDKMode;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        sContext = context;
        // Runs in attachBaseContext, which precedes onCreate, so the SDK is initialised before any
        // activity or the listener manager starts.
        initSdk(sContext);

        GlobalListenerManager.getInstance().init(context);
    }
    @Override
    public void onCreate() {
        super.onCreate();

    }
    public void initSdk(Context context) {
        // The mode is fixed just above the switch, so only the first case runs. Each case passes
        // the registered ID for its mode, and an unknown mode only shows a toast.
        mSDKMode = SFSDKMode.MODE_SUPPORT_MUTABLE;
        switch (mSDKMode) {
            case MODE_SUPPORT_MUTABLE:
            case MODE_VPN:
                int mAppID = 10;//注册的appId
                SFUemSDK.getInstance().initSDK(this, mSDKMode, mAppID, null);
                break;
            case MODE_SANDBOX:
                int mSandBoxID = 8;//注册的sandBoxId
                SFUemSDK.getInstance().initSDK(this, mSDKMode,mSandBoxID, null);
                break;
            case MODE_VPN_SANDBOX:
                int vpnAppId = 10;//注册的vpnAppId
                SFUemSDK.getInstance().initSDK(this, mSDKMode, vpnAppId, null);
                break;
            default:
                Toast.makeText(context, "SDK模式错误", Toast.LENGTH_LONG).show();
                break;
        }

    }

}
