package com.velretia.data.net.response;

import com.velretia.data.entity.Tag;
import com.velretia.data.entity.Tags;

import java.util.List;

/**
 * Carries two lists on top of BaseResp: select_tags of Tag and tags_all of Tags. Nothing here
 * checks that the selected tags appear in tags_all.
 */
public class TagsListResp extends BaseResp {

    private List<Tag> select_tags;
    private List<Tags> tags_all;

    public List<Tag> getSelect_tags() {
        return select_tags;
    }

    public void setSelect_tags(List<Tag> select_tags) {
        this.select_tags = select_tags;
    }

    public List<Tags> getTags_all() {
        return tags_all;
    }

    public void setTags_all(List<Tags> tags_all) {
        this.tags_all = tags_all;
    }
}
