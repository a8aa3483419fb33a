// Stand-in for the mediation SDK's wrapper of a provider's renn ad (not the SDK).
package com.fyber.ads.renns.mediation;

public class rennWrapper {
}
