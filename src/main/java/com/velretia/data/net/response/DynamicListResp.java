/*
 * Adds a list of Dynamic wrappers to BaseResp's error code and message.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.Dynamic;

import java.util.List;

public class DynamicListResp extends BaseResp {
    private List<Dynamic> data;

    public List<Dynamic> getData() {
        return data;
    }
}
