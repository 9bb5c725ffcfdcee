/*
 * Holds one session's user id, access token, expiry text and the isR flag, which saveLoginInfo
 * stores under keys of matching names.
 */
package com.wm.common.user.bean;

/** A signed-in session. */
public class LoginBean {
    private String userId;
    private String accessToken;
    private String timeExpire;
    /**
     * A primitive, so it is false until set; it is stored as a boolean under the key isR.
     */
    private boolean isR;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTimeExpire() {
        return timeExpire;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public boolean isR() {
        return isR;
    }

    public void setR(boolean r) {
        isR = r;
    }
}
