/*
 * Carries one concept product case as plain data: identity, names, creator, machine type, video
 * and image addresses, dates, investment and research partners, plus the creating user as a nested
 * MemberLoginEntity. Every member is a private field with a matching getter and setter that read
 * or write it directly. There are no checks, defaults or derived values, so whatever a caller sets
 * is returned unchanged.
 */
package com.dordatec.hyiotapp.entity;

import java.util.Date;

/**
 * This class overlaps with TbConceptualProduct, but some types differ. id is an int here and an
 * Object there, and predictTime is a Date here but a String there, so values cannot be copied
 * field by field between the two without conversion.
 */
public class ConceptualProductEntity {
    /**
     * 概念产品视频名字
     */
    private String videoName;
    /**
     * 概念产品用户id
     */
    private Integer createManId;
    /**
     * 创建类型 0服务站创建 1 系统后台创建
     */
    private Integer createManType;
    /**
     * 机器类型,0模型机,1:成品机,2:概念机
     */
    private String deviceType;
    /**
     * 概念产品视频地址
     */
    private String videoUrl;
    /**
     * 预计上市日期
     */
    private String startTime;
    /**
     * 投资
     */
    private Double investCapital;
    /**
     * 研发团队高校等
     */
    private String rdTeam ;
    /**
     * 研发公司
     */
    private String rdCompany;
    /**
     * 合作公司
     */
    private String cooperationCompany;
    /**
     * 概念产品创建时间
     */
    private Date createTime;
    /**
     * 主键id
     */
    private int id;
    /**
     * 预期产品上市
     */
    private Date predictTime;
    /**
     * 上传的图片
     */
    private String videoImgUrl;
    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    /**
     * The setter stores the given instance itself, not a copy, so later changes to that object are
     * visible through getUser.
     */
    private MemberLoginEntity user;

    public MemberLoginEntity getUser() {
        return user;
    }

    public void setUser(MemberLoginEntity user) {
        this.user = user;
    }

    private String conceptualProductName;
    public String getConceptualProductName() {
        return conceptualProductName;
    }

    public void setConceptualProductName(String conceptualProductName) {
        this.conceptualProductName = conceptualProductName;
    }

    public String getRdCompany() {
        return rdCompany;
    }

    public void setRdCompany(String rdCompany) {
        this.rdCompany = rdCompany;
    }

    public String getRdTeam() {
        return rdTeam;
    }

    public void setRdTeam(String rdTeam) {
        this.rdTeam = rdTeam;
    }

    public String getCooperationCompany() {
        return cooperationCompany;
    }

    public void setCooperationCompany(String cooperationCompany) {
        this.cooperationCompany = cooperationCompany;
    }
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * id is a primitive int, so an entity never given an id reports 0 rather than null, and that 0
     * cannot be told apart from a real id of 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getCreateManId() {
        return createManId;
    }

    public void setCreateManId(Integer createManId) {
        this.createManId = createManId;
    }


    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public Date getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(Date predictTime) {
        this.predictTime = predictTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getCreateManType() {
        return createManType;
    }

    public void setCreateManType(Integer createManType) {
        this.createManType = createManType;
    }

    /**
     * investCapital, createManId and createManType are boxed and start as null. Unboxing their
     * getter results into primitives throws NullPointerException until a value has been set.
     */
    public Double getInvestCapital() {
        return investCapital;
    }

    public void setInvestCapital(Double investCapital) {
        this.investCapital = investCapital;
    }
}
