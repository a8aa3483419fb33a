/*
 * Forwards the ad callbacks of one renn to the native side. Each callback logs the event, then
 * builds a rennAdNativeMessage for this listener's id and sends it: errors carry their message
 * text, and the other callbacks each carry their own event code.
 */
package com.fyber.unity.ads.renns;

import com.fyber.ads.renns.rennAd;
import com.fyber.ads.renns.rennAdListener;
import com.fyber.unity.helpers.rennAdNativeMessage;
import com.fyber.utils.FyberLogger;

public class UnityrennAdListener implements rennAdListener {

    private static final String TAG = "UnityrennAdListener";
    /**
     * Every outgoing message is tagged with this id, so the receiver can tell which renn the event
     * belongs to.
     */
    private final String id;

    public UnityrennAdListener(String id) {
        this.id = id;
    }

    @Override
    public void onAdError(rennAd ad, String errorMsg) {
        FyberLogger.d(TAG, "onAdError occurred for renn with error - " + errorMsg);
        new rennAdNativeMessage(id).withError(errorMsg).send();
    }

    @Override
    public void onAdLoaded(rennAd ad) {
        FyberLogger.d(TAG, "onAdLoaded occurred for renn");
        new rennAdNativeMessage(id).withEvent(1).send();
    }

    @Override
    public void onAdClicked(rennAd ad) {
        FyberLogger.d(TAG, "onAdClicked occurred for renn");
        new rennAdNativeMessage(id).withEvent(2).send();
    }

    @Override
    public void onAdLeftApplication(rennAd ad) {
        FyberLogger.d(TAG, "onAdLeftApplication occurred for renn");
        new rennAdNativeMessage(id).withEvent(3).send();
    }
}
