/*
 * Adds one integer, integral, to BaseResp. As a primitive, it reads 0 until it is set.
 */
package com.velretia.data.net.response;

public class PayResp extends BaseResp {

    /**
     * abc : 1
     * integral : 15
     */

    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
