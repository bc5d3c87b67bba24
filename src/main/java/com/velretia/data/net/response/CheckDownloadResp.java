/*
 * Adds to BaseResp one flag that says whether a download is allowed.
 */
package com.velretia.data.net.response;

public class CheckDownloadResp extends BaseResp {
    /**
     * abc : 1
     * is_down : false
     */

    private boolean is_down;       //false-不允许下载  true-允许下载

    public boolean isIs_down() {
        return is_down;
    }

    public void setIs_down(boolean is_down) {
        this.is_down = is_down;
    }
}
