package com.velrania.lib.track;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/** Attribution tracking: reports completed purchases. */
public final class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    /** Records one purchase of quantity items of productId at price, in currency. */
    public void purchaseEvent(Context context, String productId, String currency, int quantity, double price) {
        Log.i("TrackManager", String.format(Locale.US, "purchase %s x%d %.2f %s", productId, quantity, price, currency));
    }
}
