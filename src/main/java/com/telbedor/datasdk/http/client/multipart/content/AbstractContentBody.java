/*
 * Splits a MIME string once, at construction, into a media type and a subtype, and holds callback
 * info that can be replaced later. Subclasses then only supply the file name and the way the body
 * is written.
 */
package com.telbedor.datasdk.http.client.multipart.content;

import com.telbedor.datasdk.http.client.multipart.MultipartEntity;

public abstract class AbstractContentBody implements ContentBody{

    private final String mimeType;
    private final String mediaType;
    private final String subType;

    /** 回调信息 */
    protected MultipartEntity.CallBackInfo callBackInfo = MultipartEntity.CallBackInfo.DEFAULT;

    public AbstractContentBody(final String mimeType) {
        super();

        if (mimeType == null) {
            throw new IllegalArgumentException("MIME type may not be null");
        }
        this.mimeType = mimeType;
        // The split is at the first slash only, so "image/png" gives media type "image" and
        // subtype "png". A value with no slash, such as "text", stays whole as the media type and
        // leaves the subtype null.
        int i = mimeType.indexOf('/');
        if (i != -1) {
            this.mediaType = mimeType.substring(0, i);
            this.subType = mimeType.substring(i + 1);
        } else {
            this.mediaType = mimeType;
            this.subType = null;
        }
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public String getMediaType() {
        return this.mediaType;
    }

    @Override
    public String getSubType() {
        return this.subType;
    }

    @Override
    public void setCallBackInfo(MultipartEntity.CallBackInfo callBackInfo) {
        this.callBackInfo = callBackInfo;
    }
    

}
