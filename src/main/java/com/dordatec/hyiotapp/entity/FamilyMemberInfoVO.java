/*
 * Holds one member of a family as a mutable bean. familyRole is a primitive int, so an unset role
 * reads 0, which is none of the codes 1 to 3. familyId and memberId are Integer wrappers and stay
 * null until set.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 家庭成员。
 */
public class FamilyMemberInfoVO {

    /**
     * 家庭角色 1 拥有者 2 管理员 3 成员
     */
    private int familyRole;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 头像地址
     */
    private String logoUrl;

    /**
     * 家庭 id
     */
    private Integer familyId;

    /**
     * 成员 id
     */
    private Integer memberId;

    /**
     * No range check is made: any int is returned as stored, including 0 when the role was never
     * set.
     */
    public int getFamilyRole() {
        return familyRole;
    }

    public void setFamilyRole(int familyRole) {
        this.familyRole = familyRole;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Integer getFamilyId() {
        return familyId;
    }

    public void setFamilyId(Integer familyId) {
        this.familyId = familyId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }
}
