/*
 * Adds a list of Keyword entries to BaseResp's error code and message.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.Keyword;

import java.util.List;

public class KeywordListResp extends BaseResp {
    private List<Keyword> data;

    public List<Keyword> getData() {
        return data;
    }
}
