package com.lz.ad.log.tree;

import android.util.Log;

import com.lz.ad.log.ZLog;

/** The tree for release builds: warnings and errors only, to logcat. */
public class ReleaseTree extends ZLog.Tree {
    @Override
    protected boolean isLoggable(int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag, t == null ? message : message + '\n' + Log.getStackTraceString(t));
    }
}
