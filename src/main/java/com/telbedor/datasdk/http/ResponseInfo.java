package com.telbedor.datasdk.http;

/**
 * A successful response: its body.
 */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
