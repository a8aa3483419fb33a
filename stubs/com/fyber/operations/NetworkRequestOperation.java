// Stand-in for the mediation SDK's ad server request (not the SDK): it asks the ad server, through
// the RequestSession, for the placement's ads and makes one request per ad.
package com.fyber.operations;

import com.fyber.ads.internal.AdRequest;
import com.fyber.utils.FyberLogger;
import com.fyber.utils.RequestSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class NetworkRequestOperation implements Callable<Object> {

    protected final RequestSession session;
    protected final String placementId;

    protected NetworkRequestOperation(RequestSession session, String placementId) {
        this.session = session;
        this.placementId = placementId;
    }

    @Override
    public Object call() {
        List<AdRequest> requests = new ArrayList<AdRequest>();
        try {
            for (String line : session.fetchAds(placementId).split("\n")) {
                String[] ad = line.trim().split("\\s+");
                if (ad.length == 2) {
                    requests.add(createRequest(ad[1], ad[0]));
                }
            }
        } catch (IOException e) {
            FyberLogger.d(getOperationName(), "Ad server request failed - " + e.getMessage());
            return onRequestError(e);
        }
        return requests;
    }

    protected abstract AdRequest createRequest(String apiResponse, String adId);

    protected abstract Object onRequestError(IOException e);

    protected abstract String getOperationName();
}
