/*
 * Activity that drives VPN password login and logout through the SFUemSDK and records the outcome
 * in a static string. On creation it starts password auth with its field values and also tries
 * ticket-based login. It receives results as the SDK auth listener until it finishes. Callers can
 * read the last outcome through doSomethingAndNotify, query live status with getVPNAuthState, or
 * log out with doVPNLogout.
 */
package com.belsavel.ytoa.vpn;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sangfor.sdk.SFUemSDK;
import com.sangfor.sdk.base.SFAuthResultListener;
import com.sangfor.sdk.base.SFAuthStatus;
import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;
import com.sangfor.sdk.base.SFLogoutListener;
import com.sangfor.sdk.utils.SFLogN;

public class PrimaryAuthActivity extends AppCompatActivity implements SFAuthResultListener {
    private static final String TAG = "PrimaryAuthActivity";

    private String mServerAddress = "https://10.242.4.236";
    private String mUserName = "demo_user";
    private String mUserPassword = "YOUR_PASSWORD";

    // 认证状态弹框
    private AlertDialog mAuthDialog = null;

    /**
     * Shared by all instances. It starts as "failed", becomes "success" after an auto ticket,
     * "1-success" or "1-Failed" from the auth callbacks, and "2-success" from the logout callback.
     */
    private static String result = "failed";

    // 注销监听
    private SFLogoutListener logoutListener = (type, message) -> {
        result="2-success";
    };

    public interface Callback{
        void onResult(String result);
    }

    /**
     * Overwrites the stored credentials and starts password auth with them; the outcome arrives
     * later through onAuthSuccess or onAuthFailed, not as a return value.
     */
    public void startVPNAuth(String serverAddress,String userName,String userPassword) {
        mServerAddress=serverAddress;
        mUserName=userName;
        mUserPassword=userPassword;
        Log.i("开始认证",serverAddress+"    \n"+userName);
        startPrimaryAuth();
    }
    public String getVPNAuthState() {
        SFAuthStatus authStatus=SFUemSDK.getInstance().getAuthStatus();
        Log.i("状态查询",mServerAddress+"    \n"+mUserName);
        if (authStatus== SFAuthStatus.AuthStatusAuthOk){
            SFLogN.info(TAG,"当前认证成功");
            return "success";
        }else {
            return "failed";
        }
    }
    /**
     * Returns "2-success" at once; the static result only changes when the registered logout
     * listener is called back.
     */
    public String  doVPNLogout() {
        Log.i("注销VPN登录",mServerAddress+"    \n"+mUserName);

        SFUemSDK.getInstance().logout();
        showToast("注销VPN登录");
        SFUemSDK.getInstance().registerLogoutListener(logoutListener);
        return  "2-success";
    }

        @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.i(TAG,"onCreate...");
        super.onCreate(savedInstanceState);

        //首认证
        startPrimaryAuth();
        SFUemSDK.getInstance().setAuthResultListener(this);


        //免密认证
        startAutoTicket();

    }

    //免密
    private void startAutoTicket() {
        if (SFUemSDK.getInstance().startAutoTicket()){
            showToast("免密成功");
            result="success";
        }
    }

    @Override
    protected void onResume() {
        Log.i(TAG,"onResume... ");

        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG,"onNewIntent...");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the SDK listener only when the activity is finishing, so a plain pause keeps it
        // receiving auth results.
        if (isFinishing()) {
            SFLogN.info(TAG, "SFUemSDK setAuthResultListener null");
            SFUemSDK.getInstance().setAuthResultListener(null);
        }
    }

    @Override
    public void onAuthProgress(SFAuthType authType, SFBaseMessage message) {
    }

    private void startPrimaryAuth() {
        // An empty address or user name shows a toast and skips auth; an empty password is still
        // passed to the SDK.
        if (TextUtils.isEmpty(mServerAddress)) {
            showToast("VPN服务器地址不能为空");
            return;
        }

        //密码认证
        if (TextUtils.isEmpty(mUserName)) {
            showToast("用户名不能为空");
            return;
        }

        SFUemSDK.getInstance().startPasswordAuth(mServerAddress, mUserName, mUserPassword);
    }

    @Override
    public void onAuthSuccess(SFBaseMessage message) {
        SFLogN.info(TAG,"auth success");
        result="1-success";
    }

    /**
     * Reports the current static result synchronously and does not wait for a pending auth or
     * logout.
     */
    public  static void doSomethingAndNotify(Callback callback) {
        callback.onResult(result);
    }
    @Override
    public void onAuthFailed(SFBaseMessage message) {
        result="1-Failed";
    }

    public void showToast(String message) {
        // Posts the toast to the UI thread so this can be called from any thread.
        this.runOnUiThread(() ->
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        );
    }
}
