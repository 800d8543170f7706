/*
 * Holds the three text fields read from a scanned code: cid, device name and device flag. All are
 * plain strings stored unchanged, and each is null until set.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 扫码得到的设备信息。
 */
public class RQMessage {

    /**
     * 设备 cid
     */
    private String cid;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备标识
     */
    private String deviceFlag;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceFlag() {
        return deviceFlag;
    }

    public void setDeviceFlag(String deviceFlag) {
        this.deviceFlag = deviceFlag;
    }
}
