/*
 * Describes one device that a scene runs: the link id, the device id, its display name and image,
 * and the operation to apply. operation is a Long code rather than an enum, so it can be null or
 * any number.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 场景的执行设备。
 */
public class SceneDevice {

    /**
     * 场景设备 id
     */
    private Long id;

    /**
     * 设备 id
     */
    private Long deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备图片
     */
    private String deviceImg;

    /**
     * 操作 1 开 2 关 3 停
     */
    private Long operation;

    /**
     * id identifies this scene-to-device link and is separate from deviceId, which names the
     * device itself.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public Long getOperation() {
        return operation;
    }

    public void setOperation(Long operation) {
        this.operation = operation;
    }
}
