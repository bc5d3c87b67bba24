/*
 * Turns the url and parameters into a query string, then on a new thread opens the connection,
 * checks the status and reads the whole body as UTF-8. A status of 300 or more, or any exception
 * on the way, ends in onFailure with an HttpException; otherwise onSuccess gets the body.
 */
package com.telbedor.datasdk.http;

import com.telbedor.datasdk.exception.HttpException;
import com.telbedor.datasdk.http.callback.RequestCallBack;
import com.telbedor.datasdk.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request on its own thread and reports the body, or the failure, to the callback.
 */
public class HttpUtils {

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        // The names and values go into the query as given: the callers encode them
        // (AppInfo.fillCommon).
        StringBuilder query = new StringBuilder(url);
        for (NameValuePair pair : params.getQueryStringParams()) {
            // The separator is '?' only while nothing has been appended yet: base u with a=1 and
            // b=2 becomes u?a=1&b=2.
            query.append(query.length() == url.length() ? '?' : '&').append(pair.getName()).append('=').append(pair.getValue());
        }
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(query.toString()).openConnection();
                conn.setRequestMethod(method.name());
                int code = conn.getResponseCode();
                if (code >= 300) {
                    throw new HttpException(code, conn.getResponseMessage());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
                    for (int len; (len = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, len);
                    }
                }
                callBack.onSuccess(new ResponseInfo<String>(body.toString("UTF-8")));
            } catch (Exception e) {
                // An HttpException from the status check passes as is; any other exception is
                // wrapped in a new one.
                callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e), e.getMessage());
            }
        }).start();
    }
}
