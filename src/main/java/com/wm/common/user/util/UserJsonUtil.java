/*
 * Turns server JSON responses into result beans and stores or restores the user's function list as
 * a JSON array string. Each parse method first has parseBaseResult fill the common succ,
 * statusCode, msg and time fields, then parses the same string again for the fields under "data".
 * Parse errors are caught and printed rather than thrown, so a caller always gets a bean, possibly
 * only partly filled. getFunctions pulls the functions array out of a response as text,
 * createFunctions writes beans into that array shape, and parseFunctions reads the string from
 * UserInfoManager back into beans.
 */
package com.wm.common.user.util;

import com.wm.common.user.UserInfoManager;
import com.wm.common.user.bean.BaseBean;
import com.wm.common.user.bean.CodeBean;
import com.wm.common.user.bean.FindAccountBean;
import com.wm.common.user.bean.FunctionBean;
import com.wm.common.user.bean.LoginBean;
import com.wm.common.user.bean.ReduceNumBean;
import com.wm.common.user.bean.RegisterBean;
import com.wm.common.user.bean.ResetPwdBean;
import com.wm.common.user.bean.UnregisterBean;
import com.wm.common.user.bean.VerifyPhoneBean;
import com.wm.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户json 工具类
 *
 */
public final class UserJsonUtil {
    private static final String TAG = "UserJsonUtil";

    private UserJsonUtil() {
    }

    public static FindAccountBean parseFindAccountResult(String json) {
        FindAccountBean findAccountBean = new FindAccountBean();
        // The base fields are set before the data block is read, so a response without "data"
        // still yields its status and message.
        parseBaseResult(json, findAccountBean);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            // expirationTime is read as an int, unlike the string expiry in the login data, so a
            // non-numeric value ends parsing before payAccount.
            int timeExpire = data.getInt("expirationTime");
            findAccountBean.setExpirationTime(timeExpire);
            String payAccount = data.getString("payAccount");
            findAccountBean.setPayAccount(payAccount);
            String lastLoginPlatform = data.getString("loginPlatform");
            findAccountBean.setLoginPlatform(lastLoginPlatform);
            findAccountBean.setUserId(data.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return findAccountBean;
    }

    public static LoginBean parseLoginResult(String json) {
        LoginBean loginBean = new LoginBean();
        parseBaseResult(json, loginBean);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            String timeExpire = data.getString("timeExpire");
            loginBean.setTimeExpire(timeExpire);
            // org.json getBoolean also accepts the strings "true" and "false", while other values
            // throw and end parsing here.
            boolean isR = data.getBoolean("isR");
            loginBean.setR(isR);
            String accessToken = data.getString("accessToken");
            loginBean.setAccessToken(accessToken);
            String userId = data.getString("userId");
            loginBean.setUserId(userId);
            String timeStart = data.getString("timeStart");
            loginBean.setTimeStart(timeStart);
            boolean isSync = data.getBoolean("isSync");
            loginBean.setSync(isSync);
            // Only isNewUser, vipType and mobile are optional; any other missing key, such as
            // createDate, ends parsing there and also skips vipType and mobile that follow it.
            if (data.has("isNewUser")) {
                String isNewUser = data.getString("isNewUser");
                loginBean.setIsNewUser(isNewUser);
            }
            String createDate = data.getString("createDate");
            loginBean.setCreateDate(createDate);
            if (data.has("vipType")) {
                String vipType = data.getString("vipType");
                loginBean.setVipType(vipType);
            }

            if (data.has("mobile")) {
                String mobile = data.getString("mobile");
                loginBean.setMobile(mobile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginBean;
    }

    /**
     * Code, phone check, password reset, unregister and point-reduction results carry only the
     * base fields.
     */
    public static CodeBean parseCodeResult(String json) {
        CodeBean codeBean = new CodeBean();
        parseBaseResult(json, codeBean);
        return codeBean;
    }

    public static VerifyPhoneBean parseVerifyPhoneResult(String json) {
        VerifyPhoneBean verifyPhoneBean = new VerifyPhoneBean();
        parseBaseResult(json, verifyPhoneBean);
        return verifyPhoneBean;
    }

    public static ResetPwdBean parseResetPwdResult(String json) {
        ResetPwdBean resetPwdBean = new ResetPwdBean();
        parseBaseResult(json, resetPwdBean);
        return resetPwdBean;
    }

    public static RegisterBean parseRegisterResult(String json) {
        RegisterBean registerBean = new RegisterBean();
        parseBaseResult(json, registerBean);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            String timeExpire = data.getString("timeExpire");
            registerBean.setTimeExpire(timeExpire);
            boolean isR = data.getBoolean("isR");
            registerBean.setR(isR);
            String accessToken = data.getString("accessToken");
            registerBean.setAccessToken(accessToken);
            String userId = data.getString("userId");
            registerBean.setUserId(userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return registerBean;
    }

    public static UnregisterBean parseUnregisterResult(String json) {
        UnregisterBean unregisterBean = new UnregisterBean();
        parseBaseResult(json, unregisterBean);
        return unregisterBean;
    }

    public static ReduceNumBean parseReduceNumResult(String json) {
        ReduceNumBean reduceNumBean = new ReduceNumBean();
        parseBaseResult(json, reduceNumBean);
        return reduceNumBean;
    }

    /**
     * 解析基本返回结果，
     *
     * @param json     json字符串
     * @param baseBean json解析对应的javabean
     */
    private static void parseBaseResult(String json, BaseBean baseBean) {
        // A null bean is skipped without parsing. The four keys are read in a fixed order, so a
        // missing statusCode leaves succ set but msg and time unset.
        if (baseBean != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                boolean isSucceed = jsonObject.getBoolean("succ");
                baseBean.setSucc(isSucceed);
                int statusCode = jsonObject.getInt("statusCode");
                baseBean.setStatusCode(statusCode);
                String msg = jsonObject.getString("msg");
                baseBean.setMsg(msg);
                long time = jsonObject.getLong("time");
                baseBean.setTime(time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static List<FunctionBean> parseFunctions() {
        // Reads the string returned by UserInfoManager.getFunctions. An empty or invalid string is
        // caught and yields an empty list, and a bad element part-way through keeps only the
        // elements before it.
        String json = UserInfoManager.getFunctions();
        List<FunctionBean> childBeanList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectYear = jsonArray.getJSONObject(i);
                FunctionBean functionBean = new FunctionBean();
                String functionId = jsonObjectYear.getString("functionId");
                functionBean.setFunctionId(functionId);
                String purchasingType = jsonObjectYear.getString("purchasingType");
                functionBean.setPurchasingType(purchasingType);
                String timeStart = jsonObjectYear.getString("timeStart");
                functionBean.setTimeStart(timeStart);
                String timeExpire = jsonObjectYear.getString("timeExpire");
                functionBean.setTimeExpire(timeExpire);
                int useNumber = jsonObjectYear.getInt("useNumber");
                functionBean.setUseNumber(useNumber);
                childBeanList.add(functionBean);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "json parse error-" + e.getMessage());
            e.printStackTrace();
        }
        return childBeanList;
    }

    /**
     * 从请求返回结果过滤functions的json字符串
     *
     * @param result json 请求的返回
     * @return functions的json字符串
     */
    public static String getFunctions(String result) {
        // Stays empty when the response lacks data or a functions array, since the assignment
        // below is then never reached.
        String functions = "";//如果没有functions的json字符串，返回空
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            // Only the array under data.functions is kept; its toString is compact JSON text ready
            // to be stored.
            JSONArray jsonArray = data.getJSONArray("functions");
            functions = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return functions;
    }

    /**
     * 创建functions的json字符串
     *
     * @param items 功能数据列表
     * @return functions的json字符串
     */
    public static String createFunctions(List<FunctionBean> items) {
        // A null items list throws NullPointerException; an empty one gives "[]".
        JSONArray jsonArray = new JSONArray();
        for (FunctionBean functionBean : items) {
            JSONObject obj = new JSONObject();
            // The keys match those parseFunctions reads, so the output reads back into equal field
            // values. In org.json putting a null value removes the key, so a bean with a null
            // field writes an object that parseFunctions would stop at.
            try {
                obj.put("functionId", functionBean.getFunctionId());
                obj.put("purchasingType", functionBean.getPurchasingType());
                obj.put("timeStart", functionBean.getTimeStart());
                obj.put("timeExpire", functionBean.getTimeExpire());
                obj.put("useNumber", functionBean.getUseNumber());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is added even if a put failed, so the array keeps one entry per bean.
            jsonArray.put(obj);
        }
        return jsonArray.toString();
    }
}
