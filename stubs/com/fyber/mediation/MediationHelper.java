// Stand-in for the mediation SDK's helper (not the SDK and no ad network): the providers that the
// app integrates for renn are handed in by its caller, each as what it answers to a request: a
// wrapper for a fill, null for none, or an exception; it may also be slow.
package com.fyber.mediation;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.ads.renns.internal.RennRequest;
import com.fyber.ads.renns.mediation.rennWrapper;
import com.fyber.ads.renns.rennSize;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public enum MediationHelper {
    INSTANCE;

    private volatile Map<String, Callable<rennWrapper>> rennProviders = Collections.emptyMap();

    public void setRennProviders(Map<String, Callable<rennWrapper>> rennProviders) {
        this.rennProviders = rennProviders;
    }

    public boolean isProviderAvailable(String providerName, int networkId) {
        return networkId == MediationIds.RENN && rennProviders.containsKey(providerName);
    }

    public Future<rennWrapper> fetchRennAd(Context context, RennRequest request, List<rennSize> sizes) {
        return Fyber.getConfigs().submit(rennProviders.get(request.getProviderName()));
    }
}
