/*
 * Tag entry whose identifier may be held in tags_id or in id. Each of the two getters falls back
 * to the other field when its own is null or empty, and stores the borrowed value so later reads
 * agree.
 */
package com.velretia.data.entity;

import android.text.TextUtils;

public class Tag {
    private String tags_id;
    private int indexInType;
    private String id;
    private String tags_name;
    private String type_id;

    /**
     * Example: with id "7" and tags_id empty, this returns "7" and sets tags_id to "7".
     */
    public String getTags_id() {
        if (TextUtils.isEmpty(tags_id)) {
            tags_id = id;
        }
        return tags_id;
    }

    public void setTags_id(String tags_id) {
        this.tags_id = tags_id;
    }

    public int getIndexInType() {
        return indexInType;
    }

    public void setIndexInType(int indexInType) {
        this.indexInType = indexInType;
    }

    public String getId() {
        if (TextUtils.isEmpty(id)) {
            id = tags_id;
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = tags_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    public String toString() {
        // Reads the raw id field rather than getId(), so if only tags_id was set and getId() has
        // not yet run, the id prints as null.
        return "{" +
                "\"tags_id\":\"" + id + "\"," +
                "\"tags_name\":\"" + tags_name + "\"" +
                '}';
    }
}
