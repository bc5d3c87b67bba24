/*
 * Callbacks for an ad load: success or failure, clicks, and the loaded express ad or its view.
 */
package com.telbedor.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public interface AdCallBack {
    void success();

    void fail();

    void onAdClick();

    void getTTNativeExpressAd(TTNativeExpressAd ttNativeExpressAd);

    void getAdView(View view);
}
