/*
 * Adds a list of DynamicItem videos, not Dongtai, to BaseResp's error and message.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.DynamicItem;

import java.util.List;

public class DongtaiListResp extends BaseResp {
    private List<DynamicItem> data;

    public List<DynamicItem> getData() {
        return data;
    }
}
