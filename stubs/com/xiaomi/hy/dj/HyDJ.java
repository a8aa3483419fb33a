// Stand-in for the game center billing service (not the SDK). It logs each call and answers every
// payment unpaid; callbacks come on the main thread, as from the SDK.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.hy.dj.purchase.Purchase;

public class HyDJ {

    public static final String TAG = "HyDJ";
    private static final int ERROR_UNPAID = -1;

    private static HyDJ instance = new HyDJ();

    protected HyDJ() {
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public static void init(Context context, String appId, String appKey, final InitCallback callback) {
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
        instance = new HyDJ();
        final boolean missing = appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty();
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (missing) {
                    callback.onInitFail("appId or appKey missing");
                } else {
                    callback.onInitCompleted();
                }
            }
        });
    }

    public void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public void onTerminate(Application application) {
        Log.i(TAG, "onTerminate " + application.getClass().getSimpleName());
    }

    /**
     * In this stub aliPay, wxPay and qqPay never take a payment: each only logs the purchase and
     * posts onError with code -1 to the main thread, while the public billing SDK starts the named
     * payment channel's own pay flow.
     */
    public void aliPay(Activity activity, Purchase purchase, PayResultCallback callback) {
        unpaid("aliPay", purchase, callback);
    }

    public void wxPay(Activity activity, Purchase purchase, PayResultCallback callback) {
        unpaid("wxPay", purchase, callback);
    }

    public void qqPay(Activity activity, Purchase purchase, PayResultCallback callback) {
        unpaid("qqPay", purchase, callback);
    }

    private static void unpaid(String method, Purchase purchase, final PayResultCallback callback) {
        Log.i(TAG, method + " " + purchase);
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_UNPAID, "unpaid: the stand-in has no billing service");
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
