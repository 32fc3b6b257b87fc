/*
 * Stand-in for AdMob (com.google.android.gms.ads), which no reachable registry serves. Plain:
 * no network, no real ads; it answers on the main looper as a loaded ad would.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();

    private AdSize() {
    }
}
