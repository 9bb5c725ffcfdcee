/*
 * Callbacks reporting an ad's stages: will show, shown, failed, dismissed, finished.
 */
package com.velrania.lib.ad.interf;

public interface IAdShowListener {
    void onAdDismissed();
    void onAdFailed(int code, String msg);
    void onAdWillShow();
    void onAdShowed();
    void onAdFinish(int status);
}
