package com.lz.ad.expand.data;

import java.util.Map;

/**
 * Device description. Every field is boxed, so any field can be null when it was never set, and
 * toString() prints "null" for it.
 */
@SuppressWarnings("unused")
public class DeviceInfo {

    /**
     * 设备型号
     * Device model.
     */
    private String model;

    /**
     * 设备生产厂家
     * Equipment manufacturer.
     */
    private String manufacturer;

    /**
     * 操作系统版本号
     * Operating system version number.
     */
    private String osVersion;

    /**
     * 操作系统SDK版本号
     * Operating System SDK version number.
     */
    private Integer sdkVersion;

    /**
     * 获取IMEI
     * Obtain IMEI
     */
    private String imei;

    /**
     * 获取Android_ID
     * Get Android_id
     */
    private String androidId;

    /**
     * 获取设备的CPU核心数
     * Get the CPU cores of the device.
     */
    private Integer cores;

    /**
     * 首选的ABI对应的CPU指令集
     * ABI corresponding to CPU instruction set
     */
    private String cpuAbi;

    /**
     * 设备的CPU型号
     * The CPU model of the device.
     */
    private String cpuModel;

    /**
     * 保存参数传感器信息
     * Save parameter sensor information.
     */
    private Map sensorMap;

    /**
     * 屏幕的宽 => px
     * Width of Screen => px
     */
    private Integer widthPixels;

    /**
     * 屏幕的高 => px
     * Screen height => px
     */
    private Integer heightPixels;

    /**
     * 屏幕密度
     * Screen density
     */
    private Float density;

    /**
     * 每英寸像素数 ≈ ppi
     * Number of pixels per inch ≈ PPI
     */
    private Integer densityDpi;

    /**
     * 屏幕刷新频率
     * Screen refresh rate
     */
    private Float refreshRate;

    /**
     * 设备是否配备GPS传感器？
     * Whether the device is equipped with a GPS sensor
     */
    private Boolean hasGps;

    // ABI Application Binary Interface
    // GPS Global Positioning System

    /**
     * 平板电脑 ?
     * 用于判断设备是否为大屏幕设备
     * Tablet computer.
     * Used to determine whether the device is a large screen device
     */
    private Boolean tablet;

    /**
     * 折叠屏 ?
     * 用于判断设备是否为可折叠屏设备
     * Folding screen
     * Used to determine whether the device is a collapsible device
     */
    private Boolean foldScreen;

    /**
     * Root ?
     * 用于判断设备是否为Root版本设备
     * Used to determine whether the device is a Root version device
     */
    private Boolean root;


    public String getAndroidId() {
        return androidId;
    }

    /**
     * May be null, like the other boxed numbers. Check before doing arithmetic on it.
     */
    public Integer getCores() {
        return cores;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public Float getDensity() {
        return density;
    }

    public Integer getDensityDpi() {
        return densityDpi;
    }

    /**
     * May be null. Unboxing straight into a boolean throws NullPointerException when the value was
     * never set.
     */
    public Boolean getFoldScreen() {
        return foldScreen;
    }

    /**
     * May be null. Unboxing straight into a boolean throws NullPointerException when the value was
     * never set.
     */
    public Boolean getHasGps() {
        return hasGps;
    }

    public Integer getHeightPixels() {
        return heightPixels;
    }

    public String getImei() {
        return imei;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public Float getRefreshRate() {
        return refreshRate;
    }

    /**
     * May be null. Unboxing straight into a boolean throws NullPointerException when the value was
     * never set.
     */
    public Boolean getRoot() {
        return root;
    }

    public Integer getSdkVersion() {
        return sdkVersion;
    }

    /**
     * The field is a raw Map, so this cast is unchecked. Entries that are not String fail only
     * when the caller reads them.
     */
    public Map<String, String> getSensorMap() {
        return sensorMap;
    }

    /**
     * May be null. Unboxing straight into a boolean throws NullPointerException when the value was
     * never set.
     */
    public Boolean getTablet() {
        return tablet;
    }

    public Integer getWidthPixels() {
        return widthPixels;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setCores(Integer cores) {
        this.cores = cores;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public void setDensity(Float density) {
        this.density = density;
    }

    public void setDensityDpi(Integer densityDpi) {
        this.densityDpi = densityDpi;
    }

    public void setFoldScreen(Boolean foldScreen) {
        this.foldScreen = foldScreen;
    }

    public void setHasGps(Boolean hasGps) {
        this.hasGps = hasGps;
    }

    public void setHeightPixels(Integer heightPixels) {
        this.heightPixels = heightPixels;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRefreshRate(Float refreshRate) {
        this.refreshRate = refreshRate;
    }

    public void setRoot(Boolean root) {
        this.root = root;
    }

    public void setSdkVersion(Integer sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Only a Map<String, String> is accepted here, which keeps the field in line with the getter's
     * element types.
     */
    public void setSensorMap(Map<String, String> sensorMap) {
        this.sensorMap = sensorMap;
    }

    public void setTablet(Boolean tablet) {
        this.tablet = tablet;
    }

    public void setWidthPixels(Integer widthPixels) {
        this.widthPixels = widthPixels;
    }


    /**
     * The output includes imei and androidId verbatim, so anything that logs this object also
     * records the device identifiers. Labels isTablet, isFoldScreen and isRoot differ from the
     * field names.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "model='" + model + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", sdkVersion=" + sdkVersion +
                ", imei='" + imei + '\'' +
                ", androidId='" + androidId + '\'' +
                ", cores=" + cores +
                ", cpuAbi='" + cpuAbi + '\'' +
                ", cpuModel='" + cpuModel + '\'' +
                ", sensorMap=" + sensorMap +
                ", widthPixels=" + widthPixels +
                ", heightPixels=" + heightPixels +
                ", density=" + density +
                ", densityDpi=" + densityDpi +
                ", refreshRate=" + refreshRate +
                ", hasGps=" + hasGps +
                ", isTablet=" + tablet +
                ", isFoldScreen=" + foldScreen +
                ", isRoot=" + root +
                '}';
    }
}
