/*
 * Adds one string payload to BaseResp's error code and message.
 */
package com.velretia.data.net.response;

public class UploadAvatarResp extends BaseResp {
    /**
     * The uploaded avatar's url.
     */
    private String data;

    public String getData() {
        return data;
    }
}
