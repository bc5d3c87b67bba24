/*
 * Adds a take flag and a list of PayData items to BaseResp. The getters return the stored values
 * as they are.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.PayData;

import java.util.List;

public class PayListResp extends BaseResp{
    /**
     * abc : 1
     * take : false
     * list : [{"id":1,"name":"购买2个剩余片","price":100,"num":0},{"id":4,"name":"购买课程获得1个剩余片","price":0,"num":2},{"id":3,"name":"购买100个剩余片","price":1000,"num":100},{"id":2,"name":"购买18个剩余片","price":180,"num":18}]
     */

    private boolean take;
    /**
     * Stays null until setList runs, so callers can't assume an empty list when nothing was set.
     */
    private List<PayData> list;

    public boolean isTake() {
        return take;
    }

    public void setTake(boolean take) {
        this.take = take;
    }

    public List<PayData> getList() {
        return list;
    }

    public void setList(List<PayData> list) {
        this.list = list;
    }
}
