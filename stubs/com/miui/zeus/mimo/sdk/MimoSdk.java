// Stand-in for the ad SDK's entry point (not the SDK): it keeps the app id that ads are loaded for.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {

    public static final String TAG = "MimoSdk";

    private static String appId;

    public static void init(Context context, String appId, String appKey, String appToken,
                            final IMimoSdkListener listener) {
        Log.i(TAG, "init appId=" + appId);
        MimoSdk.appId = appId;
        final boolean initialised = isInitialised();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialised) {
                    listener.onSdkInitSuccess();
                } else {
                    listener.onSdkInitFailed();
                }
            }
        });
    }

    /** Ads load only after an init with an app id. */
    public static boolean isInitialised() {
        return appId != null && !appId.isEmpty();
    }
}
