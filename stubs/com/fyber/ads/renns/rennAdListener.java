// Stand-in for the mediation SDK's renn ad listener (not the SDK).
package com.fyber.ads.renns;

public interface rennAdListener {

    void onAdError(rennAd ad, String errorMsg);

    void onAdLoaded(rennAd ad);

    void onAdClicked(rennAd ad);

    void onAdLeftApplication(rennAd ad);
}
