/*
 * Describes one room with its id, name and device count, plus a client-side choice marker.
 * isChoose is an int and starts at 0, the unchosen value. Nothing here stops other numbers from
 * being set.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 房间；列表第一项代表全部设备。
 */
public class RoomEntity {

    /**
     * 房间 id
     */
    private Long id;

    /**
     * 房间名称
     */
    private String name;

    /**
     * 设备数
     */
    private int deviceCount;

    /**
     * 是否选中 1 选中 0 未选（仅客户端）
     */
    private int isChoose;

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

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
