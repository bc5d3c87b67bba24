/*
 * Adds to BaseResp a list of Clazz.Tag items, the Tag type nested in Clazz, held in the field
 * named data.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.Clazz;

import java.util.List;

public class TagListResp extends BaseResp {

    /**
     * abc : 1
     * data : [{"id":1,"name":"标签名称"}]
     */

    private List<Clazz.Tag> data;

    public List<Clazz.Tag> getData() {
        return data;
    }

    public void setData(List<Clazz.Tag> data) {
        this.data = data;
    }
}
