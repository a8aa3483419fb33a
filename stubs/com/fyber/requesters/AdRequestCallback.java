// Stand-in for the mediation SDK's request callback (not the SDK).
package com.fyber.requesters;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;

public interface AdRequestCallback {

    void onAdAvailable(Ad ad);

    void onAdNotAvailable(AdFormat adFormat);
}
