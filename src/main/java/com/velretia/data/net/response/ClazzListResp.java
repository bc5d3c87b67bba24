/*
 * Adds a list of Clazz categories to BaseResp's error code and message.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.Clazz;

import java.util.List;

public class ClazzListResp extends BaseResp {
    private List<Clazz> data;

    public List<Clazz> getData() {
        return data;
    }
}
