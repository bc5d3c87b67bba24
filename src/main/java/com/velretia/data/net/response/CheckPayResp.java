/*
 * Adds one integer, is_take, to BaseResp, and gives its values no meaning here.
 */
package com.velretia.data.net.response;

public class CheckPayResp extends BaseResp {
    /**
     * abc : 1
     * is_take : 1
     */

    private int is_take;

    public int getIs_take() {
        return is_take;
    }

    public void setIs_take(int is_take) {
        this.is_take = is_take;
    }
}
