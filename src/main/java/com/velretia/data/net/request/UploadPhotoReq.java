/*
 * Describes one chunk of a file upload: the file key, the total size, the begin and end offsets of
 * the chunk, its MIME type and the raw chunk bytes. The sizes are strings, and nothing here checks
 * that the begin and end offsets and the length of data agree.
 */
package com.velretia.data.net.request;

public class UploadPhotoReq {
    /**
     * filekey : eab5a8c6b3aeabf888adbdd4f94fc29083afa250_ab_100
     * totalSize : 100
     * beginSize : 0
     * endSize : 100
     * mime : image/jpeg
     * data :
     */

    private String filekey;
    private String totalSize;
    private String beginSize;
    private String endSize;
    /**
     * setData stores the array reference as passed and getData returns that same reference.
     * Changing the array after setData therefore changes what this request holds.
     */
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getFilekey() {
        return filekey;
    }

    public void setFilekey(String filekey) {
        this.filekey = filekey;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getBeginSize() {
        return beginSize;
    }

    public void setBeginSize(String beginSize) {
        this.beginSize = beginSize;
    }

    public String getEndSize() {
        return endSize;
    }

    public void setEndSize(String endSize) {
        this.endSize = endSize;
    }

    private String mime;

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }
}
