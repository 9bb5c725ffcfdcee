package com.hy.abtest.interf;

import android.app.Activity;

import java.util.List;

/** A source of A/B test values. */
public interface IAbTest {
    /** Starts fetching the values of the given keys. */
    void init(Activity activity, List<String> keys);

    /** The value of key, or defaultValue while none is known. */
    String getAbConfig(String key, String defaultValue);
}
