// Stand-in for the ad SDK's ad workers (not the SDK and no ad service): a load succeeds once the SDK
// was initialised with an app id and a position id is given; show presents the loaded ad, and a
// rewarded video then plays to its end. Nothing is drawn. Callbacks are posted to the main thread.
package com.miui.zeus.mimo.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class AdWorker implements IAdWorker, IRewardVideoAdWorker {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdType adType;
    private String positionId;
    private MimoAdListener listener;
    private boolean ready;

    AdWorker(AdType adType, String positionId, MimoAdListener listener) {
        this.adType = adType;
        this.positionId = positionId;
        this.listener = listener;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(String positionId) {
        this.positionId = positionId;
        load();
    }

    @Override
    public void load() {
        Log.i(MimoSdk.TAG, "load " + adType + " " + positionId);
        final String error = !MimoSdk.isInitialised() ? "sdk not initialised with an app id"
                : positionId == null || positionId.isEmpty() ? "no position id" : null;
        ready = error == null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdLoaded(1);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i(MimoSdk.TAG, "show " + adType + " " + positionId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                if (listener instanceof MimoRewardVideoListener) {
                    ((MimoRewardVideoListener) listener).onVideoStart();
                    ((MimoRewardVideoListener) listener).onVideoComplete();
                }
            }
        });
    }

    @Override
    public void recycle() {
        Log.i(MimoSdk.TAG, "recycle " + adType);
        ready = false;
    }
}
