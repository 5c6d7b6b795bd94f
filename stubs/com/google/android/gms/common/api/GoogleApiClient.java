/* Stand-in for Google Play services' API client, which no registry serves here (see README). */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The signed-in player's connection; it keeps the submitted best scores and unlocked achievements in memory. */
public class GoogleApiClient {
    private boolean connected;
    public final Map<String, Long> scores = new HashMap<>();
    public final Set<String> achievements = new LinkedHashSet<>();

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
