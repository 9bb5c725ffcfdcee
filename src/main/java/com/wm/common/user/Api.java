package com.wm.common.user;

/** Where the user service lives. */
public final class Api {
    private static String baseUrl;

    private Api() {
    }

    public static void wrapApi(String url) {
        baseUrl = url;
    }
}
