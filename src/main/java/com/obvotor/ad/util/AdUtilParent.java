/*
 * Base for the ad helpers. It holds the activity, the current request's position, the Unity
 * callback object name and the load-gating state, which subclasses clear in their callbacks.
 */
package com.obvotor.ad.util;

import android.app.Activity;

public abstract class AdUtilParent {


    protected Activity mActivity;

    protected int mAdId;

    protected boolean isAdLoading;

    protected static int LOADING_TIME_OUT_MILLS = 30 * 1000;
    protected long lastLoadTime;
    protected long lastToastTime;

    protected String callbackName;

    public AdUtilParent(Activity activity) {

        mActivity = activity;

        callbackName = AdUtil.getUnityCallbackClassName(activity);
    }


    /**
     * Refuses a load while one started under 30 s ago is still pending, showing the loading toast
     * at most once every 3 s. Otherwise it starts a new load. For example, with loads at 0 s and
     * 10 s the second is refused, but a load at 31 s is accepted even if no callback has arrived.
     */
    protected boolean isLoadAd() {

        if (isAdLoading) {
            if (System.currentTimeMillis() - lastLoadTime < LOADING_TIME_OUT_MILLS) {

                if (System.currentTimeMillis() - lastToastTime > 3000) {
                    lastToastTime = System.currentTimeMillis();
                    toastLoadingAd();
                }

                return false;
            }
        }

        isAdLoading = true;
        lastLoadTime = System.currentTimeMillis();
        return true;
    }


    protected void dissmissCommonDialog() {

    }

    protected abstract void toastLoadingAd();
}
