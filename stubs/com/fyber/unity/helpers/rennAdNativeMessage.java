// Stand-in for the mediation SDK's Unity helper (not the SDK): it sends Unity one renn ad message,
// as JSON with the listener's id and its event or error.
package com.fyber.unity.helpers;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class rennAdNativeMessage {

    private final Map<String, Object> message = new LinkedHashMap<String, Object>();

    public rennAdNativeMessage(String id) {
        message.put("id", id);
    }

    public rennAdNativeMessage withError(String error) {
        message.put("error", error);
        return this;
    }

    public rennAdNativeMessage withEvent(int event) {
        message.put("event", event);
        return this;
    }

    public void send() {
        UnityPlayer.UnitySendMessage("FyberGameObject", "OnNativeMessage", new JSONObject(message).toString());
    }
}
