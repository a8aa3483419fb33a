// Stand-in for the mediation SDK's network ids (not the SDK).
package com.fyber.mediation;

public final class MediationIds {

    public static final int RENN = 1;
}
