/*
 * Declares the three callbacks an implementer must handle: success, failure, and ad click.
 */
package com.telbedor.ad;

public interface CallBack {
    public void success();

    public void fail();

    public void onAdClick();

}
