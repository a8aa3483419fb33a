// Stand-in for the ad SDK's ad listener (not the SDK).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String errMsg);

    void onAdLoaded(int size);

    void onStimulateSuccess();
}
