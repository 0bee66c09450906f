package com.belsavel.ytoa.listener;

import android.content.Context;

import com.belsavel.ytoa.vpn.event.MyEventManager;
import com.sangfor.sdk.SFUemSDK;

/**
 * Joins the app's global listener, MyEventManager, to the VPN SDK at start-up, so that SDK auth
 * results reach MyEventManager's listeners.
 */
public class GlobalListenerManager {
    /**
     * Built when the class loads, so getInstance() needs no lock and always returns this one
     * instance.
     */
    private static final GlobalListenerManager INSTANCE = new GlobalListenerManager();

    public static GlobalListenerManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SFUemSDK.getInstance().setAuthResultListener(MyEventManager.getMyEventManager());
    }
}
