package com.wm.common.privacy;

/** A privacy check listener that starts the third-party SDKs once the policy is agreed. */
public abstract class AbstractPrivacyCheckListener implements PrivacyCheckListener {
    public abstract void initThirdsSdk();

    /** Whether analytics start with the other SDKs. */
    public abstract boolean isInitAnalysis();

    @Override
    public void onPrivacyAgree(int fromType) {
        initThirdsSdk();
    }
}
