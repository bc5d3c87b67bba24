package com.velretia.data.net.response;

import com.velretia.data.entity.DynamicItem;

import java.util.List;

public class VideoListResp extends BaseResp {
    private List<DynamicItem> list;

    /**
     * The page to ask for next; the requested page again when this was the last one.
     */
    private int nextPage;

    /**
     * How many items the whole list holds.
     */
    private int num;

    public List<DynamicItem> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getNum() {
        return num;
    }
}
