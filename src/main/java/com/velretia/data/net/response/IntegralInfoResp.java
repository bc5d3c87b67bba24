/*
 * Pairs an IntegralInfo record with a boolean, isTake, on top of BaseResp.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.IntegralInfo;

public class IntegralInfoResp extends BaseResp {

    /**
     * info : {"id":4,"username":"user_example","real_name":"Example User","signature":"","dongtai_count":17,"moka_count":2,"video_count":0,"integral":78,"vip_level":2,"vip_level_name":"钻石级会员","vip":1,"vip_end":1548492650,"group_id":8,"avatar":"/object/20181213/f8e5ef8a4b536c45b15263a8e6a4f270IMG_20181213_124555.jpeg","birthday":"","balls_count":0,"story_count":1,"status":1,"phone":10000000000,"group_name":"创客"}
     * isTake : false
     */

    private IntegralInfo info;
    /**
     * Under JavaBeans naming, the accessors isTake and setTake describe a property named take. The
     * field itself is named isTake. Being a primitive, it reads false until it is set.
     */
    private boolean isTake;

    public boolean isTake() {
        return isTake;
    }

    public void setTake(boolean take) {
        isTake = take;
    }

    public IntegralInfo getInfo() {
        return info;
    }

    public void setInfo(IntegralInfo info) {
        this.info = info;
    }
}
