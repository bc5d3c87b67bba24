/*
 * Keeps each added pair in a list, so HttpUtils.send writes them in that order and a repeated name
 * appears twice in the query.
 */
package com.telbedor.datasdk.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Query parameters of a request, in the order they were added.
 */
public class RequestParams {

    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    /**
     * Returns the list itself, so changes made through it reach the next send.
     */
    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }
}
