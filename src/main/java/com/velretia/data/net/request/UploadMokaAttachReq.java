/*
 * Holds the fields of a Moka attachment request as plain strings, each with a getter and setter.
 * The class does no checks or conversion of its own.
 */
package com.velretia.data.net.request;

public class UploadMokaAttachReq {

    private String mid;//Moka Id
    private String locId;//Moka ID
    /**
     * The flag is kept as text, not as a boolean, so callers pass "0" or "1". Nothing here rejects
     * any other value.
     */
    private String isCover;//是否设置为封面 0:不设置为封面｜1:设置为封面
    private String filekey;//上传文件Key
    private String path;//返回文件路径

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getIsCover() {
        return isCover;
    }

    public void setIsCover(String isCover) {
        this.isCover = isCover;
    }

    public String getFilekey() {
        return filekey;
    }

    public void setFilekey(String filekey) {
        this.filekey = filekey;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
