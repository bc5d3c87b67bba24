package com.telbedor.datasdk.http.callback;

import com.telbedor.datasdk.exception.HttpException;
import com.telbedor.datasdk.http.ResponseInfo;

/**
 * The outcome of HttpUtils.send, called on the request's own thread.
 */
public interface RequestCallBack<T> {
    void onSuccess(ResponseInfo<T> responseInfo);

    void onFailure(HttpException error, String msg);
}
