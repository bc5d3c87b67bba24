/*
 * Adds a list of Comment entries to BaseResp's error code and message.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.Comment;

import java.util.List;

public class CommentListResp extends BaseResp {
    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }
}
