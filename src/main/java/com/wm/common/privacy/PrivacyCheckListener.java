package com.wm.common.privacy;

/** Told when the privacy check finds the policy agreed. */
public interface PrivacyCheckListener {
    void onPrivacyAgree(int fromType);
}
