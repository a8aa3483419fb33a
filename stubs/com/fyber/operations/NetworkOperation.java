// Stand-in for the mediation SDK's event operation (not the SDK and no tracking server): execute
// reports the event through FyberLogger.
package com.fyber.operations;

import com.fyber.ads.internal.AdRequest;
import com.fyber.ads.internal.AdStatus;
import com.fyber.utils.FyberLogger;

public abstract class NetworkOperation {

    private final String event;

    protected NetworkOperation(Builder builder) {
        event = "network=" + builder.getNetworkName() + " tracking=" + builder.getTrackingName()
                + " event=" + builder.getEventId() + " status=" + builder.status
                + " reason=" + builder.reason + " " + builder.subject;
    }

    protected abstract String getOperationName();

    public void execute() {
        FyberLogger.d(getOperationName(), event);
    }

    public abstract static class Builder {

        private final AdStatus status;
        private String reason;
        private String subject;

        protected Builder(AdStatus status) {
            this.status = status;
        }

        public Builder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public NetworkOperation buildFor(AdRequest adRequest) {
            subject = adRequest.toString();
            return createOperation();
        }

        public NetworkOperation buildForPlacement(String placementId) {
            subject = "placement=" + placementId;
            return createOperation();
        }

        protected abstract String getEventId();

        protected abstract String getTrackingName();

        protected abstract String getNetworkName();

        protected abstract NetworkOperation createOperation();
    }
}
