/*
 * Caps how often each ad slot may be requested, shown and clicked, using a daily count budget and
 * a minimum gap in seconds between events, and stores that state through SPUtil so it survives
 * restarts. The state lives in nine JSONObjects keyed by "platform-type" strings: for each of
 * request, show and click, one map holds the configured daily total, one the remaining count and
 * one the last event time in milliseconds. init() has to run first: on the first call of a new day
 * it starts fresh maps, otherwise it loads the stored ones, and then initData() merges them with
 * the AdBean list from CommonConfig and writes all nine back. Callers ask isCanRequest, isCanShow
 * or isCanClick before acting, then call the matching minus and setLast methods to use up a count
 * and record the time. Clearing the enable flag makes the isCan methods return true and the minus
 * and setLast methods do nothing.
 */
package com.wm.common.ad;

import android.text.TextUtils;

import com.wm.common.CommonConfig;
import com.wm.common.bean.AdBean;
import com.wm.common.util.LogUtil;
import com.wm.common.util.SPUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求、展示、点击限制
 */
public final class AdLimitManager {

    private static final String TAG = "AdLimitManager";

    /**
     * Each key below names a stored JSON string whose object maps a "platform-type" key to a
     * number: a configured total, a remaining count, or a last event time in milliseconds where 0
     * means no event yet.
     */
    private static final String AD_LIMIT_NUM_REQUEST = "ad_limit_num_request";//广告每天请求次数预期次数
    private static final String AD_LIMIT_SURPLUS_NUM_REQUEST = "ad_limit_surplus_num_request";//广告每天请求次数剩余次数
    private static final String AD_LIMIT_FREQUENCY_REQUEST = "ad_limit_frequency_request";//广告请求时间间隔，上次请求时间

    private static final String AD_LIMIT_NUM_SHOW = "ad_limit_num_show";//广告每天展示次数预期次数
    private static final String AD_LIMIT_SURPLUS_NUM_SHOW = "ad_limit_surplus_num_show";//广告每天展示次数剩余次数
    private static final String AD_LIMIT_FREQUENCY_SHOW = "ad_limit_frequency_show";//广告展示间隔，上次展示时间

    private static final String AD_LIMIT_NUM_CLICK = "ad_limit_num_click";//广告每天点击次数预期次数
    private static final String AD_LIMIT_SURPLUS_NUM_CLICK = "ad_limit_surplus_num_click";//广告每天点击次数剩余次数
    private static final String AD_LIMIT_FREQUENCY_CLICK = "ad_limit_frequency_click";//广告点击间隔，上次点击时间

    /**
     * The stored value is the local midnight of the day the maps were last reset, not the moment
     * init() ran, so a later init() on the same day compares equal and loads the saved maps.
     */
    private static final String AD_LIMIT_LAST_INIT_TIME = "ad_limit_last_init_time";//每日第一次初始化

    /**
     * None of these maps is assigned until init() reaches createJsonObj or getLocalData, so init()
     * must run before any query or update method is called.
     */
    private JSONObject adLimitNumRequestJson;//广告每天请求次数预期次数
    private JSONObject adLimitSurplusNumRequestJson;//广告每天请求次数剩余次数
    private JSONObject adLimitFrequencyRequestJson;//广告请求时间间隔，上次请求时间

    private JSONObject adLimitNumShowJson;//广告每天展示次数预期次数
    private JSONObject adLimitSurplusNumShowJson;//广告每天展示次数剩余次数
    private JSONObject adLimitFrequencyShowJson;//广告展示间隔，上次展示时间

    private JSONObject adLimitNumClickJson;//广告每天点击次数预期次数
    private JSONObject adLimitSurplusNumClickJson;//广告每天点击次数剩余次数
    private JSONObject adLimitFrequencyClickJson;//广告点击间隔，上次点击时间

    /**
     * The JVM builds the holder class, and with it the single instance, once, on the first call.
     */
    public static AdLimitManager getInstance() {
        return AdLimitManagerHolder.INSTANCE;
    }

    /**
     * When false, init() returns early, the isCan and has methods return true, the getters return
     * 0, and the minus and setLast methods leave state unchanged.
     */
    public boolean enable = true;//总开关

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private AdLimitManager() {
    }

    public void init() {
        // Nothing is loaded or reset until the privacy flag has been stored as true, so the maps
        // keep whatever they held before (null on a fresh start).
        if (!SPUtil.getBoolean("isPrivacyPolicyAgree", false)) {
            return;
        }
        if (!enable) {
            return;
        }
        long lastInitTime = SPUtil.getLong(AD_LIMIT_LAST_INIT_TIME, 0L);//上一次初始化时间
        //取当天初始化时间（0点）
        Calendar instance = Calendar.getInstance();
        // Setting hour, minute, second and millisecond to zero moves the Calendar to local
        // midnight of the current day.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long todayStartTime = instance.getTimeInMillis();
        // Example: if the stored value is yesterday's midnight, it is smaller than todayStartTime,
        // so every count starts again. An empty stored request-total string also forces a fresh
        // start.
        if (lastInitTime < todayStartTime || TextUtils.isEmpty(SPUtil.getString(AD_LIMIT_NUM_REQUEST))) {//新的一天，或者没有缓存
            createJsonObj();
            // Midnight is saved rather than the current time, so the check above is false for the
            // rest of the day.
            SPUtil.putLong(AD_LIMIT_LAST_INIT_TIME, todayStartTime);//保存初始化时间
        } else {
            getLocalData();
        }
        // Both branches merge with the current config, so a config change takes effect within the
        // day without resetting counts already used.
        initData();
    }

    /**
     * Empty maps make initData treat every configured key as new, giving it a full budget and a
     * last time of 0.
     */
    private void createJsonObj() {
        adLimitNumRequestJson = new JSONObject();
        adLimitSurplusNumRequestJson = new JSONObject();
        adLimitFrequencyRequestJson = new JSONObject();
        adLimitNumShowJson = new JSONObject();
        adLimitSurplusNumShowJson = new JSONObject();
        adLimitFrequencyShowJson = new JSONObject();
        adLimitNumClickJson = new JSONObject();
        adLimitSurplusNumClickJson = new JSONObject();
        adLimitFrequencyClickJson = new JSONObject();
    }

    /**
     * A parse failure stops at that field, so that field and every later one keep their previous
     * values.
     */
    private void getLocalData() {
        try {
            String AdLimitNumRequest = SPUtil.getString(AD_LIMIT_NUM_REQUEST);
            adLimitNumRequestJson = new JSONObject(AdLimitNumRequest);
            String AdLimitSurplusNumRequest = SPUtil.getString(AD_LIMIT_SURPLUS_NUM_REQUEST);
            adLimitSurplusNumRequestJson = new JSONObject(AdLimitSurplusNumRequest);
            String AdLimitFrequencyRequest = SPUtil.getString(AD_LIMIT_FREQUENCY_REQUEST);
            adLimitFrequencyRequestJson = new JSONObject(AdLimitFrequencyRequest);
            String AdLimitNumShow = SPUtil.getString(AD_LIMIT_NUM_SHOW);
            adLimitNumShowJson = new JSONObject(AdLimitNumShow);
            String AdLimitSurplusNumShow = SPUtil.getString(AD_LIMIT_SURPLUS_NUM_SHOW);
            adLimitSurplusNumShowJson = new JSONObject(AdLimitSurplusNumShow);
            String AdLimitFrequencyShow = SPUtil.getString(AD_LIMIT_FREQUENCY_SHOW);
            adLimitFrequencyShowJson = new JSONObject(AdLimitFrequencyShow);
            String AdLimitNumClick = SPUtil.getString(AD_LIMIT_NUM_CLICK);
            adLimitNumClickJson = new JSONObject(AdLimitNumClick);
            String AdLimitSurplusNumClick = SPUtil.getString(AD_LIMIT_SURPLUS_NUM_CLICK);
            adLimitSurplusNumClickJson = new JSONObject(AdLimitSurplusNumClick);
            String AdLimitFrequencyClick = SPUtil.getString(AD_LIMIT_FREQUENCY_CLICK);
            adLimitFrequencyClickJson = new JSONObject(AdLimitFrequencyClick);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        List<AdBean> adBeans = CommonConfig.getInstance().getAdBeans();
        if (adBeans != null && adBeans.size() > 0) {
            for (AdBean adBean : adBeans) {
                // Keys are built as platform plus "-" plus type, and callers must pass keys in the
                // same form to match these entries.
                String key = adBean.getPlatform() + "-" + adBean.getType();
                try {
                    // Only the show-total map is checked, so a key present there is assumed to be
                    // present in all nine maps.
                    if (adLimitNumShowJson.has(key)) {//已有数据，进行修改
                        // A configured value of 0 or less keeps the stored total and remaining
                        // count for that kind of event.
                        if (adBean.getRequestNum() > 0) {//配置次数修改后，同步修改剩余次数
                            // The new remaining count keeps the number already used. Example:
                            // total 50 with 40 left (10 used), config changed to 30, gives 30 - 50
                            // + 40 = 20. If more were used than the new total allows, the result
                            // is clamped to 0.
                            int newSurplusNum = Math.max(adBean.getRequestNum() - adLimitNumRequestJson.getInt(key) + adLimitSurplusNumRequestJson.getInt(key), 0);
                            adLimitSurplusNumRequestJson.put(key, newSurplusNum);
                            adLimitNumRequestJson.put(key, adBean.getRequestNum());
                        }
                        if (adBean.getShowNum() > 0) {
                            int newSurplusNum = Math.max(adBean.getShowNum() - adLimitNumShowJson.getInt(key) + adLimitSurplusNumShowJson.getInt(key), 0);
                            adLimitSurplusNumShowJson.put(key, newSurplusNum);
                            adLimitNumShowJson.put(key, adBean.getShowNum());
                        }
                        if (adBean.getClickNum() > 0) {
                            int newSurplusNum = Math.max(adBean.getClickNum() - adLimitNumClickJson.getInt(key) + adLimitSurplusNumClickJson.getInt(key), 0);
                            adLimitSurplusNumClickJson.put(key, newSurplusNum);
                            adLimitNumClickJson.put(key, adBean.getClickNum());
                        }
                    } else {//没有数据，新增
                        // A new key gets the configured value when it is positive, otherwise the
                        // default for that key. Its remaining count starts equal to its total and
                        // its last time starts at 0.
                        adLimitNumRequestJson.put(key, adBean.getRequestNum() > 0 ? adBean.getRequestNum() : getDefaultRequestNumLimit(key));
                        adLimitSurplusNumRequestJson.put(key, adBean.getRequestNum() > 0 ? adBean.getRequestNum() : getDefaultRequestNumLimit(key));
                        adLimitFrequencyRequestJson.put(key, 0L);

                        adLimitNumShowJson.put(key, adBean.getShowNum() > 0 ? adBean.getShowNum() : getDefaultShowNumLimit(key));
                        adLimitSurplusNumShowJson.put(key, adBean.getShowNum() > 0 ? adBean.getShowNum() : getDefaultShowNumLimit(key));
                        adLimitFrequencyShowJson.put(key, 0L);

                        adLimitNumClickJson.put(key, adBean.getClickNum() > 0 ? adBean.getClickNum() : getDefaultClickNumLimit(key));
                        adLimitSurplusNumClickJson.put(key, adBean.getClickNum() > 0 ? adBean.getClickNum() : getDefaultClickNumLimit(key));
                        adLimitFrequencyClickJson.put(key, 0L);
                    }
                } catch (Exception e) {
                    // A failure on one bean is only printed, and the loop goes on with the next
                    // bean.
                    e.printStackTrace();
                }
            }
            //移除本地无效数据
            Iterator<String> iterator = adLimitNumShowJson.keys();
            List<String> oldKeys = new ArrayList<String>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                boolean hasThisKey = false;
                // A linear scan over every bean for each stored key; cost grows with keys times
                // beans.
                for (AdBean adBean : adBeans) {
                    String thisKey = adBean.getPlatform() + "-" + adBean.getType();
                    if (thisKey.equals(key)) {
                        hasThisKey = true;
                        break;
                    }
                }
                if (!hasThisKey) {
                    oldKeys.add(key);
                }
            }
            // A stale key is removed from all nine maps so they stay keyed alike.
            for (String oldKey : oldKeys) {
                adLimitNumRequestJson.remove(oldKey);
                adLimitSurplusNumRequestJson.remove(oldKey);
                adLimitFrequencyRequestJson.remove(oldKey);
                adLimitNumShowJson.remove(oldKey);
                adLimitSurplusNumShowJson.remove(oldKey);
                adLimitFrequencyShowJson.remove(oldKey);
                adLimitNumClickJson.remove(oldKey);
                adLimitSurplusNumClickJson.remove(oldKey);
                adLimitFrequencyClickJson.remove(oldKey);
            }
        }
        // All nine maps are written even when the bean list is null or empty, in which case the
        // loaded or fresh maps are saved unchanged.
        SPUtil.putString(AD_LIMIT_NUM_REQUEST, adLimitNumRequestJson.toString());
        SPUtil.putString(AD_LIMIT_SURPLUS_NUM_REQUEST, adLimitSurplusNumRequestJson.toString());
        SPUtil.putString(AD_LIMIT_FREQUENCY_REQUEST, adLimitFrequencyRequestJson.toString());
        SPUtil.putString(AD_LIMIT_NUM_SHOW, adLimitNumShowJson.toString());
        SPUtil.putString(AD_LIMIT_SURPLUS_NUM_SHOW, adLimitSurplusNumShowJson.toString());
        SPUtil.putString(AD_LIMIT_FREQUENCY_SHOW, adLimitFrequencyShowJson.toString());
        SPUtil.putString(AD_LIMIT_NUM_CLICK, adLimitNumClickJson.toString());
        SPUtil.putString(AD_LIMIT_SURPLUS_NUM_CLICK, adLimitSurplusNumClickJson.toString());
        SPUtil.putString(AD_LIMIT_FREQUENCY_CLICK, adLimitFrequencyClickJson.toString());
        LogUtil.e(TAG, adLimitNumRequestJson.toString());
        LogUtil.e(TAG, adLimitSurplusNumRequestJson.toString());
        LogUtil.e(TAG, adLimitFrequencyRequestJson.toString());
        LogUtil.e(TAG, adLimitNumShowJson.toString());
        LogUtil.e(TAG, adLimitSurplusNumShowJson.toString());
        LogUtil.e(TAG, adLimitFrequencyShowJson.toString());
        LogUtil.e(TAG, adLimitNumClickJson.toString());
        LogUtil.e(TAG, adLimitSurplusNumClickJson.toString());
        LogUtil.e(TAG, adLimitFrequencyClickJson.toString());
    }

    //广告展示频率相关接口
    public long getLastShowTime(String key) {//获取上次展示时间
        // Returns 0 when disabled, and also when the key is missing, because getLong throws
        // JSONException and the catch leaves the initial 0.
        if (!enable) {
            return 0;
        }
        long lastShowTime = 0;
        try {
            lastShowTime = adLimitFrequencyShowJson.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lastShowTime;
    }

    public int getSurplusShowNum(String key) {//获取剩余展示次数
        // A result of 0 can mean disabled, unknown key or budget used up; the caller cannot tell
        // these apart.
        if (!enable) {
            return 0;
        }
        int surplusShowNum = 0;
        try {
            surplusShowNum = adLimitSurplusNumShowJson.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return surplusShowNum;
    }

    public void minusRequestNum(String key) {//减去请求次数
        if (!enable) {
            return;
        }
        // isEnableLimit only returns enable, so this repeats the check above.
        if (!isEnableLimit(key)) {
            return;
        }
        // Decrementing only while the remaining count is above 0 keeps this method from taking the
        // count below 0.
        if (!hasRequestNum(key)) {
            return;
        }
        try {
            int surplusRequestNum = adLimitSurplusNumRequestJson.getInt(key);
            adLimitSurplusNumRequestJson.put(key, surplusRequestNum - 1);
            // Written to storage on every decrement so the count survives a restart within the
            // day.
            SPUtil.putString(AD_LIMIT_SURPLUS_NUM_REQUEST, adLimitSurplusNumRequestJson.toString());
            LogUtil.e(TAG, "adLimitSurplusNumRequestJson:" + adLimitSurplusNumRequestJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards and storage as minusRequestNum, applied to the remaining show count.
     */
    public void minusShowNum(String key) {//减去展示次数
        if (!enable) {
            return;
        }
        if (!isEnableLimit(key)) {
            return;
        }
        if (!hasShowNum(key)) {
            return;
        }
        try {
            int surplusShowNum = adLimitSurplusNumShowJson.getInt(key);
            adLimitSurplusNumShowJson.put(key, surplusShowNum - 1);
            SPUtil.putString(AD_LIMIT_SURPLUS_NUM_SHOW, adLimitSurplusNumShowJson.toString());
            LogUtil.e(TAG, "adLimitSurplusNumShowJson:" + adLimitSurplusNumShowJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCanRequest(String key, AdBean adBean) {//是否可以请求广告
        // The request is allowed only if both the request rule and the show rule pass, so a slot
        // whose show budget or show gap blocks it is not requested either.
        double requestFrequency = adBean.getRequestFrequency();
        double showFrequency = adBean.getShowFrequency();
        return isCanRequest(key, requestFrequency) && isCanShow(key, showFrequency);
    }

    public boolean isCanRequest(String key, double requestFrequency) {//是否可以请求广告
        if (!enable) {
            return true;
        }
        if (!isEnableLimit(key)) {//单独设置开关
            return true;
        }
        // A value of 0 or less, such as an unset config, falls back to the default gap for the
        // key, in seconds.
        if (requestFrequency <= 0) {
            requestFrequency = getDefaultRequestFrequencyLimit(key);
        }
        boolean intervalQualified = false;//判断请求间隔是否合格
        // An unknown key leaves intervalQualified false, so requests for slots not set up by
        // initData are refused.
        if (adLimitFrequencyRequestJson.has(key)) {
            try {
                long lastRequestTime = adLimitFrequencyRequestJson.getLong(key);
                // 0 is the never-requested value written by initData, so the first request of the
                // day passes the gap check.
                if (lastRequestTime == 0) {
                    intervalQualified = true;
                } else if (Calendar.getInstance().getTimeInMillis() - lastRequestTime > requestFrequency * 1000) {
                    intervalQualified = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both the remaining count and the gap must pass.
        boolean isCanRequest = hasRequestNum(key) && intervalQualified;
        LogUtil.e(TAG, key + " is can request:" + isCanRequest);
        return isCanRequest;
    }

    public boolean isCanShow(String key, double showFrequency) {//广告可不可以播放（是否有可展示次数及间隔时间是否大于预期）
        if (!enable) {
            return true;
        }
        if (!isEnableLimit(key)) {//单独设置开关
            return true;
        }
        // Fallback as in isCanRequest. Example: a key containing "reward" with no configured value
        // must wait more than 10,000 ms after the last show.
        if (showFrequency <= 0) {
            showFrequency = getDefaultShowFrequencyLimit(key);
        }
        boolean intervalQualified = false;//判断展示间隔是否合格
        if (adLimitFrequencyShowJson.has(key)) {
            try {
                long lastShowTime = adLimitFrequencyShowJson.getLong(key);
                if (lastShowTime == 0) {
                    intervalQualified = true;
                } else if (Calendar.getInstance().getTimeInMillis() - lastShowTime > showFrequency * 1000) {
                    intervalQualified = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean isCanShow = hasShowNum(key) && intervalQualified;
        LogUtil.e(TAG, key + " is can show:" + isCanShow);
        return isCanShow;
    }

    /**
     * Returns false for a key missing from the map, and true only while the remaining count is at
     * least 1.
     */
    private boolean hasRequestNum(String key) {//是否还有请求次数限制
        if (!enable) {
            return true;
        }
        if (adLimitSurplusNumRequestJson.has(key)) {
            try {
                int requestNum = adLimitSurplusNumRequestJson.getInt(key);
                return requestNum > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same rule as hasRequestNum, applied to the remaining show count.
     */
    private boolean hasShowNum(String key) {//是否还有展示次数限制
        if (!enable) {
            return true;
        }
        if (adLimitSurplusNumShowJson.has(key)) {
            try {
                int showNum = adLimitSurplusNumShowJson.getInt(key);
                return showNum > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Should be called when a request is made, so the next isCanRequest measures its gap from this
     * moment.
     */
    public void setLastRequestTime(String key) {//广告请求时调用，记录上次请求时间
        if (!enable) {
            return;
        }
        if (!isEnableLimit(key)) {
            return;
        }
        // Only keys already set up are updated, so an unknown key is never added here and stays
        // refused by isCanRequest.
        if (adLimitFrequencyRequestJson.has(key)) {
            try {
                adLimitFrequencyRequestJson.put(key, Calendar.getInstance().getTimeInMillis());
                SPUtil.putString(AD_LIMIT_FREQUENCY_REQUEST, adLimitFrequencyRequestJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Should be called after a successful show; isCanShow and, through it, isCanRequest then
     * measure the show gap from this moment.
     */
    public void setLastShowTime(String key) {//广告展示成功时调用，记录上次展示时间
        if (!enable) {
            return;
        }
        if (!isEnableLimit(key)) {
            return;
        }
        if (adLimitFrequencyShowJson.has(key)) {
            try {
                adLimitFrequencyShowJson.put(key, Calendar.getInstance().getTimeInMillis());
                SPUtil.putString(AD_LIMIT_FREQUENCY_SHOW, adLimitFrequencyShowJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * As with getLastShowTime, 0 is returned for disabled, unknown key and never clicked alike.
     */
    public long getLastClickTime(String key) {//获取上次点击时间
        if (!enable) {
            return 0;
        }
        long lastClickTime = 0;
        try {
            lastClickTime = adLimitFrequencyClickJson.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lastClickTime;
    }

    /**
     * A result of 0 can mean disabled, unknown key or no clicks left.
     */
    public int getSurplusClickNum(String key) {//获取剩余点击次数
        if (!enable) {
            return 0;
        }
        int surplusClickNum = 0;
        try {
            surplusClickNum = adLimitSurplusNumClickJson.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return surplusClickNum;
    }

    /**
     * Same guards and storage as minusRequestNum, applied to the remaining click count.
     */
    public void minusClickNum(String key) {//减去点击次数
        if (!enable) {
            return;
        }
        if (!isEnableLimit(key)) {
            return;
        }
        if (!hasClickNum(key)) {
            return;
        }
        try {
            int surplusClickNum = adLimitSurplusNumClickJson.getInt(key);
            adLimitSurplusNumClickJson.put(key, surplusClickNum - 1);
            SPUtil.putString(AD_LIMIT_SURPLUS_NUM_CLICK, adLimitSurplusNumClickJson.toString());
            LogUtil.e(TAG, "adLimitSurplusNumClickJson:" + adLimitSurplusNumClickJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as isCanShow, applied to clicks. Example: a key containing "launch" with no
     * configured value gets 10 s, so a click 9 s after the last one is refused.
     */
    public boolean isCanClick(String key, double clickFrequency) {//广告是否可点击（是否有可点击次数及间隔时间是否大于预期）
        if (!enable) {
            return true;
        }
        if (!isEnableLimit(key)) {//单独设置开关
            return true;
        }
        if (clickFrequency <= 0) {
            clickFrequency = getDefaultClickFrequencyLimit(key);
        }
        boolean intervalQualified = false;//判断点击间隔是否合格
        if (adLimitFrequencyClickJson.has(key)) {
            try {
                long lastClickTime = adLimitFrequencyClickJson.getLong(key);
                if (lastClickTime == 0) {
                    intervalQualified = true;
                } else if (Calendar.getInstance().getTimeInMillis() - lastClickTime > clickFrequency * 1000) {
                    intervalQualified = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean isCanClick = hasClickNum(key) && intervalQualified;
        LogUtil.e(TAG, key + " is can click:" + isCanClick);
        return isCanClick;
    }

    /**
     * Returns false for a key missing from the map, and true only while the remaining click count
     * is at least 1.
     */
    private boolean hasClickNum(String key) {//是否还有点击次数限制
        if (!enable) {
            return true;
        }
        if (adLimitSurplusNumClickJson.has(key)) {
            try {
                int clickNum = adLimitSurplusNumClickJson.getInt(key);
                return clickNum > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only keys already set up are updated, and the new time is written to storage at once.
     */
    public void setLastClickTime(String key) {//广告点击时调用，记录上次点击时间
        if (!enable) {
            return;
        }
        if (!isEnableLimit(key)) {
            return;
        }
        if (adLimitFrequencyClickJson.has(key)) {
            try {
                adLimitFrequencyClickJson.put(key, Calendar.getInstance().getTimeInMillis());
                SPUtil.putString(AD_LIMIT_FREQUENCY_CLICK, adLimitFrequencyClickJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //单独设置开关
    public boolean isEnableLimit(String key) {
        // The key is not consulted; the result is just the global enable flag.
        return enable;
    }

    //每日可请求默认次数
    public int getDefaultRequestNumLimit(String key) {
        // The same daily request budget applies to every key.
        return 50;
    }

    //广告默认展示次数
    public int getDefaultShowNumLimit(String key) {
        // Each of the three platform substrings checked below gives 20 shows for keys containing
        // "banner" or "native" and 10 for the other listed types. Any other key, or any unlisted
        // type, keeps the starting value of 10. Platform is tested before type, and the first
        // match wins.
        int defaultNum = 10;
        if (key.contains("tencent")) {
            if (key.contains("launch")) {
                defaultNum = 10;
            } else if (key.contains("banner")) {
                defaultNum = 20;
            } else if (key.contains("native")) {
                defaultNum = 20;
            } else if (key.contains("reward")) {
                defaultNum = 10;
            } else if (key.contains("interstitial")) {
                defaultNum = 10;
            }
        } else if (key.contains("toutiao")) {
            if (key.contains("launch")) {
                defaultNum = 10;
            } else if (key.contains("banner")) {
                defaultNum = 20;
            } else if (key.contains("native")) {
                defaultNum = 20;
            } else if (key.contains("reward")) {
                defaultNum = 10;
            } else if (key.contains("interstitial")) {
                defaultNum = 10;
            }
        } else if (key.contains("kuaishouLM")) {
            if (key.contains("launch")) {
                defaultNum = 10;
            } else if (key.contains("banner")) {
                defaultNum = 20;
            } else if (key.contains("native")) {
                defaultNum = 20;
            } else if (key.contains("reward")) {
                defaultNum = 10;
            } else if (key.contains("interstitial")) {
                defaultNum = 10;
            }
        }
        return defaultNum;
    }

    //广告默认请求时间间隔
    public float getDefaultRequestFrequencyLimit(String key) {
        // The result is in seconds, and the first matching substring wins. Example: a key ending
        // in "-native" gets 0, so any gap above 0 ms passes. A key matching none of the listed
        // types gets 0.5 s.
        float requestFrequency = 0.5f;
        if (key.contains("launch")) {
            requestFrequency = 0.2f;
        } else if (key.contains("banner")) {
            requestFrequency = 0.2f;
        } else if (key.contains("native")) {
            requestFrequency = 0f;
        } else if (key.contains("reward")) {
            requestFrequency = 0.2f;
        } else if (key.contains("interstitial")) {
            requestFrequency = 0.2f;
        }
        return requestFrequency;
    }

    //广告默认展示时间间隔
    public float getDefaultShowFrequencyLimit(String key) {
        // The result is in seconds, and the first matching substring wins. Example: a key ending
        // in "-banner" needs more than 500 ms between shows, and an unmatched key needs more than
        // 5 s.
        float showFrequency = 5f;
        if (key.contains("launch")) {
            showFrequency = 5F;
        } else if (key.contains("banner")) {
            showFrequency = 0.5f;
        } else if (key.contains("native")) {
            showFrequency = 0.5f;
        } else if (key.contains("reward")) {
            showFrequency = 10f;
        } else if (key.contains("interstitial")) {
            showFrequency = 1f;
        }
        return showFrequency;
    }

    //广告可点击默认次数
    public int getDefaultClickNumLimit(String key) {
        // The same daily click budget applies to every key.
        return 10;
    }

    //广告默认点击时间间隔
    public float getDefaultClickFrequencyLimit(String key) {
        // The result is in seconds, and the first matching substring wins. Example: a key ending
        // in "-interstitial" gets 5 s, which is also the value for a key matching none of the
        // listed types.
        float clickFrequency = 5f;
        if (key.contains("launch")) {
            clickFrequency = 10f;
        } else if (key.contains("banner")) {
            clickFrequency = 3f;
        } else if (key.contains("native")) {
            clickFrequency = 3f;
        } else if (key.contains("reward")) {
            clickFrequency = 10f;
        } else if (key.contains("interstitial")) {
            clickFrequency = 5f;
        }
        return clickFrequency;
    }

    private static final class AdLimitManagerHolder {
        private static final AdLimitManager INSTANCE = new AdLimitManager();
    }

}
