// Stand-in for the mediation SDK's session with its ad server (not the SDK and no server): the
// server's answers, one per placement, are handed in by its caller. An answer lists the
// placement's ads, one "adId provider" pair a line.
package com.fyber.utils;

import java.io.IOException;
import java.util.Map;

public final class RequestSession {

    private final Map<String, String> answers;

    public RequestSession(Map<String, String> answers) {
        this.answers = answers;
    }

    public String fetchAds(String placementId) throws IOException {
        String answer = answers.get(placementId);
        if (answer == null) {
            throw new IOException("the ad server gave no answer for placement " + placementId);
        }
        return answer;
    }
}
