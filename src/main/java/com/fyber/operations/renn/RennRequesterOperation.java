package com.fyber.operations.renn;

import android.support.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.ads.internal.AdRequest;
import com.fyber.ads.renns.internal.RennRequest;
import com.fyber.operations.NetworkRequestOperation;
import com.fyber.utils.RequestSession;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class RennRequesterOperation extends NetworkRequestOperation {

    @Override
    @NonNull
    protected final AdRequest createRequest(String apiResponse, String adId) {
        // Every request created here is tied to the placement ID this operation was built with.
        return new RennRequest(apiResponse, adId, placementId);
    }

    @Override
    protected final Object onRequestError(IOException e) {
        // An IO failure yields null rather than an exception, so callers of fetchRennAds must
        // handle a null result.
        return null;
    }

    private RennRequesterOperation(RequestSession session, String placementId) {
        super(session, placementId);
    }

    @Override
    protected final String getOperationName() {
        return "rennRequesterNetworkOperation";
    }

    /**
     * Main method responsible for fetching a new {@link RennRequest}
     *
     * @param session     {@link RequestSession} used for the request
     * @param placementID Fyber placement ID for fetching {@link RennRequest}
     * @return {@link Future} with a {@link List} of {@link RennRequest} objects or empty
     */
    public static Future<List<RennRequest>> fetchRennAds(RequestSession session, String placementID) {
        // The constructor is private, so this is the only way to start one; it always runs on the
        // shared Fyber executor.
        return Fyber.getConfigs().submit((Callable) new RennRequesterOperation(session, placementID));
    }
}
