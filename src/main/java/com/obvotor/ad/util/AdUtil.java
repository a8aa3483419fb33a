/*
 * Static ad helpers. init reads the app id from manifest meta-data and starts the Mimo SDK with
 * it, and getUnityCallbackClassName reads the name of the Unity object that the ad helpers report
 * to. Neither meta-data read throws: a failure is logged and a fallback value is used.
 */
package com.obvotor.ad.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class AdUtil {


    public static void init(Context context) {

        String xiaomiAppId = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A stored value of XIAOMI_APP_ID_ followed by the id is reduced to the bare id by the
            // next line. For example, XIAOMI_APP_ID_123 becomes 123.
            xiaomiAppId = appInfo.metaData.getString("XIAOMI_APP_ID");
            xiaomiAppId = xiaomiAppId.replace("XIAOMI_APP_ID_", "");
        } catch (Exception e) {

            // Missing meta-data or a missing key ends here with xiaomiAppId still null, and init
            // still calls MimoSdk.init with that value.
            LogUtil.e("Get appId error");
        }

        LogUtil.i("oppo ad appId=" + xiaomiAppId);

        // Success or failure of SDK startup is only logged, and nothing waits for it, so ads may
        // be requested before init finishes.
        MimoSdk.init(context, xiaomiAppId, "fake_app_key",
                "fake_app_token", new IMimoSdkListener() {

                    @Override
                    public void onSdkInitSuccess() {
                        LogUtil.i("mimosdk init success");
                    }

                    @Override
                    public void onSdkInitFailed() {
                        LogUtil.i("mimosdk init fail");
                    }
                });
    }

    public static void toast(Context context, String content) {

        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }


    public static String getUnityCallbackClassName(Context context) {

        String callbackClassName = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // An absent key makes this null rather than the empty default. The empty string is
            // returned only when an exception is thrown.
            callbackClassName = appInfo.metaData.getString("unity_callback_class_name");
        } catch (Exception e) {
            LogUtil.e("Get unity_callback_class_name error");
        }
        LogUtil.i("unity_callback_class_name=" + callbackClassName);

        return callbackClassName;
    }
}
