/*
 * Stand-in for Google Play services' location API (no machine here has Play services): the
 * settings of a location subscription.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    private final int priority;
    private final long minUpdateIntervalMillis;
    private final int maxUpdates;

    private LocationRequest(Builder builder) {
        priority = builder.priority;
        minUpdateIntervalMillis = builder.minUpdateIntervalMillis;
        maxUpdates = builder.maxUpdates;
    }

    public int getPriority() {
        return priority;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public int getMaxUpdates() {
        return maxUpdates;
    }

    public static final class Builder {
        private final int priority;
        private long minUpdateIntervalMillis;
        private int maxUpdates = Integer.MAX_VALUE;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setMaxUpdates(int maxUpdates) {
            this.maxUpdates = maxUpdates;
            return this;
        }

        /** Accepted for the caller's sake; the platform providers never hold a fix back. */
        public Builder setWaitForAccurateLocation(boolean wait) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
