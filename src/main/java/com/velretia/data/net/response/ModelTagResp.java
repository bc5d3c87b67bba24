/*
 * Holds tags as a list of lists of ModelTag. The outer list groups the tags, and each inner list
 * is one group.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.ModelTag;

import java.util.List;

public class ModelTagResp extends BaseResp {
    private List<List<ModelTag>> tag;

    public List<List<ModelTag>> getTag() {
        return tag;
    }

    public void setTag(List<List<ModelTag>> tag) {
        this.tag = tag;
    }
}
