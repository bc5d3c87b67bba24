package com.velretia.data.net.response;

public class ChUpdateResp extends BaseResp {
    /**
     * abc : 1
     * stat : 204
     */
    /**
     * 0：订单未完成 ——客户端直接忽略
     * 1：升级规则未报名 ——应展示客户端
     * 2：已报名，进入答疑环节 ——应展示客户端
     * 3：进入制图环节 ——应展示客户端
     * 4：进入制作模型环节 ——应展示客户端
     * 6：完成，已升级
     */
    private int stat;

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }
}
