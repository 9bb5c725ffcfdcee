package com.jpeng.demo.constants;

/** The keys of the A/B tests the app runs; the splash registers each. This version runs none. */
public enum AbTestKey {
    ;

    public final String uniqueKey;

    AbTestKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
