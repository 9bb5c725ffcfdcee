/*
 * Stand-in for Google Play services' location API (no machine here has Play services): the
 * priority constants that the app passes.
 */
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private Priority() {
    }
}
