package com.fyber.operations.renn;

import android.support.annotation.NonNull;

import com.fyber.ads.internal.AdStatus;
import com.fyber.operations.NetworkOperation;

public final class RennEventOperation extends NetworkOperation {

    /**
     * Builder for Renn events
     */
    public static final class Builder
            extends NetworkOperation.Builder {

        /**
         * Default constructor
         *
         * @param status event's {@link AdStatus}
         */
        public Builder(AdStatus status) {
            super(status);
        }

        @NonNull
        @Override
        protected final String getEventId() {
            // Renn events use the fixed event ID "0".
            return "0";
        }

        @Override
        protected final String getTrackingName() {
            return "renn_tracking";
        }

        @NonNull
        @Override
        protected final String getNetworkName() {
            // Must match the network name used by RennRequestOperation.Builder so events and
            // requests are attributed to the same network.
            return "renn";
        }

        @Override
        protected final NetworkOperation createOperation() {
            return new RennEventOperation(this);
        }
    }

    /**
     * Main constructor for {@link RennEventOperation}
     *
     * @param builder {@link Builder} instance used to create {@link RennEventOperation}
     */
    protected RennEventOperation(Builder builder) {
        super(builder);
    }

    @Override
    protected final String getOperationName() {
        return "rennEventNetworkOperation";
    }
}
