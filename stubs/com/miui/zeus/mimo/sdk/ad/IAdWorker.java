// Stand-in for the ad SDK's interstitial worker (not the SDK).
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {

    void load(String positionId);

    boolean isReady();

    void show();

    void recycle();
}
