package com.google.android.gms.ads

/** Test-only switch of the AdMob stand-in: while set, every ad load ends with no fill. */
object TestAds {
    fun <T> withNoFill(block: () -> T): T {
        MobileAds.noFill = true
        try {
            return block()
        } finally {
            MobileAds.noFill = false
        }
    }
}
