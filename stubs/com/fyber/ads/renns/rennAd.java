// Stand-in for the mediation SDK's renn ad (not the SDK): the ad a provider filled a request with.
package com.fyber.ads.renns;

import com.fyber.ads.Ad;
import com.fyber.ads.renns.internal.RennRequest;
import com.fyber.ads.renns.mediation.rennWrapper;

public final class rennAd extends Ad {

    private final rennWrapper wrapper;

    private rennAd(rennWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public rennWrapper getWrapper() {
        return wrapper;
    }

    public static final class Builder {

        private final rennWrapper wrapper;

        public Builder(RennRequest request, rennWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public rennAd build() {
            return new rennAd(wrapper);
        }
    }
}
