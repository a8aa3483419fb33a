// Stand-in for the mediation SDK's logger (not the SDK).
package com.fyber.utils;

import android.util.Log;

public final class FyberLogger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
