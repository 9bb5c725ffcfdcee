package com.lz.ad.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Logging facade: messages go to every planted {@link Tree}; with none planted, nothing is logged.
 * Messages are format strings ({@link String#format}) filled from the arguments.
 */
public final class ZLog {
    private static final String TAG = "ZLog";
    private static final List<Tree> TREES = new ArrayList<>();

    private ZLog() {
    }

    /** Receives each message at or above the priority it accepts. */
    public abstract static class Tree {
        protected boolean isLoggable(int priority) {
            return true;
        }

        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    public static synchronized void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void v(String format, Object... args) {
        log(Log.VERBOSE, null, format, args);
    }

    public static void d(String format, Object... args) {
        log(Log.DEBUG, null, format, args);
    }

    public static void w(Throwable t, String format, Object... args) {
        log(Log.WARN, t, format, args);
    }

    public static void e(Throwable t, String format, Object... args) {
        log(Log.ERROR, t, format, args);
    }

    public static void e(String format, Object... args) {
        log(Log.ERROR, null, format, args);
    }

    private static synchronized void log(int priority, Throwable t, String format, Object[] args) {
        String message = null;
        for (Tree tree : TREES) {
            if (!tree.isLoggable(priority)) {
                continue;
            }
            if (message == null) {
                message = args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
            }
            tree.log(priority, TAG, message, t);
        }
    }
}
