/*
 * Loads and shows a Mimo interstitial over the activity's decor view. loadAd, when the parent gate
 * allows it, records the position and requests an ad, and onAdLoaded shows it once the worker is
 * ready. onAdPresent or onAdFailed clear the loading flag, and a failure sends OnShowAdFail with
 * the position. No success message is sent.
 */
package com.obvotor.ad.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;

public class InterstitialAdUtil extends AdUtilParent implements MimoAdListener {

    IAdWorker mAdWorker;

    public InterstitialAdUtil(Activity activity) {

        super(activity);

        try {
            mAdWorker = AdWorkerFactory.getAdWorker(activity,
                    (ViewGroup) activity.getWindow().getDecorView(), this, AdType.AD_INTERSTITIAL);
        } catch (Exception e) {
            // Reported through the normal failure path with mAdId still 0, and mAdWorker stays
            // null.
            onAdFailed("exception init ad");
        }
    }

    public void destroy() {

        if (mAdWorker != null) {
            try {
                mAdWorker.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void loadAd(int position) {

        if (isLoadAd()) {
            LogUtil.i("loadInterstitialAdd" + " ---" + position);
            mAdId = position;
            try {
                // If the worker was never created, the NullPointerException is caught below and
                // reported as a failure.
                mAdWorker.load(Constants.INTERSTITIAL_POS_ID);
            } catch (Exception e) {
                onAdFailed("exception loadAd");
            }
        } else {
            LogUtil.i("loadInterstitialAdd" + " ---loading=" + mAdId);
        }
    }


    /**
     * Left empty, so a refused interstitial load is only logged.
     */
    @Override
    protected void toastLoadingAd() {

    }

    @Override
    public void onAdPresent() {
        LogUtil.i("onAdShow");
        isAdLoading = false;
    }

    @Override
    public void onAdClick() {
        LogUtil.i("onAdClick");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.i("onAdDismissed");
    }

    @Override
    public void onAdFailed(String errMsg) {

        if (errMsg == null) {
            errMsg = "";
        }
        LogUtil.i("onAdFailed:errMsg=" + errMsg);
        isAdLoading = false;
        UnityPlayer.UnitySendMessage(callbackName, "OnShowAdFail", mAdId + "");

    }

    @Override
    public void onAdLoaded(int size) {

        LogUtil.i("ad loaded");

        try {
            // If the worker is not ready, nothing is shown and isAdLoading stays true until the 30
            // s timeout allows a new load.
            if (mAdWorker.isReady()) {

                mAdWorker.show();
            }
        } catch (Exception e) {
            onAdFailed("exception showad");
        }
    }

    @Override
    public void onStimulateSuccess() {

    }
}
