// Stand-in for the mediation SDK's ad (not the SDK).
package com.fyber.ads;

public abstract class Ad {
}
