// Stand-in for the mediation SDK's renn tracker (not the SDK): it logs each event.
package com.fyber.ads.renns.internal;

import com.fyber.ads.internal.AdEvent;
import com.fyber.utils.FyberLogger;

public final class RennTracker {

    public static final String TAG = "RennTracker";

    public static void track(AdEvent event) {
        FyberLogger.d(TAG, event.toString());
    }
}
