// Stand-in for the mediation SDK's ad event (not the SDK): the outcome of a placement's request.
package com.fyber.ads.internal;

public final class AdEvent {

    private final String network;
    private final String placementId;
    private final AdStatus status;

    public AdEvent(String network, String placementId, AdStatus status) {
        this.network = network;
        this.placementId = placementId;
        this.status = status;
    }

    @Override
    public String toString() {
        return "network=" + network + " placement=" + placementId + " status=" + status;
    }
}
