// Stand-in for the mediation SDK's placement request (not the SDK): it gets the placement's ad
// requests from the ad server, has them processed, and tells the callback whether an ad came.
package com.fyber.operations;

import android.content.Context;

import com.fyber.ads.Ad;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.AdStatus;
import com.fyber.ads.renns.internal.RennRequest;
import com.fyber.requesters.AdRequestCallback;
import com.fyber.utils.RequestSession;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class RequestOperation implements Callable<Ad> {

    protected final String placementId;
    protected final RequestSession session;
    protected final WeakReference<Context> contextRef;
    protected final AdRequestCallback callback;
    private final String networkName;

    protected RequestOperation(Builder<?> builder) {
        placementId = builder.placementId;
        session = builder.session;
        contextRef = new WeakReference<Context>(builder.context);
        callback = builder.callback;
        networkName = builder.getNetworkName();
    }

    @Override
    public Ad call() throws Exception {
        List<RennRequest> adRequests = fetchRennRequests(placementId).get();
        Ad ad = null;
        if (adRequests == null || adRequests.isEmpty()) {
            reportAdError(placementId, adRequests == null ? AdStatus.ERROR : AdStatus.NO_FILL, "no_ads");
        } else {
            ad = (Ad) processAdRequests(adRequests).get();
        }
        trackEvent(new AdEvent(networkName, placementId, ad != null ? AdStatus.FILL : AdStatus.NO_FILL));
        if (ad != null) {
            onAdReady(ad);
        } else {
            notifyNoAd();
        }
        return ad;
    }

    protected abstract Future<List<RennRequest>> fetchRennRequests(String placementId);

    protected abstract Future processAdRequests(List adRequests);

    protected abstract void reportAdError(String placementId, AdStatus status, String reason);

    protected abstract void trackEvent(AdEvent event);

    protected abstract void notifyNoAd();

    protected abstract void onAdReady(Ad ad);

    public abstract static class Builder<T> {

        private String placementId;
        private Context context;
        private AdRequestCallback callback;
        private RequestSession session;

        public T withPlacementId(String placementId) {
            this.placementId = placementId;
            return self();
        }

        public T withContext(Context context) {
            this.context = context;
            return self();
        }

        public T withCallback(AdRequestCallback callback) {
            this.callback = callback;
            return self();
        }

        public T withSession(RequestSession session) {
            this.session = session;
            return self();
        }

        protected abstract T self();

        protected abstract String getNetworkName();
    }
}
