// Stand-in for the mediation SDK's ad formats (not the SDK).
package com.fyber.ads;

public enum AdFormat {
    renn
}
