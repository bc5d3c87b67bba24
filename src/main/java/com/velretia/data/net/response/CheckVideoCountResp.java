/*
 * Adds two separate flags to BaseResp: whether a video may play and whether an ad should show. The
 * class does not tie one flag to the other.
 */
package com.velretia.data.net.response;

public class CheckVideoCountResp extends BaseResp {
    /**
     * abc : 1
     * is_watch : false
     * is_ad : true
     */

    private boolean is_watch;       //false-不允许播放  true-允许播放
    private boolean is_ad;          //false-不展示广告  true-展示广告

    public boolean isIs_watch() {
        return is_watch;
    }

    public void setIs_watch(boolean is_watch) {
        this.is_watch = is_watch;
    }

    public boolean isIs_ad() {
        return is_ad;
    }

    public void setIs_ad(boolean is_ad) {
        this.is_ad = is_ad;
    }
}
