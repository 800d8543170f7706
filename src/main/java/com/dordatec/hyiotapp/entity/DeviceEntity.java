/*
 * Describes one device as a mutable bean whose accessors store and return fields unchanged. The
 * ids are Long and the online flag is a Boolean, so each can be null when not set. executeTime and
 * showAdd are primitives that default to 0 and false. showAdd lets a device list hold a
 * client-side add-entry row alongside real devices.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 设备。
 */
public class DeviceEntity {

    /**
     * 设备 id
     */
    private Long id;

    /**
     * 设备名称
     */
    private String name;

    /**
     * 图标地址
     */
    private String iconUrl;

    /**
     * 设备类型，"2" 带滑动条
     */
    private String deviceType;

    /**
     * 所在房间 id
     */
    private Long siteId;

    /**
     * 设备标识
     */
    private String tuyaDeviceId;

    /**
     * 全程运行秒数
     */
    private int executeTime;

    /**
     * 是否在线
     */
    private Boolean getIsOnline;

    /**
     * 是否为添加设备项（仅客户端）
     */
    private boolean showAdd;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public String getTuyaDeviceId() {
        return tuyaDeviceId;
    }

    public void setTuyaDeviceId(String tuyaDeviceId) {
        this.tuyaDeviceId = tuyaDeviceId;
    }

    /**
     * Seconds for a full run; reads 0 when never set.
     */
    public int getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(int executeTime) {
        this.executeTime = executeTime;
    }

    /**
     * The field itself is named getIsOnline, so its accessors become getGetIsOnline/setGetIsOnline
     * and bean mapping sees the property getIsOnline. Because it is a Boolean wrapper, unboxing it
     * while null throws NullPointerException.
     */
    public Boolean getGetIsOnline() {
        return getIsOnline;
    }

    public void setGetIsOnline(Boolean getIsOnline) {
        this.getIsOnline = getIsOnline;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }
}
