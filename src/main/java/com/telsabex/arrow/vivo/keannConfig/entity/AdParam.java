/*
 * Holds the ad configuration that Gson builds from a JSON object. Each field is bound to a
 * snake_case key by @SerializedName, so the Java names can change without changing the JSON.
 * Fields missing from the JSON keep Java defaults: false for the two flags, 0 for the counts and
 * show types, and null for every id. Apart from accessors, the class only adds toString, whose
 * output is logged after a successful fetch.
 */
package com.telsabex.arrow.vivo.keannConfig.entity;

import com.google.gson.annotations.SerializedName;

public class AdParam {

    /**
     * If the JSON omits this key, enabled is false, which matches the default that getAdParam
     * builds before any sync.
     */
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Its accessors keep the underscore, as isEnabled_banner and setEnabled_banner, because they
     * mirror the field name.
     */
    @SerializedName("enabled_banner")
    private boolean enabled_banner;
    /**
     * 1 为广告平台，0 为渠道
     */
    @SerializedName("first_show_type")
    private int firstShowType;

    /**
     * The accessors for secondShowType sit above its field. Java resolves fields regardless of
     * declaration order, so moving either part changes nothing.
     */
    public int getSecondShowType() {
        return secondShowType;
    }

    public void setSecondShowType(int secondShowType) {
        this.secondShowType = secondShowType;
    }

    /**
     * 1 为广告平台，0 为渠道
     */
    @SerializedName("second_show_type")
    private int secondShowType;
    /**
     * 奖励应用添加的数量
     */
    @SerializedName("add_count")
    private int addCount;
    /**
     * 如果为1，不显示广告，奖励应用添加的数量
     */
    @SerializedName("add_lose_count")
    private int addLoseCount;


    /**
     * The six ids are stored as received. A key that is absent from the JSON leaves its id null,
     * and its getter then returns null.
     */
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("native_id")
    private String nativeId;
    @SerializedName("splash_id")
    private String splashId;
    @SerializedName("banner_id")
    private String bannerId;
    @SerializedName("inters_id")
    private String intersId;
    @SerializedName("ad_appid")
    private String adAppId;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled_banner() {
        return enabled_banner;
    }

    public void setEnabled_banner(boolean enabled_banner) {
        this.enabled_banner = enabled_banner;
    }

    public int getFirstShowType() {
        return firstShowType;
    }

    public void setFirstShowType(int firstShowType) {
        this.firstShowType = firstShowType;
    }

    public int getAddLoseCount() {
        return addLoseCount;
    }

    public void setAddLoseCount(int addLoseCount) {
        this.addLoseCount = addLoseCount;
    }

    public int getAddCount() {
        return addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getIntersId() {
        return intersId;
    }

    public void setIntersId(String intersId) {
        this.intersId = intersId;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    /**
     * String fields are wrapped in single quotes, so null prints as 'null' and an empty id prints
     * as ''. adAppId is printed without quotes, and the fields appear in a different order from
     * their declarations.
     */
    @Override
    public String toString() {
        return "AdParam{" +
                "enabled=" + enabled +
                ", enabled_banner="+ enabled_banner +
                ", firstShowType=" + firstShowType +
                ", secondShowType=" + secondShowType +
                ", addCount=" + addCount +
                ", adAppId=" + adAppId +
                ", addLoseCount=" + addLoseCount +
                ", videoId='" + videoId + '\'' +
                ", nativeId='" + nativeId + '\'' +
                ", splashId='" + splashId + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", intersId='" + intersId + '\'' +
                '}';
    }

}
