/*
 * Adds to BaseResp a single Dongtai object, held in the field named dynamic.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.Dongtai;

public class DynamicDetailResp extends BaseResp {
    private Dongtai dynamic;

    public Dongtai getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dongtai dynamic) {
        this.dynamic = dynamic;
    }
}
