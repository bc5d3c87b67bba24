/*
 * Plain holder for a user's points, experience and invitation figures, read and written through
 * getters and setters that do no checking and derive nothing.
 */
package com.velretia.data.entity;

public class IntegralInfo {

    private String child_count;//通过邀请码邀请注册的人数

    public String getChild_count() {
        return child_count;
    }

    public void setChild_count(String child_count) {
        this.child_count = child_count;
    }

    /** 当前积分 */
    private int integral;
    /**
     * integral, integral_all and integral_use are stored independently, and nothing here keeps any
     * sum between them consistent.
     */
    private int integral_all;
    private int exp;
    private String id;

    private String invitation_code;

    /**
     * invitation_count and child_count are strings, unlike the int point fields, so numeric use
     * requires parsing.
     */
    private String invitation_count;

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitation_count() {
        return invitation_count;
    }

    public void setInvitation_count(String invitation_count) {
        this.invitation_count = invitation_count;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * integral_use is declared lower down, which Java allows because field order does not limit
     * which methods can use a field.
     */
    public int getIntegral_use() {
        return integral_use;
    }

    public void setIntegral_use(int integral_use) {
        this.integral_use = integral_use;
    }

    /** 已使用的积分 */
    private int integral_use;

    public int getIntegral_all() {
        return integral_all;
    }

    public void setIntegral_all(int integral_all) {
        this.integral_all = integral_all;
    }


}
