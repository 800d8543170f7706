/*
 * Serves two roles. It is a scene as stored, with name, image, message, status, creator, device
 * list and condition list. It is also one display row built on the client when a scene's details
 * are listed, using itemType and the fields that follow it. A header, condition or task row fills
 * only the client fields it needs, and the scene fields may stay null. Both lists are held by
 * reference and may be null.
 */
package com.dordatec.hyiotapp.entity;

import java.util.List;

/**
 * 场景；也用作场景详情里条件/任务列表的一行。
 */
public class SceneEntity {

    /**
     * 场景 id
     */
    private Long id;

    /**
     * 场景名称
     */
    private String name;

    /**
     * 场景图片
     */
    private String sceneImg;

    /**
     * 场景描述
     */
    private String sceneMessage;

    /**
     * 状态 0 停用 1 启用
     */
    private Integer status;

    /**
     * 创建人
     */
    private MemberLoginEntity user;

    /**
     * 执行设备
     */
    private List<SceneDevice> sceneDevices;

    /**
     * 触发条件
     */
    private List<SceneCondition> sceneConditions;

    /**
     * 行类型 0 标题 1 条件 2 任务 3/4 占位（仅客户端）
     */
    private int itemType;

    /**
     * 条件名或设备名（仅客户端）
     */
    private String paramsName;

    /**
     * 条件值或开/关/停（仅客户端）
     */
    private String paramsValue;

    /**
     * 第二条件（仅客户端）
     */
    private String secondCondition;

    /**
     * 条件类型 sense/timing（仅客户端）
     */
    private String conditionType;

    /**
     * 设备图标（仅客户端）
     */
    private String deviceIcon;

    /**
     * 所选设备 id（仅客户端）
     */
    private Long chooseDeviceId;

    /**
     * 条件 id（仅客户端）
     */
    private Long sceneConditionId;

    /**
     * 场景设备 id（仅客户端）
     */
    private Long sceneDeviceId;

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

    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public String getSceneMessage() {
        return sceneMessage;
    }

    public void setSceneMessage(String sceneMessage) {
        this.sceneMessage = sceneMessage;
    }

    /**
     * status is an Integer, so null means unset and is distinct from 0 and 1. Unboxing it while
     * null throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public MemberLoginEntity getUser() {
        return user;
    }

    public void setUser(MemberLoginEntity user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this scene.
     */
    public List<SceneDevice> getSceneDevices() {
        return sceneDevices;
    }

    public void setSceneDevices(List<SceneDevice> sceneDevices) {
        this.sceneDevices = sceneDevices;
    }

    public List<SceneCondition> getSceneConditions() {
        return sceneConditions;
    }

    public void setSceneConditions(List<SceneCondition> sceneConditions) {
        this.sceneConditions = sceneConditions;
    }

    /**
     * itemType is a primitive int that defaults to 0, so a row built without setting it counts as
     * a header row.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getParamsName() {
        return paramsName;
    }

    public void setParamsName(String paramsName) {
        this.paramsName = paramsName;
    }

    /**
     * The meaning of paramsValue depends on itemType: it holds a condition value on condition rows
     * and an operation word on task rows.
     */
    public String getParamsValue() {
        return paramsValue;
    }

    public void setParamsValue(String paramsValue) {
        this.paramsValue = paramsValue;
    }

    /**
     * This mirrors SceneCondition.secendCondition under a different spelling, so values have to be
     * copied across by hand.
     */
    public String getSecondCondition() {
        return secondCondition;
    }

    public void setSecondCondition(String secondCondition) {
        this.secondCondition = secondCondition;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    /**
     * chooseDeviceId, sceneConditionId and sceneDeviceId are Long wrappers that stay null until a
     * row is tied to a device or condition.
     */
    public Long getChooseDeviceId() {
        return chooseDeviceId;
    }

    public void setChooseDeviceId(Long chooseDeviceId) {
        this.chooseDeviceId = chooseDeviceId;
    }

    public Long getSceneConditionId() {
        return sceneConditionId;
    }

    public void setSceneConditionId(Long sceneConditionId) {
        this.sceneConditionId = sceneConditionId;
    }

    public Long getSceneDeviceId() {
        return sceneDeviceId;
    }

    public void setSceneDeviceId(Long sceneDeviceId) {
        this.sceneDeviceId = sceneDeviceId;
    }
}
