/*
 * Holds app-wide settings in one lazily created singleton that host code fills through chained
 * setters and library code reads back. The getters for the privacy policy, user protocol and
 * content-generation documents each pick one of three per-language values, using the isCN and
 * isNotCT flags that init() sets from the default locale. Subscription prices are written to
 * SPUtil on every set and reloaded from it when the in-memory value is zero or negative, so they
 * survive restarts. init() hands getContext() to RemoteConfigUtil, so setContext should run first.
 * init() also migrates old login data out of the "user_info" store, and it starts remote config
 * and surveys only once the saved privacy flag is true.
 */
package com.wm.common;

import android.app.Application;

import com.wm.common.bean.AdBean;
import com.wm.common.bean.PermissionBean;
import com.wm.common.bean.VersionBean;
import com.wm.common.survey.SurveyManager;
import com.wm.common.user.Api;
import com.wm.common.user.UserInfoManager;
import com.wm.common.user.bean.LoginBean;
import com.wm.common.util.RemoteConfigUtil;
import com.wm.common.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Final with a private constructor, so getInstance() is the only way to obtain an instance and
 * every caller reads and writes the same field values.
 */
public final class CommonConfig {
    //是否是国内
    private boolean isCN;
    //是否非繁体中文
    private boolean isNotCT;
    //是否调试模式
    private boolean isDebug;

    //前台请求用户信息次数
    private int foregroundRequestUserInfoCount;
    //appId
    private String appId;
    //AppKey
    private String apiKey;
    //订阅主题类型
    private int subjectType = 5;
    //是否使用新订阅
    private boolean isUseNewSubject;
    //主包名
    private String mainPackageName = "";
    //app名称
    private String appName;
    //渠道标识
    public String flavor;
    //Context
    public Application context;
    //是否需要同意隐私政策
    private boolean isNeedAgreePrivacy;


    //中文版隐私政策地址
    private String policyUrlCN;
    //英文版隐私政策地址
    private String policyUrlEN;
    //繁体版隐私政策地址
    private String policyUrlTC;
    //中文版隐私文件名
    private String policyCNFileName = "privacy_policy_cn.html";
    //英文版隐私文件名
    private String policyENFileName = "privacy_policy_en.html";
    //繁体版隐私文件名
    private String policyTCFileName = "privacy_policy_tc.html";

    //中文版用户协议地址
    private String protocolUrlCN;
    //英文版用户协议地址
    private String protocolUrlEN;
    //繁体版用户协议地址
    private String protocolUrlTC;
    //中文版用户协议文件名
    private String protocolCNFileName = "user_protocol_cn.html";
    //英文版用户协议文件名
    private String protocolENFileName = "user_protocol_en.html";
    //繁体版用户协议文件名
    private String protocolTCFileName = "user_protocol_tc.html";

    //中文版内容生成使用协议地址
    private String contentGenerationUrlCN;
    //英文版内容生成使用协议地址
    private String contentGenerationUrlEN;
    //繁体版内容生成使用协议地址
    private String contentGenerationUrlTC;
    //中文版内容生成使用协议文件名
    private String contentGenerationCNFileName = "content_generation_cn.html";
    //英文版内容生成使用协议文件名
    private String contentGenerationENFileName = "content_generation_en.html";
    //繁体版内容生成使用协议文件名
    private String contentGenerationTCFileName = "content_generation_tc.html";

    //是否开启内容生成
    private boolean isShowContentGeneration;

    //统计AppKey
    private String baiduAnalysisAppKey;
    /**
     * These analytics keys have no default, so their getters return null until the matching setter
     * runs.
     */
    private String umengAnalysisAppKey;
    private String talkingDataAppId;
    private String datarangersAppId;

    //公告地址
    private String noticeUrl;
    /**
     * Stored next to noticeUrl and returned as set; this class chooses between neither, so picking
     * the test or normal address is up to the caller.
     */
    private String noticeTestUrl;
    //远程配置应用标识
    private String remoteConfigAppFlag;
    //远程配置地址
    private String remoteConfigUrl = "";
    //是否直接下载安装
    private boolean isDirectDownload;
    //自定义提示语
    private String customTips;
    //微博redirectUrl
    private String weiBo_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    //微博appkey
    private String weiBoAppKey = "";
    //微信appkey
    private String wxAppId = "";
    //微信Secret
    private String wxSecret = "";

    /**
     * These vendor ids default to empty or 0 rather than null, so readers get a non-null value
     * even when no setter was called; xiaomiAppId is a long.
     */
    private String honorAppId = "";
    private long xiaomiAppId = 0;
    private String oppoId = "";
    //是否开启ipv6
    private boolean isUseIPv6 = false;
    //隐私弹窗样式
    private int policyDialogStyle = 0;
    //隐私弹窗同意按钮倒计时
    private int agreePrivacyCountdown = 5;
    //是否显示开屏广告
    private boolean isShowSplashAd = true;
    //是否隐藏复选框
    private boolean isHideAgreeCheckBox = false;
    //是否重新设置授权登录状态
    private boolean isSetAuthorizedState = false;
    //刷新频率
    private int refreshFrequency = 120;
    //banner刷新频率
    private int bannerRefreshFrequency = 0;
    //token登录名称
    private String tokenLoginName = "androidTokenLogin";
    //本地配置json文件名
    private String localConfigJsonFile = "defaultConfig.json";
    //QQAppId
    private String qqAppId = "";
    //MD5
    private String signMd5 = "";
    //SHA1
    private String signSHA1 = "";
    //SHA256
    private String signSHA256 = "";

    //支付宝appId
    private String aliAppId = "";
    private String aliPid = "YOUR_ALI_PID";

    //是否显示评分弹窗
    private boolean isShowScoreDialog;
    /**
     * Set through a void setter, so it cannot be part of a chained setter call; it is null until
     * set.
     */
    private String deliveryId;
    /**
     * Raw JSON text kept as a string that nothing in this class parses; its setter is named
     * setToutiaoConfigJson.
     */
    private String toutiaoConfigJsonStr = "";
    private String toutiaoSplashDefaultAdId = "";

    //城市
    private String city = "";
    // 是否展示指定城市的平台广告
    private boolean isShowNPAdSpecificCity = false;

    /**
     * The ad search options are set with void setters outside the builder chain and are only
     * stored here.
     */
    private boolean netpowerAdIsJumpSearch;
    private String netpowerAdSearchKeyword;

    /**
     * Only stored and returned by this class; init() neither reads nor sets it.
     */
    private boolean hasHandleApplication;

    /**
     * Unlike the subscription prices, this value is not written to SPUtil, so it starts at 0 again
     * on each process start.
     */
    private double minUploadPrice;

    private String mentaAppKey;
    private String linkAppKey;

    //app信息
    private AppInfo appInfo = new AppInfo();
    /**
     * Mutable holder reached through getAppInfo(); there is no setter, so callers write these
     * public fields directly on the shared instance, and appIconId and backgroundResId stay 0
     * until assigned.
     */
    public static class AppInfo {
        public String appIconStr = "ic_launcher"; //app图标名
        public int appIconId; //app图标id
        public int backgroundResId; //app头部背景图
    }
    //分享应用链接
    private Map<String, String> sharedAppLinks = new HashMap<>();

    //通用Netpower参数
    private Map<String, String> commonNetpowerParams = new HashMap<>();

    //广告list
    private List<AdBean> adBeans = new ArrayList<>();
    //权限配置
    private List<PermissionBean> permissions = new ArrayList<>();

    //版本信息
    private VersionBean versionBean;

    //oaid
    private String oaid;

    //默认活动价格
    private double defaultOneMonthPrice;
    private double defaultThreeMonthsPrice;
    private double defaultSixMonthsPrice;
    private double defaultOneYearPrice;
    private double defaultTwoYearsPrice;
    private double defaultPermanentPrice;
    private double defaultOneDayPrice;
    private double defaultThreeDaysPrice;
    private double defaultSevenDaysPrice;

    /**
     * Current prices, kept apart from the default prices above; each getter falls back to an
     * SPUtil key equal to the field name when the field is 0 or less, the same scheme the default
     * prices use with their own keys.
     */
    private double oneMonthPrice;
    private double threeMonthsPrice;
    private double sixMonthsPrice;
    private double oneYearPrice;
    private double twoYearsPrice;
    private double permanentPrice;
    private double oneDayPrice;
    private double threeDaysPrice;
    private double sevenDaysPrice;

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time getInstance() touches this
     * class, and JVM class initialization runs that creation once even with concurrent callers.
     */
    private static final class CommonConfigHolder {
        private static final CommonConfig INSTANCE = new CommonConfig();
    }

    private CommonConfig(){}

    public static CommonConfig getInstance() {
        return CommonConfigHolder.INSTANCE;
    }

    /**
     * Defaults to true, so the splash ad flag reads as on until a caller turns it off.
     */
    public boolean isShowSplashAd() {
        return isShowSplashAd;
    }

    public CommonConfig setShowSplashAd(boolean showSplashAd) {
        this.isShowSplashAd = showSplashAd;
        return this;
    }

    /**
     * Returns the Application given to setContext (the field is also public); init() passes this
     * to RemoteConfigUtil, so that call receives null if setContext did not run first.
     */
    public Application getContext() {
        return context;
    }

    public CommonConfig setContext(Application context) {
        this.context = context;
        return this;
    }

    /**
     * Arguments go in CN, EN, TC order; getPolicyUrl returns one of them based on the locale
     * flags, and a null argument comes back as null.
     */
    public CommonConfig setPolicyUrl(String policyUrlCN, String policyUrlEN, String policyUrlTC) {
        this.policyUrlCN = policyUrlCN;
        this.policyUrlEN = policyUrlEN;
        this.policyUrlTC = policyUrlTC;
        return this;
    }

    /**
     * Replaces all three bundled file names at once, dropping the privacy_policy_*.html defaults;
     * a null for one language makes getPolicyFileName return null for that language.
     */
    public CommonConfig setPolicyFileName(String policyCNFileName, String policyENFileName, String policyTCFileName) {
        this.policyCNFileName = policyCNFileName;
        this.policyENFileName = policyENFileName;
        this.policyTCFileName = policyTCFileName;
        return this;
    }

    /**
     * isCN selects the Chinese branch, and isNotCT then picks simplified (CN) over traditional
     * (TC); any other language gets EN. Before init() both flags are false, so the EN URL is
     * returned; after init() on a zh locale the CN URL is returned.
     */
    public String getPolicyUrl(){

        if(isCN) {
            if (isNotCT) {
                return policyUrlCN;
            } else {
                return policyUrlTC;
            }
        }else {
            return policyUrlEN;
        }

    }

    /**
     * Same selection as getPolicyUrl applied to the bundled file names, so with unchanged flags
     * the URL and the file name belong to the same language.
     */
    public String getPolicyFileName(){
        if(isCN) {
            if (isNotCT) {
                return policyCNFileName;
            } else {
                return policyTCFileName;
            }
        }else {
            return policyENFileName;
        }

    }

    public String getAppId() {
        return appId;
    }

    public CommonConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Stores the protocol URLs in CN, EN, TC order, matching setPolicyUrl.
     */
    public CommonConfig setProtocolUrl(String protocolUrlCN, String protocolUrlEN, String protocolUrlTC) {
        this.protocolUrlCN = protocolUrlCN;
        this.protocolUrlEN = protocolUrlEN;
        this.protocolUrlTC = protocolUrlTC;
        return this;
    }

    public CommonConfig setProtocolFileName(String protocolCNFileName, String protocolENFileName, String protocolTCFileName) {
        this.protocolCNFileName = protocolCNFileName;
        this.protocolENFileName = protocolENFileName;
        this.protocolTCFileName = protocolTCFileName;
        return this;
    }

    /**
     * Same language choice as getPolicyUrl; the URL fields have no default, so every language
     * returns null until setProtocolUrl runs.
     */
    public String getProtocolUrl(){

        if(isCN) {
            if (isNotCT) {
                return protocolUrlCN;
            } else {
                return protocolUrlTC;
            }
        }else {
            return protocolUrlEN;
        }

    }

    /**
     * File-name counterpart of getProtocolUrl; unlike the URLs, each language starts with a
     * user_protocol_*.html default.
     */
    public String getProtocolFileName(){
        if(isCN) {
            if (isNotCT) {
                return protocolCNFileName;
            } else {
                return protocolTCFileName;
            }
        }else {
            return protocolENFileName;
        }

    }

    /**
     * Stores the content-generation URLs in CN, EN, TC order; like the other URL fields they are
     * null until set.
     */
    public CommonConfig setContentGenerationUrl(String contentGenerationUrlCN, String contentGenerationUrlEN, String contentGenerationUrlTC) {
        this.contentGenerationUrlCN = contentGenerationUrlCN;
        this.contentGenerationUrlEN = contentGenerationUrlEN;
        this.contentGenerationUrlTC = contentGenerationUrlTC;
        return this;
    }

    public CommonConfig setContentGenerationFileName(String contentGenerationCNFileName, String contentGenerationENFileName, String contentGenerationTCFileName) {
        this.contentGenerationCNFileName = contentGenerationCNFileName;
        this.contentGenerationENFileName = contentGenerationENFileName;
        this.contentGenerationTCFileName = contentGenerationTCFileName;

        return this;
    }

    /**
     * Same branch order as the policy getter; it does not consult isShowContentGeneration, so it
     * returns a URL even while that flag is false.
     */
    public String getContentGenerationUrl(){
        if(isCN) {
            if (isNotCT) {
                return contentGenerationUrlCN;
            } else {
                return contentGenerationUrlTC;
            }
        }else {
            return contentGenerationUrlEN;
        }

    }

    /**
     * File-name counterpart of getContentGenerationUrl, starting from the
     * content_generation_*.html defaults.
     */
    public String getContentGenerationFileName(){
        if(isCN) {
            if (isNotCT) {
                return contentGenerationCNFileName;
            } else {
                return contentGenerationTCFileName;
            }
        }else {
            return contentGenerationENFileName;
        }
    }


    public String getRemoteConfigAppFlag() {
        return remoteConfigAppFlag;
    }

    public CommonConfig setRemoteConfigAppFlag(String remoteConfigAppFlag) {
        this.remoteConfigAppFlag = remoteConfigAppFlag;
        return this;
    }

    /**
     * Defaults to an empty string rather than null, so callers get a non-null value before
     * setRemoteConfigUrl runs.
     */
    public String getRemoteConfigUrl() {
        return remoteConfigUrl;
    }

    public CommonConfig setRemoteConfigUrl(String remoteConfigUrl) {
        this.remoteConfigUrl = remoteConfigUrl;
        return this;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public CommonConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public String getSignMd5() {
        return signMd5;
    }

    public CommonConfig setSignMd5(String signMd5) {
        this.signMd5 = signMd5;
        return this;
    }

    public String getSignSHA1() {
        return signSHA1;
    }

    public CommonConfig setSignSHA1(String signSHA1) {
        this.signSHA1 = signSHA1;
        return this;
    }

    /**
     * Returns the value passed to setSignSHA256.
     */
    public String getSignSHASignSHA256() {
        return signSHA256;
    }

    public CommonConfig setSignSHA256(String signSHA256) {
        this.signSHA256 = signSHA256;
        return this;
    }

    public String getWeiBoAppKey() {
        return weiBoAppKey;
    }

    public CommonConfig setWeiBoAppKey(String weiBoAppKey) {
        this.weiBoAppKey = weiBoAppKey;
        return this;
    }

    /**
     * Read-only: the redirect URL keeps its field default because no setter exists.
     */
    public String getWeiBo_REDIRECT_URL() {
        return weiBo_REDIRECT_URL;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public CommonConfig setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
        return this;
    }

    public String getNoticeTestUrl() {
        return noticeTestUrl;
    }

    public CommonConfig setNoticeTestUrl(String noticeTestUrl) {
        this.noticeTestUrl = noticeTestUrl;
        return this;
    }

    /**
     * Appends without checking for an existing entry, so adding one name twice yields two
     * PermissionBean entries in insertion order; this form leaves isShow to PermissionBean's
     * two-argument constructor.
     */
    public CommonConfig addPermission(String name, String des) {
        permissions.add(new PermissionBean(name, des));
        return this;
    }

    public CommonConfig addPermission(String name, String des, boolean isShow) {
        permissions.add(new PermissionBean(name, des, isShow));
        return this;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes are seen by every later reader.
     */
    public List<PermissionBean> getPermissions() {
        return permissions;
    }

    public List<AdBean> getAdBeans() {
        return adBeans;
    }

    /**
     * Void rather than chained, unlike most setters here; entries are appended in call order and
     * duplicates are kept.
     */
    public void addAdBean(AdBean adBean) {
        this.adBeans.add(adBean);
    }

    /**
     * Empties the shared list in place, so a list reference obtained earlier from getAdBeans also
     * becomes empty.
     */
    public void clearAdBeans() {
        this.adBeans.clear();
    }

    /**
     * Each price setter writes the value to SPUtil as a string under a key matching the field name
     * before updating the field, so the matching getter can restore it after a restart. Example:
     * setOneMonthPrice(18.0) stores "18.0" under "oneMonthPrice".
     */
    public CommonConfig setOneMonthPrice(double oneMonthPrice) {
        SPUtil.putString("oneMonthPrice", String.valueOf(oneMonthPrice));
        this.oneMonthPrice = oneMonthPrice;
        return this;
    }

    public CommonConfig setThreeMonthsPrice(double threeMonthsPrice) {
        SPUtil.putString("threeMonthsPrice", String.valueOf(threeMonthsPrice));
        this.threeMonthsPrice = threeMonthsPrice;
        return this;
    }

    public CommonConfig setSixMonthsPrice(double sixMonthsPrice) {
        SPUtil.putString("sixMonthsPrice", String.valueOf(sixMonthsPrice));
        this.sixMonthsPrice = sixMonthsPrice;
        return this;
    }

    public CommonConfig setOneYearPrice(double oneYearPrice) {
        SPUtil.putString("oneYearPrice", String.valueOf(oneYearPrice));
        this.oneYearPrice = oneYearPrice;
        return this;
    }

    public CommonConfig setTwoYearsPrice(double twoYearsPrice) {
        SPUtil.putString("twoYearsPrice", String.valueOf(twoYearsPrice));
        this.twoYearsPrice = twoYearsPrice;
        return this;
    }

    public CommonConfig setPermanentPrice(double permanentPrice) {
        SPUtil.putString("permanentPrice", String.valueOf(permanentPrice));
        this.permanentPrice = permanentPrice;
        return this;
    }

    public CommonConfig setOneDayPrice(double oneDayPrice) {
        SPUtil.putString("oneDayPrice", String.valueOf(oneDayPrice));
        this.oneDayPrice = oneDayPrice;
        return this;
    }

    public CommonConfig setThreeDaysPrice(double threeDaysPrice) {
        SPUtil.putString("threeDaysPrice", String.valueOf(threeDaysPrice));
        this.threeDaysPrice = threeDaysPrice;
        return this;
    }

    public CommonConfig setSevenDaysPrice(double sevenDaysPrice) {
        SPUtil.putString("sevenDaysPrice", String.valueOf(sevenDaysPrice));
        this.sevenDaysPrice = sevenDaysPrice;
        return this;
    }

    /**
     * Lazy fallback: a field of 0 or less counts as unset and is replaced by the stored string
     * parsed as a double, using "0" when the key is absent. Example: after a restart the field is
     * 0, the stored "18.0" gives 18.0, and later calls skip SPUtil. If nothing positive was
     * stored, every call reads SPUtil again and returns the parsed value; a stored string that is
     * not a number makes Double.parseDouble throw NumberFormatException.
     */
    public double getOneMonthPrice() {
        if (oneMonthPrice <= 0) {
            oneMonthPrice = Double.parseDouble(SPUtil.getString("oneMonthPrice", "0"));
        }
        return oneMonthPrice;
    }

    public double getThreeMonthsPrice() {
        if (threeMonthsPrice <= 0) {
            threeMonthsPrice = Double.parseDouble(SPUtil.getString("threeMonthsPrice", "0"));
        }
        return threeMonthsPrice;
    }

    public double getSixMonthsPrice() {
        if (sixMonthsPrice <= 0) {
            sixMonthsPrice = Double.parseDouble(SPUtil.getString("sixMonthsPrice", "0"));
        }
        return sixMonthsPrice;
    }

    public double getOneYearPrice() {
        if (oneYearPrice <= 0) {
            oneYearPrice = Double.parseDouble(SPUtil.getString("oneYearPrice", "0"));
        }
        return oneYearPrice;
    }

    public double getTwoYearsPrice() {
        if (twoYearsPrice <= 0) {
            twoYearsPrice = Double.parseDouble(SPUtil.getString("twoYearsPrice", "0"));
        }
        return twoYearsPrice;
    }

    public double getPermanentPrice() {
        if (permanentPrice <= 0) {
            permanentPrice = Double.parseDouble(SPUtil.getString("permanentPrice", "0"));
        }
        return permanentPrice;
    }

    public double getOneDayPrice() {
        if (oneDayPrice <= 0) {
            oneDayPrice = Double.parseDouble(SPUtil.getString("oneDayPrice", "0"));
        }
        return oneDayPrice;
    }

    public double getThreeDaysPrice() {
        if (threeDaysPrice <= 0) {
            threeDaysPrice = Double.parseDouble(SPUtil.getString("threeDaysPrice", "0"));
        }
        return threeDaysPrice;
    }

    public double getSevenDaysPrice() {
        if (sevenDaysPrice <= 0) {
            sevenDaysPrice = Double.parseDouble(SPUtil.getString("sevenDaysPrice", "0"));
        }
        return sevenDaysPrice;
    }

    /**
     * Default prices use the same lazy SPUtil fallback as the current prices, but under keys
     * prefixed with "default", so the two sets never overwrite each other.
     */
    public double getDefaultOneMonthPrice() {
        if (defaultOneMonthPrice <= 0) {
            defaultOneMonthPrice = Double.parseDouble(SPUtil.getString("defaultOneMonthPrice", "0"));
        }
        return defaultOneMonthPrice;
    }

    public CommonConfig setDefaultOneMonthPrice(double defaultOneMonthPrice) {
        SPUtil.putString("defaultOneMonthPrice", String.valueOf(defaultOneMonthPrice));
        this.defaultOneMonthPrice = defaultOneMonthPrice;
        return this;
    }

    public double getDefaultThreeMonthsPrice() {
        if (defaultThreeMonthsPrice <= 0) {
            defaultThreeMonthsPrice = Double.parseDouble(SPUtil.getString("defaultThreeMonthsPrice", "0"));
        }
        return defaultThreeMonthsPrice;
    }

    public double getDefaultSixMonthsPrice() {
        if (defaultSixMonthsPrice <= 0) {
            defaultSixMonthsPrice = Double.parseDouble(SPUtil.getString("defaultSixMonthsPrice", "0"));
        }
        return defaultSixMonthsPrice;
    }

    public CommonConfig setDefaultThreeMonthsPrice(double defaultThreeMonthsPrice) {
        SPUtil.putString("defaultThreeMonthsPrice", String.valueOf(defaultThreeMonthsPrice));
        this.defaultThreeMonthsPrice = defaultThreeMonthsPrice;
        return this;
    }

    public CommonConfig setDefaultSixMonthsPrice(double defaultSixMonthsPrice) {
        SPUtil.putString("defaultSixMonthsPrice", String.valueOf(defaultSixMonthsPrice));
        this.defaultSixMonthsPrice = defaultSixMonthsPrice;
        return this;
    }

    public double getDefaultOneYearPrice() {
        if (defaultOneYearPrice <= 0) {
            defaultOneYearPrice = Double.parseDouble(SPUtil.getString("defaultOneYearPrice", "0"));
        }
        return defaultOneYearPrice;
    }

    public CommonConfig setDefaultOneYearPrice(double defaultOneYearPrice) {
        SPUtil.putString("defaultOneYearPrice", String.valueOf(defaultOneYearPrice));
        this.defaultOneYearPrice = defaultOneYearPrice;
        return this;
    }

    public double getDefaultTwoYearsPrice() {
        if (defaultTwoYearsPrice <= 0) {
            defaultTwoYearsPrice = Double.parseDouble(SPUtil.getString("defaultTwoYearsPrice", "0"));
        }
        return defaultTwoYearsPrice;
    }

    public CommonConfig setDefaultTwoYearsPrice(double defaultTwoYearsPrice) {
        SPUtil.putString("defaultTwoYearsPrice", String.valueOf(defaultTwoYearsPrice));
        this.defaultTwoYearsPrice = defaultTwoYearsPrice;
        return this;
    }

    public double getDefaultPermanentPrice() {
        if (defaultPermanentPrice <= 0) {
            defaultPermanentPrice = Double.parseDouble(SPUtil.getString("defaultPermanentPrice", "0"));
        }
        return defaultPermanentPrice;
    }

    public CommonConfig setDefaultPermanentPrice(double defaultPermanentPrice) {
        SPUtil.putString("defaultPermanentPrice", String.valueOf(defaultPermanentPrice));
        this.defaultPermanentPrice = defaultPermanentPrice;
        return this;
    }

    public double getDefaultOneDayPrice() {
        if (defaultOneDayPrice <= 0) {
            defaultOneDayPrice = Double.parseDouble(SPUtil.getString("defaultOneDayPrice", "0"));
        }
        return defaultOneDayPrice;
    }

    public CommonConfig setDefaultOneDayPrice(double defaultOneDayPrice) {
        SPUtil.putString("defaultOneDayPrice", String.valueOf(defaultOneDayPrice));
        this.defaultOneDayPrice = defaultOneDayPrice;
        return this;
    }

    public double getDefaultThreeDaysPrice() {
        if (defaultThreeDaysPrice <= 0) {
            defaultThreeDaysPrice = Double.parseDouble(SPUtil.getString("defaultThreeDaysPrice", "0"));
        }
        return defaultThreeDaysPrice;
    }

    public CommonConfig setDefaultThreeDaysPrice(double defaultThreeDaysPrice) {
        SPUtil.putString("defaultThreeDaysPrice", String.valueOf(defaultThreeDaysPrice));
        this.defaultThreeDaysPrice = defaultThreeDaysPrice;
        return this;
    }

    public double getDefaultSevenDaysPrice() {
        if (defaultSevenDaysPrice <= 0) {
            defaultSevenDaysPrice = Double.parseDouble(SPUtil.getString("defaultSevenDaysPrice", "0"));
        }
        return defaultSevenDaysPrice;
    }

    public CommonConfig setDefaultSevenDaysPrice(double defaultSevenDaysPrice) {
        SPUtil.putString("defaultSevenDaysPrice", String.valueOf(defaultSevenDaysPrice));
        this.defaultSevenDaysPrice = defaultSevenDaysPrice;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public CommonConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getFlavor() {
        return flavor;
    }

    /**
     * oppo, vivo and xiaomi share the "transsion" products; the stored channel stays as it is, so
     * getFlavor still returns it. Other values, including null, come back unchanged.
     */
    public String getSkuFlavor() {
        if ("oppo".equals(flavor) || "vivo".equals(flavor) || "xiaomi".equals(flavor)) {
            return "transsion";
        }
        return flavor;
    }

    /**
     * getSkuFlavor derives its result from this field on each call, so changing the channel here
     * changes both getters at once.
     */
    public CommonConfig setFlavor(String flavor) {
        this.flavor = flavor;
        return this;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public CommonConfig setDebug(boolean debug) {
        this.isDebug = debug;
        return this;
    }

    /**
     * Only stored here; init() checks the saved "isPrivacyPolicyAgree" flag in SPUtil, not this
     * field.
     */
    public boolean isNeedAgreePrivacy() {
        return isNeedAgreePrivacy;
    }

    public CommonConfig setNeedAgreePrivacy(boolean needAgreePrivacy) {
        this.isNeedAgreePrivacy = needAgreePrivacy;
        return this;
    }

    public String getTalkingDataAppId() {
        return talkingDataAppId;
    }

    public CommonConfig setTalkingDataAppId(String talkingDataAppId) {
        this.talkingDataAppId = talkingDataAppId;
        return this;
    }

    public boolean isDirectDownload() {
        return isDirectDownload;
    }

    public CommonConfig setDirectDownload(boolean directDownload) {
        isDirectDownload = directDownload;
        return this;
    }

    public String getApiKey() {
        return apiKey;
    }

    public CommonConfig setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public String getAliAppId() {
        return aliAppId;
    }

    public CommonConfig setAliAppId(String aliAppId) {
        this.aliAppId = aliAppId;
        return this;
    }

    public String getAliPid() {
        return aliPid;
    }

    public CommonConfig setAliPid(String aliPid) {
        this.aliPid = aliPid;
        return this;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public CommonConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public String getHonorAppId() {
        return honorAppId;
    }

    public CommonConfig setHonorAppId(String honorAppId) {
        this.honorAppId = honorAppId;
        return this;
    }

    public long getXiaomiAppId() {
        return xiaomiAppId;
    }

    public CommonConfig setXiaomiAppId(long xiaomiAppId) {
        this.xiaomiAppId = xiaomiAppId;
        return this;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public CommonConfig setWxSecret(String wxSecret) {
        this.wxSecret = wxSecret;
        return this;
    }

    public String getOppoId() {
        return oppoId;
    }

    public CommonConfig setOppoId(String oppoId) {
        this.oppoId = oppoId;
        return this;
    }


    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Returns the live map keyed by package name, so entries a caller adds or removes are shared.
     */
    public Map<String, String> getSharedAppLinks() {
        return sharedAppLinks;
    }

    /**
     * Uses HashMap.put, so a second link for the same package name replaces the first.
     */
    public CommonConfig addSharedAppLink(String packageName, String appInfoUrl) {
        this.sharedAppLinks.put(packageName, appInfoUrl);
        return this;
    }

    public boolean isShowScoreDialog() {
        return isShowScoreDialog;
    }

    /**
     * Void setter, so it cannot be chained after the builder-style setters.
     */
    public void setShowScoreDialog(boolean showScoreDialog) {
        isShowScoreDialog = showScoreDialog;
    }

    public Map<String, String> getCommonNetpowerParams() {
        return commonNetpowerParams;
    }

    /**
     * Replaces the map reference instead of merging entries, so anything already in the current
     * map is dropped; passing null makes getCommonNetpowerParams return null.
     */
    public CommonConfig setCommonNetpowerParams(Map<String, String> commonNetpowerParams) {
        this.commonNetpowerParams = commonNetpowerParams;
        return this;
    }

    public String getBaiduAnalysisAppKey() {
        return baiduAnalysisAppKey;
    }

    public CommonConfig setBaiduAnalysisAppKey(String baiduAnalysisAppKey) {
        this.baiduAnalysisAppKey = baiduAnalysisAppKey;
        return this;
    }

    public String getUmengAnalysisAppKey() {
        return umengAnalysisAppKey;
    }

    public CommonConfig setUmengAnalysisAppKey(String umengAnalysisAppKey) {
        this.umengAnalysisAppKey = umengAnalysisAppKey;
        return this;
    }

    public String getDatarangersAppId() {
        return datarangersAppId;
    }

    public CommonConfig setDatarangersAppId(String datarangersAppId) {
        this.datarangersAppId = datarangersAppId;
        return this;
    }

    public String getCustomTips() {
        return customTips;
    }

    public CommonConfig setCustomTips(String customTips) {
        this.customTips = customTips;
        return this;
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    /**
     * Void setter; versionBean stays null until it is called.
     */
    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    /**
     * Both locale flags are written only by init(); isCN becomes true for a zh locale of any
     * region.
     */
    public boolean isCN() {
        return isCN;
    }

    public boolean isNotCT() {
        return isNotCT;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Void setter; the oaid stays null until it is called.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public boolean isHasHandleApplication() {
        return hasHandleApplication;
    }

    public void setHasHandleApplication(boolean hasHandleApplication) {
        this.hasHandleApplication = hasHandleApplication;
    }

    /**
     * The refresh frequency starts at 120 and the banner frequency at 0; this class applies no
     * range checks to either.
     */
    public int getRefreshFrequency() {
        return refreshFrequency;
    }

    public CommonConfig setRefreshFrequency(int refreshFrequency) {
        this.refreshFrequency = refreshFrequency;
        return this;
    }

    public int getBannerRefreshFrequency() {
        return bannerRefreshFrequency;
    }

    public CommonConfig setBannerRefreshFrequency(int bannerRefreshFrequency) {
        this.bannerRefreshFrequency = bannerRefreshFrequency;
        return this;
    }

    public int getPolicyDialogStyle() {
        return policyDialogStyle;
    }

    public CommonConfig setPolicyDialogStyle(int policyDialogStyle) {
        this.policyDialogStyle = policyDialogStyle;
        return this;
    }

    /**
     * Defaults to 5 and is stored as given, with no check against zero or negative values.
     */
    public int getAgreePrivacyCountdown() {
        return agreePrivacyCountdown;
    }

    public CommonConfig setAgreePrivacyCountdown(int agreePrivacyCountdown) {
        this.agreePrivacyCountdown = agreePrivacyCountdown;
        return this;
    }

    public boolean isSetAuthorizedState() {
        return isSetAuthorizedState;
    }

    public CommonConfig setSetAuthorizedState(boolean setAuthorizedState) {
        isSetAuthorizedState = setAuthorizedState;
        return this;
    }

    /**
     * Defaults to "androidTokenLogin" until replaced.
     */
    public String getTokenLoginName() {
        return tokenLoginName;
    }

    public CommonConfig setTokenLoginName(String tokenLoginName) {
        this.tokenLoginName = tokenLoginName;
        return this;
    }

    /**
     * Only the file name is held, with "defaultConfig.json" as default; this class does not open
     * the file.
     */
    public String getLocalConfigJsonFile() {
        return localConfigJsonFile;
    }

    public CommonConfig setLocalConfigJsonFile(String localConfigJsonFile) {
        this.localConfigJsonFile = localConfigJsonFile;
        return this;
    }

    public boolean isShowContentGeneration() {
        return isShowContentGeneration;
    }

    public CommonConfig setShowContentGeneration(boolean showContentGeneration) {
        isShowContentGeneration = showContentGeneration;
        return this;
    }

    public boolean isNetpowerAdIsJumpSearch() {
        return netpowerAdIsJumpSearch;
    }

    public void setNetpowerAdIsJumpSearch(boolean netpowerAdIsJumpSearch) {
        this.netpowerAdIsJumpSearch = netpowerAdIsJumpSearch;
    }

    public String getNetpowerAdSearchKeyword() {
        return netpowerAdSearchKeyword;
    }

    public void setNetpowerAdSearchKeyword(String netpowerAdSearchKeyword) {
        this.netpowerAdSearchKeyword = netpowerAdSearchKeyword;
    }

    public boolean isUseIPv6() {
        return isUseIPv6;
    }

    public CommonConfig setUseIPv6(boolean useIPv6) {
        isUseIPv6 = useIPv6;
        return this;
    }

    public boolean isHideAgreeCheckBox() {
        return isHideAgreeCheckBox;
    }

    public CommonConfig setHideAgreeCheckBox(boolean hideAgreeCheckBox) {
        isHideAgreeCheckBox = hideAgreeCheckBox;
        return this;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getToutiaoConfigJsonStr() {
        return toutiaoConfigJsonStr;
    }

    public CommonConfig setToutiaoConfigJson(String toutiaoConfigJsonStr) {
        this.toutiaoConfigJsonStr = toutiaoConfigJsonStr;
        return this;
    }

    public String getToutiaoSplashDefaultAdId() {
        return toutiaoSplashDefaultAdId;
    }

    public CommonConfig setToutiaoSplashDefaultAdId(String toutiaoSplashDefaultAdId) {
        this.toutiaoSplashDefaultAdId = toutiaoSplashDefaultAdId;
        return this;
    }

    public String getCity() {
        return city;
    }

    public CommonConfig setCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * Stored beside city, but this class never compares the two, so any matching on city is left
     * to whoever reads these values.
     */
    public boolean isShowNPAdSpecificCity() {
        return isShowNPAdSpecificCity;
    }

    public CommonConfig setShowNPAdSpecificCity(boolean showNPAdSpecificCity) {
        isShowNPAdSpecificCity = showNPAdSpecificCity;
        return this;
    }

    public double getMinUploadPrice() {
        return minUploadPrice;
    }

    public CommonConfig setMinUploadPrice(double minUploadPrice) {
        this.minUploadPrice = minUploadPrice;
        return this;
    }

    public String getMentaAppKey() {
        return mentaAppKey;
    }

    public CommonConfig setMentaAppKey(String mentaAppKey) {
        this.mentaAppKey = mentaAppKey;
        return this;
    }

    public String getLinkAppKey() {
        return linkAppKey;
    }

    public CommonConfig setLinkAppKey(String linkAppKey) {
        this.linkAppKey = linkAppKey;
        return this;
    }

    public boolean isUseNewSubject() {
        return isUseNewSubject;
    }

    public CommonConfig setUseNewSubject(boolean useNewSubject) {
        isUseNewSubject = useNewSubject;
        return this;
    }

    /**
     * Defaults to 5, which lies outside the 1 to 4 range that setSubjectType treats as new-style,
     * so isUseNewSubject starts false as well.
     */
    public int getSubjectType() {
        return subjectType;
    }

    /**
     * Derives isUseNewSubject before storing the type: 1 to 4 gives true, while 0, 5 or any other
     * value gives false. Example: setSubjectType(3) sets the flag true, and setSubjectType(5) sets
     * it false. A later direct setUseNewSubject call overrides the derived flag without changing
     * subjectType.
     */
    public CommonConfig setSubjectType(int subjectType) {
        setUseNewSubject(subjectType > 0 && subjectType < 5);
        this.subjectType = subjectType;
        return this;
    }

    /**
     * Stores nothing in this object; the base URL goes straight to Api.wrapApi, so no getter here
     * returns it.
     */
    public CommonConfig setBaseUrl(String baseUrl) {
        Api.wrapApi(baseUrl);
        return this;
    }

    public int getForegroundRequestUserInfoCount() {
        return foregroundRequestUserInfoCount;
    }

    public CommonConfig setForegroundRequestUserInfoCount(int foregroundRequestUserInfoCount) {
        this.foregroundRequestUserInfoCount = foregroundRequestUserInfoCount;
        return this;
    }

    /**
     * Defaults to an empty string, so callers get a non-null value before setMainPackageName runs.
     */
    public String getMainPackageName() {
        return mainPackageName;
    }

    public CommonConfig setMainPackageName(String mainPackageName) {
        this.mainPackageName = mainPackageName;
        return this;
    }

    /**
     * The locale check reads only the language code, so zh with any region sets isCN, and isNotCT
     * is always set to true here.
     */
    public void init() {

        isCN = "zh".equals(Locale.getDefault().getLanguage());
        isNotCT = true;

        // Runs before the privacy check, so old login data is migrated on every start, even before
        // the user agrees; it also leaves the SPUtil store name at "", which is where the privacy
        // flag below is read from.
        oldSpHandle();

        boolean isAgree = SPUtil.getBoolean("isPrivacyPolicyAgree", false);
        // Without prior consent, init() stops here and skips remote config and surveys; nothing in
        // this method retries them, so only a later init() call after consent reaches them.
        if (!isAgree) {
            return;
        }

        //集成远程配置初始化
        RemoteConfigUtil.initConfig(getContext());

        //初始化问卷
        SurveyManager.getInstance().init();

    }

    //迁移旧版登录信息
    private void oldSpHandle() {
        // Switches SPUtil to the "user_info" store so the following reads come from the old login
        // layout; both branches switch back to "" before returning.
        SPUtil.setSpName("user_info");
        if (SPUtil.getBoolean("isLogin", false)) {
            boolean isLogin = SPUtil.getBoolean("isLogin", false);
            String loginPlatform = SPUtil.getString("loginPlatform");
            // Maps the old platform string to a numeric login way: ALI 1, WX 2, ZH 3, QQ 4, WB 5,
            // HUAWEI 6, HONOR 7, XIAOMI 8. A missing or unknown platform keeps the initial 1, the
            // same as ALI.
            int loginWay = 1;
            if ("ALI".equals(loginPlatform)) {
                loginWay = 1;
            } else if ("WX".equals(loginPlatform)) {
                loginWay = 2;
            } else if ("ZH".equals(loginPlatform)) {
                loginWay = 3;
            } else if ("QQ".equals(loginPlatform)) {
                loginWay = 4;
            } else if ("WB".equals(loginPlatform)) {
                loginWay = 5;
            } else if ("HUAWEI".equals(loginPlatform)) {
                loginWay = 6;
            } else if ("HONOR".equals(loginPlatform)) {
                loginWay = 7;
            } else if ("XIAOMI".equals(loginPlatform)) {
                loginWay = 8;
            }
            String userId = SPUtil.getString("userId");
            String openId = SPUtil.getString("openId");
            String timeExpire = SPUtil.getString("timeExpire");
            boolean isR = SPUtil.getBoolean("isR", false);
            String accessToken = SPUtil.getString("accessToken");
            String mobile = SPUtil.getString("mobile");

            // Only the expiry, the R flag, the access token and one id go into LoginBean; the
            // login flag, the other id, the login way and the phone are applied by the separate
            // UserInfoManager calls below.
            LoginBean loginBean = new LoginBean();
            loginBean.setTimeExpire(timeExpire);
            loginBean.setR(isR);
            loginBean.setAccessToken(accessToken);
            loginBean.setUserId(openId);

            // The platform key is blanked while SPUtil still points at "user_info", so the old
            // store no longer holds it after migration.
            SPUtil.putString("loginPlatform", null);
            UserInfoManager.clearLoginInfo();
            SPUtil.setSpName("");
            // These writes run after setSpName(""), so the migrated values are saved after the
            // switch away from "user_info".
            UserInfoManager.saveLoginInfo(loginBean, false);
            UserInfoManager.setIsLogin(isLogin);
            UserInfoManager.setOpenId(userId);
            UserInfoManager.setLastLoginWay(loginWay);
            UserInfoManager.setPhone(mobile);
        } else {
            // With no old login, only the store name is reset, so init() reads the privacy flag
            // from the same store in both branches.
            SPUtil.setSpName("");
        }
    }

    /**
     * 自定义Activity，当前不做处理
     */
    public CommonConfig setPhoneLoginActivity(Class phoneLoginActivityClass) {
        return this;
    }
}
