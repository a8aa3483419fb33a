// Stand-in for the mediation SDK's renn ad request (not the SDK).
package com.fyber.ads.renns.internal;

import com.fyber.ads.internal.AdRequest;

public final class RennRequest extends AdRequest<RennRequest> {

    /**
     * @param apiResponse what the ad server answered for this ad: the provider that serves it
     */
    public RennRequest(String apiResponse, String adId, String placementId) {
        super(apiResponse, adId, placementId);
    }
}
