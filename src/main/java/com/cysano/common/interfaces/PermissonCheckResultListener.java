package com.cysano.common.interfaces;

/** Told whether a permission was granted, with the request code it was asked under. */
public interface PermissonCheckResultListener {
    void checkResult(boolean granted, int requestCode);
}
