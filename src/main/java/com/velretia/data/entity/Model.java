/*
 * Data holder for one user entry: id, nickname, avatar and cover image URLs, tags, VIP and user
 * type, follow state, and fan and post counts. The type field selects one of three display kinds
 * and defaults to TYPE_NORMAL, so an entry whose type is never set counts as normal.
 */
package com.velretia.data.entity;

import java.util.List;

public class Model {


    /**
     * These three constants are the values the type field is meant to hold, but setType stores any
     * int without checking it.
     */
    public final static int TYPE_LOGO = 1;
    public final static int TYPE_NORMAL = 2;
    public final static int TYPE_SEARCH_TAGS = 3;

    private int type = TYPE_NORMAL; //1 logo   2  普通     3 来自搜索页面

    private String id;
    private String nickname;
    private String cover_img_url;//背景图
    private String user_type;
    /**
     * Stays null until setTags is called; the getter returns the stored list itself.
     */
    private List<SearchTag> tags;

    /**
     * vip and user_type are kept as strings, so any comparison against them is a string
     * comparison.
     */
    private String vip;

    public List<SearchTag> getTags() {
        return tags;
    }

    public void setTags(List<SearchTag> tags) {
        this.tags = tags;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    private String tag_name;

    // 0表示未关注 1表示已关注
    private int isFollow;

    public String getTag_name() {
        return tag_name;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    // 粉丝数
    private int fans_num;
    // 动态数
    private int dy_num;

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getDy_num() {
        return dy_num;
    }

    public void setDy_num(int dy_num) {
        this.dy_num = dy_num;
    }

    /**
     * 用户头像图
     */
    private String head_img_url;

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    /**
     * Returns TYPE_NORMAL (2) unless setType has replaced it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }
}
