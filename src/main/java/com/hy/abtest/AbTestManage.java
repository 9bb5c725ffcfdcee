/*
 * Holds one process-wide A/B test facade, created eagerly, whose init forwards to a FirebaseAbTest
 * instance made with it; callers reach it only through getInstance.
 */
package com.hy.abtest;

import android.app.Activity;

import com.hy.abtest.firebase.FirebaseAbTest;
import com.hy.abtest.interf.IAbTest;

import java.util.List;

/** The app's A/B test, served by Firebase Remote Config. */
public final class AbTestManage {
    private static final AbTestManage INSTANCE = new AbTestManage();
    private final IAbTest abTest = new FirebaseAbTest();

    private AbTestManage() {
    }

    public static AbTestManage getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, List<String> keys) {
        abTest.init(activity, keys);
    }
}
