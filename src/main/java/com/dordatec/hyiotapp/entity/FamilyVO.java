/*
 * Represents one family in a list: its id, name and location, its rooms, two counts, and a
 * selection flag kept only on the client. roomList is stored and returned by reference and is null
 * until set, so changes made through the getter show up in this object.
 */
package com.dordatec.hyiotapp.entity;

import java.util.List;

/**
 * 家庭列表的一项。
 */
public class FamilyVO {

    /**
     * 家庭 id
     */
    private Long id;

    /**
     * 家庭名称
     */
    private String name;

    /**
     * 家庭位置
     */
    private String location;

    /**
     * 房间列表
     */
    private List<RoomEntity> roomList;

    /**
     * 设备数
     */
    private int familyDeviceCount;

    /**
     * 成员数
     */
    private int familyMemberCount;

    /**
     * 是否选中（仅客户端）
     */
    private boolean choose;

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<RoomEntity> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomEntity> roomList) {
        this.roomList = roomList;
    }

    /**
     * The counts are primitive ints and read 0 when absent.
     */
    public int getFamilyDeviceCount() {
        return familyDeviceCount;
    }

    public void setFamilyDeviceCount(int familyDeviceCount) {
        this.familyDeviceCount = familyDeviceCount;
    }

    public int getFamilyMemberCount() {
        return familyMemberCount;
    }

    public void setFamilyMemberCount(int familyMemberCount) {
        this.familyMemberCount = familyMemberCount;
    }

    /**
     * choose is a primitive boolean, so every newly built item starts unselected until
     * setChoose(true) is called.
     */
    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
