// Stand-in for the mediation SDK's ad request (not the SDK): one ad of a placement, served by a provider.
package com.fyber.ads.internal;

public abstract class AdRequest<V extends AdRequest<V>> {

    private final String providerName;
    private final String adId;
    private final String placementId;

    protected AdRequest(String providerName, String adId, String placementId) {
        this.providerName = providerName;
        this.adId = adId;
        this.placementId = placementId;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public String toString() {
        return "provider=" + providerName + " ad=" + adId + " placement=" + placementId;
    }
}
