/*
 * Carries one concept product case together with its social data: comments in tcList, like records
 * in isUp, several counters, a selection flag and the creating user. Each field is private and has
 * a plain getter and setter that store or return the value unchanged, with no validation or
 * derived state. The list setters keep the caller's list itself rather than a copy. The counters
 * are set independently, so nothing keeps them in step with the sizes of tcList or isUp.
 */
package com.dordatec.hyiotapp.entity;

import java.util.Date;
import java.util.List;

public class TbConceptualProduct  {

    /**
     * 主键id
     */
    private Object id;

    /**
     * 概念产品名字
     */
    private String conceptualProductName;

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
     * 概念产品视频名字
     */
    String videoName;

    /**
     * 研发团队高校等
     */
    private String rdTeam;

    /**
     * 视频地址
     */
    private String videoUrl;

    /**
     * 点赞量
     */
    private int themb_count;

    /**
     * This counter has no label and is kept separate from themb_count and upCount. As a primitive
     * int, it reads 0 when never set.
     */
    private int conceptual_count;

    /**
     * 预期上市日期
     */
    private String predictTime;

    /**
     * 开始预测时间
     */
    private String startTime;

    /**
     * 投资
     */
    private Double investCapital;

    /**
     * 概念产品创建时间
     */
    private Date createTime;

    /**
     * 评论信息
     */
    private  List<TbComment> tcList;


    /**
     * 有没有点赞
     */
    private   List<TbThembUp> isUp;


    /**
     * 是否选择这个案例
     */
    private boolean isSelect;

    private int userId;

    private MemberLoginEntity user;


    private int upCount;

    private String videoImgUrl;

    //研发公司
    private String rdCompany;


    private String cooperationCompany;

    /**
     * productCount is boxed, so getProductCount returns null until set, while the int counters
     * above default to 0.
     */
    private Integer productCount ;

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }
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

    /**
     * The field is named isSelect, but the accessors are isSelect() and setSelect(), so under
     * JavaBeans naming the property is select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public MemberLoginEntity getUser() {
        return user;
    }

    public void setUser(MemberLoginEntity user) {
        this.user = user;
    }

    /**
     * Returns the stored list of like records, or null if it was never set. Whether the current
     * user has liked the case is not computed here, so a caller must inspect the list.
     */
    public List<TbThembUp> getIsUp() {
        return isUp;
    }

    public void setIsUp(List<TbThembUp> isUp) {
        this.isUp = isUp;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public List<TbComment> getTcList() {
        return tcList;
    }

    public void setTcList(List<TbComment> tcList) {
        this.tcList = tcList;
    }

    /**
     * These accessors keep the field's underscore name, so the property is conceptual_count rather
     * than a camel-case form.
     */
    public int getConceptual_count() {
        return conceptual_count;
    }

    public void setConceptual_count(int conceptual_count) {
        this.conceptual_count = conceptual_count;
    }

    public int getThemb_count() {
        return themb_count;
    }

    public void setThemb_count(int themb_count) {
        this.themb_count = themb_count;
    }

    /**
     * id is typed Object, so callers must cast the result to whatever type setId stored, and
     * nothing here enforces one type.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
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

    /**
     * predictTime and startTime are kept as raw strings, with no parsing or format check, unlike
     * the Date-typed predictTime of ConceptualProductEntity.
     */
    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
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
     * investCapital is boxed and null until set. Unboxing getInvestCapital into a double throws
     * NullPointerException for a case with no investment recorded.
     */
    public Double getInvestCapital() {
        return investCapital;
    }

    public void setInvestCapital(Double investCapital) {
        this.investCapital = investCapital;
    }
}
