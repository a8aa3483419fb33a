// Stand-in for the mediation SDK's ad states (not the SDK).
package com.fyber.ads.internal;

public enum AdStatus {
    REQUEST,
    FILL,
    NO_FILL,
    TIMEOUT,
    ERROR,
    NOT_INTEGRATED
}
