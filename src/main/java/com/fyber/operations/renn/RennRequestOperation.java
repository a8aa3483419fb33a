/*
 * Supplies the renn steps of a RequestOperation: fetching the placement's requests through
 * RennRequesterOperation, turning them into an ad with RennAdsOperation, and reporting errors,
 * tracked events and the outcome to the callback. The sizes set on the Builder are copied in the
 * constructor and forwarded to each RennAdsOperation.
 */
package com.fyber.operations.renn;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.AdStatus;
import com.fyber.ads.renns.internal.RennRequest;
import com.fyber.ads.renns.internal.RennTracker;
import com.fyber.ads.renns.rennSize;
import com.fyber.operations.RequestOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class RennRequestOperation
        extends RequestOperation {

    private List<rennSize> sizes;

    @Override
    protected final Future<List<RennRequest>> fetchRennRequests(String placementId) {
        return RennRequesterOperation.fetchRennAds(session, placementId);
    }

    @Override
    protected final Future processAdRequests(List adRequests) {
        // The inherited contextRef is handed to requestAd, which stores it and submits the
        // operation to the Fyber executor; sizes stay null if setSizes was never called.
        return new RennAdsOperation.Builder(adRequests, sizes).build().requestAd(contextRef);
    }

    @Override
    protected final void reportAdError(String placementId, AdStatus status, String reason) {
        // Only the placement id is known here, so the event is built for the placement rather than
        // for an ad request.
        new RennEventOperation.Builder(status).withReason(reason)
                .buildForPlacement(placementId).execute();
    }

    @Override
    protected final void trackEvent(AdEvent event) {
        RennTracker.track(event);
    }

    @Override
    protected final void notifyNoAd() {
        callback.onAdNotAvailable(AdFormat.renn);
    }

    @Override
    protected final void onAdReady(Ad ad) {
        callback.onAdAvailable(ad);
    }

    /**
     * {@link RequestOperation.Builder} class extension
     */
    public static final class Builder
            extends RequestOperation.Builder {

        private List<rennSize> sizes;

        public final Builder setSizes(ArrayList<rennSize> sizes) {
            this.sizes = sizes;
            return this;
        }

        @Override
        protected final Object self() {
            return this;
        }

        @Override
        protected final String getNetworkName() {
            return "renn";
        }
    }

    public RennRequestOperation(RennRequestOperation.Builder builder) {
        super(builder);
        sizes = builder.sizes;
    }
}
