package com.wm.common.privacy;

/** Starts the third-party SDKs once the privacy policy allows it; fromType says who asked. */
public interface SdkInitListener {
    void initThirdSdk(int fromType);
}
