/*
 * Holds the signed-in member: two identifiers, the login token and the profile fields. id is a
 * Long and memberId an Integer. Both are nullable and independent, so setting one never fills the
 * other. The account tests compare the in-memory token with the copy serialized into local
 * settings.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 登录会员，登录接口的 data；也以 JSON 存在 SaveNote user/member 中。
 */
public class MemberLoginEntity {

    /**
     * 会员主键 id（部分接口以 memberId 发送）
     */
    private Long id;

    /**
     * 会员 id
     */
    private Integer memberId;

    /**
     * 登录令牌
     */
    private String token;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像地址
     */
    private String logoUrl;

    /**
     * 手机号
     */
    private String mobile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    /**
     * setToken replaces the token in place on whatever instance holds it; the expired-token test
     * does this on the live member.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
