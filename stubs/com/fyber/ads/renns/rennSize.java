// Stand-in for the mediation SDK's renn ad size (not the SDK).
package com.fyber.ads.renns;

public final class rennSize {

    private final int width;
    private final int height;

    public rennSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
