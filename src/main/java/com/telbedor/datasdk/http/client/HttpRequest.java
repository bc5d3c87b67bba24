package com.telbedor.datasdk.http.client;

/**
 * Request methods of HttpUtils.send.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET
    }
}
