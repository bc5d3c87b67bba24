/*
 * Holds one page of UserChild records plus paging data, hasNext and nextUrl, on top of BaseResp.
 * The setters store values as given and the getters return them unchanged.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.UserChild;

import java.util.List;

public class TuiGuangListResp extends BaseResp {

    /**
     * abc : 1
     * data : [{"id":4,"username":"user_example_1","real_name":"","signature":"","avatar":"","dongtai_count":11,"balls_count":0,"moka_count":0,"create_time":1552533820,"gender":2,"group_id":5},{"id":5,"username":"user_example_2","real_name":"","signature":"","avatar":"","dongtai_count":11,"balls_count":0,"moka_count":0,"create_time":1552533820,"gender":2,"group_id":5}]
     * has_next : 1
     * next_url : /api/v1/user_reg_v1?page=2
     */

    private int hasNext;
    private String nextUrl;
    private List<UserChild> data;

    /**
     * hasNext is an int, not a boolean, so callers compare it with a number such as the sample's
     * 1. It reads 0 until set, which looks the same as a 0 that was sent.
     */
    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * In the sample this value is a relative path with a page query. A caller has to resolve it
     * against a base address before requesting it.
     */
    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public List<UserChild> getData() {
        return data;
    }

    public void setData(List<UserChild> data) {
        this.data = data;
    }
}
