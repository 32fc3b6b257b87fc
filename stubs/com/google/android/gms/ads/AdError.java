/*
 * Stand-in for AdMob (com.google.android.gms.ads), which no reachable registry serves. Plain:
 * no network, no real ads; it answers on the main looper as a loaded ad would.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
