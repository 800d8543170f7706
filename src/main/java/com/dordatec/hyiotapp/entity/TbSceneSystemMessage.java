/*
 * Holds one log entry of a scene run. The scene name, condition and devices are ready-made text,
 * and the run time is a Date. The Date field matches what SaveNote's formatTime, formatMonth and
 * formatDay accept.
 */
package com.dordatec.hyiotapp.entity;

import java.util.Date;

/**
 * 场景日志。
 */
public class TbSceneSystemMessage {

    /**
     * 场景名称
     */
    private String sceneName;

    /**
     * 触发条件
     */
    private String sceneCondition;

    /**
     * 执行设备
     */
    private String executeDevice;

    /**
     * 执行时间
     */
    private Date executeTime;

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneCondition() {
        return sceneCondition;
    }

    public void setSceneCondition(String sceneCondition) {
        this.sceneCondition = sceneCondition;
    }

    public String getExecuteDevice() {
        return executeDevice;
    }

    public void setExecuteDevice(String executeDevice) {
        this.executeDevice = executeDevice;
    }

    /**
     * Returns the stored Date object, not a copy, so calling setTime on the result alters this
     * entry.
     */
    public Date getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(Date executeTime) {
        this.executeTime = executeTime;
    }
}
