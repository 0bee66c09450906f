/*
 * Process-wide singleton event bus that connects the SFUemSDK to app code. Listeners register per
 * event type, and postMsg starts VPN login or logout. Each SDK auth callback, and each logout
 * callback while the last type is "vpnLogout", becomes a JSON CallbackData string with a code,
 * message and data. That string is delivered to the listeners of the event type last passed to
 * postMsg. The static source field is what links a request to its later results.
 */
package com.belsavel.ytoa.vpn.event;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sangfor.sdk.SFUemSDK;
import com.sangfor.sdk.base.SFAuthResultListener;
import com.sangfor.sdk.base.SFAuthStatus;
import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;
import com.sangfor.sdk.base.SFLogoutListener;
import com.sangfor.sdk.utils.SFLogN;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MyEventManager implements SFAuthResultListener {
    public static String TAG = "MyEventManager";


    private static volatile MyEventManager myEventManager;

    /**
     * Maps each event type to its listeners; a HashSet per type means adding the same listener
     * twice for one type keeps one entry.
     */
    private Map<String, Collection<MyListener>> listeners = new HashMap<>();
    /**
     * Event type of the latest postMsg. Every asynchronous result is routed to listeners under
     * this type, so a newer postMsg redirects the results of an earlier request.
     */
    private static String source = "";


    private MyEventManager() {
        // The first getMyEventManager call hooks auth results here. postMsg fetches the instance
        // before starting login, so the hook is set first.
        SFUemSDK.getInstance().setAuthResultListener(this);
    }

    public int getSize() {
        int total = 0;
        for (String key : listeners.keySet()) {
            total += listeners.get(key).size();
        }
        return total;
    }

    public Map<String, Collection<MyListener>> getListeners() {
        return listeners;
    }

    public static MyEventManager getMyEventManager() {
        // Double-checked locking on the volatile field yields one instance even when several
        // threads call this first.
        if (myEventManager == null) {
            synchronized (MyEventManager.class) {
                if (myEventManager == null) {
                    myEventManager = new MyEventManager();
                }
            }
        }
        return myEventManager;
    }

    public MyListener addListener(MyListener listener, String eventType) {
        // A null listener or type is ignored, yet the listener is still returned.
        if (listener != null && eventType != null) {
            Collection<MyListener> listenCol = listeners.get(eventType);
            if (listenCol == null) {
                listenCol = new HashSet<>();
                listeners.put(eventType, listenCol);
            }
            listenCol.add(listener);
        }
        return listener;
    }

    public MyListener addListener(String eventType, MyListener listener) {
        return addListener(listener, eventType);
    }

    /**
     * This removes the listener under every event type it was registered under.
     */
    public void removeListener(MyListener listener) {
        if (listeners == null || listener == null) {
            return;
        }
        for (String key : listeners.keySet()) {
            Collection<MyListener> col = listeners.get(key);
            for (MyListener lis : col) {
                // Breaks right after removing so the for-each iterator is not advanced over a
                // modified HashSet, which would throw ConcurrentModificationException.
                if (lis == listener) {
                    col.remove(lis);
                    break;
                }
            }
        }
    }

    public static MyEvent postMsg(Object o, String eventType) {

        MyEventManager manager = MyEventManager.getMyEventManager();

        MyEvent e = new MyEvent(o);
        e.setSource(eventType);
        source = eventType;
        if ("vpnLogin".equals(eventType)) {
            if (manager.listeners == null) {
                return e;
            }

            // The data must be a JSON string with the keys mServerAddress, mUserName and
            // mUserPassword; any other object type fails the String cast.
            JSONObject jsonObject = JSONObject.parseObject((String) e.getData());
            mServerAddress = jsonObject.getString("mServerAddress");
            mUserName = jsonObject.getString("mUserName");
            mUserPassword = jsonObject.getString("mUserPassword");
            Log.i("开始认证", mServerAddress + "    \n" + mUserName);
            // Login runs asynchronously. Its outcome reaches listeners under "vpnLogin" through
            // the auth callbacks, as long as no later postMsg changes source.
            startPrimaryAuth();
        }

        if ("vpnLogout".equals(eventType)) {
            doVPNLogout();
        }
        return e;
    }




    private static String mServerAddress = "https://10.242.4.236";
    private static String mUserName = "demo_user";
    private static String mUserPassword = "YOUR_PASSWORD";

    private static String result = "failed";

    // 注销监听
    private static SFLogoutListener logoutListener = (type, message) -> {
        Log.i("注销VPN类型： ", JSON.toJSONString(type));
        // Logout callbacks are reported only while the last posted type is "vpnLogout", as code
        // 9000 with the SDK message as data.
        if ("vpnLogout".equals(source)) {
            CallbackData callbackData=new CallbackData();
            callbackData.setCode("9000");
            callbackData.setMessage("success");
            callbackData.setData(message);
            callBackData(callbackData);
        }
    };

    /**
     * Returns the CallbackData JSON directly instead of notifying listeners. The code is 9000 when
     * the status is AuthStatusAuthOk and 9001 otherwise, with the status itself as data.
     */
    public String getVPNAuthState() {
        Log.i("状态查询", "");
        SFAuthStatus authStatus = SFUemSDK.getInstance().getAuthStatus();
        Log.i("状态查询", mServerAddress + "    \n" + mUserName + "\n authStatus" + JSON.toJSONString(authStatus));
        CallbackData callbackData = new CallbackData();
        callbackData.setData(authStatus);
        if (authStatus == SFAuthStatus.AuthStatusAuthOk) {
            SFLogN.info(TAG, "当前认证成功");
            callbackData.setCode("9000");
            callbackData.setMessage("success");
        } else {
            callbackData.setCode("9001");
            callbackData.setMessage("failed");
        }
        Log.i("状态查询f ", JSON.toJSONString(callbackData));
        return JSON.toJSONString(callbackData);
    }

    public static void doVPNLogout() {
        Log.i("注销VPN登录", mServerAddress + "    \n" + mUserName);
        SFUemSDK.getInstance().logout();
        Log.i("注销VPN登录", "注销VPN登录");
        // The logout listener is registered after the logout call; its callback is what notifies
        // "vpnLogout" listeners.
        SFUemSDK.getInstance().registerLogoutListener(logoutListener);
    }


    private static void startPrimaryAuth() {
        // An empty address or user name only logs and skips auth; an empty password still goes to
        // the SDK.
        if (TextUtils.isEmpty(mServerAddress)) {
            Log.i("开始认证", "VPN服务器地址不能为空");
            return;
        }

        //密码认证
        if (TextUtils.isEmpty(mUserName)) {
            Log.i("开始认证", "用户名不能为空");
            return;
        }
        SFUemSDK.getInstance().startPasswordAuth(mServerAddress, mUserName, mUserPassword);
    }


    // 回调;通知
    private void notifyListeners(MyEvent e, String t) {
        Collection<MyListener> col = listeners.get(t);
        Log.i(MyEventManager.class.getName(), t + "--->" + e.getData());
        // If no listeners are registered for the type, the event is dropped.
        if (col == null) {
            return;
        }
        for (MyListener l : col) {
            l.onChange(e);
        }
    }

    @Override
    public void onAuthSuccess(SFBaseMessage message) {
        SFLogN.info(TAG, "auth success");

        CallbackData callbackData = new CallbackData();
        callbackData.setCode("9000");
        callbackData.setMessage("success");
        callbackData.setData(message);
        callBackData(callbackData);
    }

    @Override
    public void onAuthFailed(SFBaseMessage message) {
        CallbackData callbackData = new CallbackData();
        callbackData.setCode("9001");
        callbackData.setMessage("failed");
        callbackData.setData(message);
        callBackData(callbackData);
    }

    @Override
    public void onAuthProgress(SFAuthType sfAuthType, SFBaseMessage sfBaseMessage) {
        CallbackData callbackData = new CallbackData();
        // Progress is reported as code 9004 with message "state", alongside 9000 for success and
        // 9001 for failure.
        callbackData.setCode("9004");
        callbackData.setMessage("state");
        callbackData.setData(sfBaseMessage);
        callBackData(callbackData);
    }

    private static void callBackData(CallbackData callbackData) {
        // Serialises CallbackData with fastjson, so listeners receive a JSON string rather than
        // the object, tagged with and routed by the current source.
        MyEvent e = new MyEvent(JSON.toJSONString(callbackData));
        e.setSource(source);
        MyEventManager.getMyEventManager().notifyListeners(e, source);
    }
}
