/*
 * Adds to BaseResp one Moka object, held in the field named data, as in the sample above.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.Moka;

public class MokaDetailResp extends BaseResp {

    /**
     * abc : 1
     * data : {"id":3,"name":"测试Moka","uid":4,"info":"这是一个Moka","sub_classify":"0,1,2,3,5,7,6,8,4","sub_classify_name":"车,材质设计,欧式,美式,创意,卧室,现代,简约,客厅","like_count":0,"comment_count":0,"z_c":0,"z_k":0,"h_c":0,"p_c":0,"r_jpg":"https://img.example/object/20181010/601cbb76959850634dd128e14f76b181xe.png","username":"user_example","avatar":"","tags":""}
     */

    private Moka data;

    /**
     * Returns the stored Moka reference without copying it. It is null until setData is called.
     */
    public Moka getData() {
        return data;
    }

    public void setData(Moka data) {
        this.data = data;
    }
}
