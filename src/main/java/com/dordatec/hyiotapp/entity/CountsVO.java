/*
 * Carries three integer counters for one screen; each is a primitive int, so a count that is never
 * set reads as 0 rather than null.
 */
package com.dordatec.hyiotapp.entity;

/**
 * 我的页面的三个计数（payContTV、commentCountTV、upCountTV 依次显示 pCount、cCount、tCount）。
 */
public class CountsVO {

    /**
     * 显示在打赏数处
     */
    private int pCount;

    /**
     * 显示在评论数处
     */
    private int cCount;

    /**
     * 显示在点赞数处
     */
    private int tCount;

    /**
     * The lower-case letter after get makes bean naming map these accessors to the properties
     * pCount, cCount and tCount.
     */
    public int getpCount() {
        return pCount;
    }

    public void setpCount(int pCount) {
        this.pCount = pCount;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public int gettCount() {
        return tCount;
    }

    public void settCount(int tCount) {
        this.tCount = tCount;
    }
}
