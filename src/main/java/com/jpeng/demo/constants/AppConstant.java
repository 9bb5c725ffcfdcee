package com.jpeng.demo.constants;

public final class AppConstant {
    /** Pages shipped in assets/, shown by WebActivity. */
    public static final String TERM_OF_USE = "file:///android_asset/terms_of_use.html";
    public static final String PRIVACY_POLICY = "file:///android_asset/privacy_policy.html";

    private AppConstant() {
    }
}
