/*
 * Describes one trigger condition of a scene. It holds up to three condition strings, a free
 * description, a type, and the id of the device the condition refers to. All fields are nullable
 * references stored and returned unchanged, so a condition may fill only some of the three slots.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 场景的触发条件。
 */
public class SceneCondition {

    /**
     * 条件 id
     */
    private Long id;

    /**
     * 描述
     */
    private String description;

    /**
     * 第一条件
     */
    private String firstCondition;

    /**
     * 第二条件
     */
    private String secendCondition;

    /**
     * 第三条件
     */
    private String thirdCondition;

    /**
     * 条件类型 sense/timing
     */
    private String type;

    /**
     * 条件设备 id
     */
    private Long sceneDeviceId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstCondition() {
        return firstCondition;
    }

    public void setFirstCondition(String firstCondition) {
        this.firstCondition = firstCondition;
    }

    /**
     * The field and accessors use the spelling secendCondition, so bean property mapping sees that
     * name. SceneEntity's client-side field uses secondCondition, and no name-based copying links
     * the two.
     */
    public String getSecendCondition() {
        return secendCondition;
    }

    public void setSecendCondition(String secendCondition) {
        this.secendCondition = secendCondition;
    }

    public String getThirdCondition() {
        return thirdCondition;
    }

    public void setThirdCondition(String thirdCondition) {
        this.thirdCondition = thirdCondition;
    }

    /**
     * type is free text; nothing here rejects values other than sense and timing.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getSceneDeviceId() {
        return sceneDeviceId;
    }

    public void setSceneDeviceId(Long sceneDeviceId) {
        this.sceneDeviceId = sceneDeviceId;
    }
}
