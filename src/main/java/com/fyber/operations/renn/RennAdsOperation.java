/*
 * Fetches a renn ad by filling in the network-specific steps of the AdOperation request loop. The
 * base loop calls startAdRequest for each available request, waits up to five seconds on the
 * returned future, passes a non-null result to buildAd, and reports each status through
 * reportAdState as a RennEventOperation. The Context is read from the weak reference that
 * requestAd stores, so requestAd must set it before the loop reaches startAdRequest.
 */
package com.fyber.operations.renn;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fyber.ads.Ad;
import com.fyber.ads.internal.AdRequest;
import com.fyber.ads.internal.AdStatus;
import com.fyber.ads.renns.internal.RennRequest;
import com.fyber.ads.renns.mediation.rennWrapper;
import com.fyber.ads.renns.rennAd;
import com.fyber.ads.renns.rennSize;
import com.fyber.mediation.MediationHelper;
import com.fyber.mediation.MediationIds;
import com.fyber.operations.AdOperation;
import com.fyber.utils.FyberLogger;

import java.util.List;
import java.util.concurrent.Future;

public final class RennAdsOperation extends AdOperation {

    /**
     * Requested sizes, passed unchanged to every fetchRennAd call made by this operation.
     */
    private final List<rennSize> sizes;

    @Override
    protected final Ad buildAd(Object response, AdRequest adRequest) {
        // These casts assume the mediation future yields a rennWrapper and that each request is a
        // RennRequest; any other type throws ClassCastException out of fetchAd.
        rennWrapper wrapper = (rennWrapper) response;
        RennRequest rennRequest = (RennRequest) adRequest;

        return new rennAd.Builder(rennRequest, wrapper).build();
    }

    @Override
    protected final Future startAdRequest(AdRequest adRequest) {
        Future wrapperFuture = null;

        RennRequest rennRequest = (RennRequest) adRequest;

        Context context = (Context) contextRef.get();

        // If the Context has been collected, null is returned, and the base loop then reports
        // NO_FILL for this request and goes on to the next one.
        if (context != null) {
            wrapperFuture = MediationHelper.INSTANCE.fetchRennAd(context, rennRequest, sizes);
        } else {
            FyberLogger.d("rennAdsProcessorOperation",
                "There was no context. Not proceeding with the request...");
        }

        return wrapperFuture;
    }

    /**
     * Default constructor
     *
     * @param adRequests {@link List} of ad requests
     * @param sizes      {@link List} of requested sizes
     */
    protected RennAdsOperation(List<RennRequest> adRequests, List<rennSize> sizes) {
        super(adRequests);
        this.sizes = sizes;
    }

    @Override
    protected final String getLogTag() {
        return "rennAdsProcessorOperation";
    }

    @Override
    protected final void reportAdState(AdRequest adRequest, AdStatus status, String reason) {
        // A new event operation is built and executed for each reported status.
        new RennEventOperation.Builder(status).withReason(reason).buildFor(adRequest).execute();
    }

    @NonNull
    @Override
    protected final int getNetworkId() {
        return MediationIds.RENN;
    }

    public static final class Builder {

        private List<rennSize> sizes;

        private List<RennRequest> adRequests;

        public Builder(List<RennRequest> adRequests, List<rennSize> sizes) {
            this.adRequests = adRequests;
            this.sizes = sizes;
        }

        /**
         * Method responsible for building a new {@link RennAdsOperation}
         *
         * @return a new {@link RennAdsOperation} instance
         */
        public final RennAdsOperation build() {
            return new RennAdsOperation(adRequests, sizes);
        }
    }
}
