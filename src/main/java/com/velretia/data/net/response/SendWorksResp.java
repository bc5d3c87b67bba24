package com.velretia.data.net.response;

public class SendWorksResp extends BaseResp {
    /**
     * The uploaded cover's url.
     */
    private String url;

    /**
     * A message for the user.
     */
    private String data;

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }
}
