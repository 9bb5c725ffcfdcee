/*
 * Writes the user's session fields, open id, phone and last login way under fixed keys through
 * SPUtil. clearLoginInfo overwrites the same session keys and always leaves the user signed out.
 */
package com.wm.common.user;

import com.wm.common.user.bean.LoginBean;
import com.wm.common.util.SPUtil;

/** The signed-in user, kept in SPUtil's current store. */
public final class UserInfoManager {
    private UserInfoManager() {
    }

    /** Stores the session; with isLogin the user also counts as signed in. */
    public static void saveLoginInfo(LoginBean loginBean, boolean isLogin) {
        // loginBean must not be null. Each put commits on its own, so the keys are written one
        // after another, not as one unit.
        SPUtil.putString("userId", loginBean.getUserId());
        SPUtil.putString("accessToken", loginBean.getAccessToken());
        SPUtil.putString("timeExpire", loginBean.getTimeExpire());
        SPUtil.putBoolean("isR", loginBean.isR());
        // With isLogin false, the stored flag stays as it was; it is not cleared.
        if (isLogin) {
            setIsLogin(true);
        }
    }

    public static void clearLoginInfo() {
        // In SharedPreferences a null string removes the key, so later reads get their default.
        SPUtil.putString("userId", null);
        SPUtil.putString("accessToken", null);
        SPUtil.putString("timeExpire", null);
        SPUtil.putBoolean("isR", false);
        setIsLogin(false);
    }

    public static void setIsLogin(boolean isLogin) {
        SPUtil.putBoolean("isLogin", isLogin);
    }

    public static void setOpenId(String openId) {
        SPUtil.putString("openId", openId);
    }

    public static void setLastLoginWay(int loginWay) {
        SPUtil.putInt("lastLoginWay", loginWay);
    }

    public static void setPhone(String phone) {
        SPUtil.putString("mobile", phone);
    }
}
