/*
 * Lists the supported tracking back ends. Each pairs a short code with the fully qualified name of
 * its implementing class, which is held only as a string.
 */
package com.velrania.lib.track.constant;

public enum TrackType {
    /**
     * 埋点类型
     */
    FIREBASE("firebase", "com.velrania.lib.track.firebase.FireBaseTrack"),
    APPMETRICA("app_metrica", "com.velrania.lib.track.appmetrica.AppMetricaTrack"),
    SINGULAR("singular", "com.velrania.lib.track.singular.SingularTrack"),
    HUAWEI("huawei", "com.velrania.lib.track.huawei.HuaweiTrack"),
    TENJIN("tenjin", "com.velrania.lib.track.tenjin.TenjinTrack"),;

    /**
     * 类型
     */
    private String code;

    /**
     *   具体埋点类的全名
     */
    private String instanceClassName;

    TrackType(String code, String instanceClassName) {
        this.code = code;
        this.instanceClassName = instanceClassName;
    }

    public String getCode() {
        return code;
    }

    /**
     * Each enum constant is a single shared instance, so this setter changes the code that every
     * user of the constant sees for the rest of the process.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getInstanceClassName() {
        return instanceClassName;
    }

    public void setInstanceClassName(String instanceClassName) {
        this.instanceClassName = instanceClassName;
    }

}
