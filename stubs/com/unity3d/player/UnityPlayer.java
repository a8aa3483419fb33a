// Stand-in for the Unity engine's player (not a Unity build): it only logs what the plug-in sends to Unity.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "Unity";

    /** Logs each message as object.method(message), as Unity would receive it. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
