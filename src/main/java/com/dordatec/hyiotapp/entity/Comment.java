/*
 * Holds one comment as a plain mutable bean: who wrote it, the text, and the date as an unparsed
 * string. The accessors store and return the fields with no checks, so a null stays null and the
 * user object is kept by reference.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 评论。
 */
public class Comment {

    /**
     * 评论人
     */
    private MemberLoginEntity user;

    /**
     * 评论内容
     */
    private String commentContent;

    /**
     * 评论时间
     */
    private String commentDate;

    public MemberLoginEntity getUser() {
        return user;
    }

    public void setUser(MemberLoginEntity user) {
        this.user = user;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }
}
