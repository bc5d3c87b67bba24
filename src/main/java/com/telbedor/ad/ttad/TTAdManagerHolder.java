/*
 * Wraps the TTAdSdk ad SDK behind static helpers that load ads and turn the SDK's listener events
 * into AdCallBack calls. The load methods all go through get(), which returns the SDK's manager,
 * so they rely on the SDK having been set up through init(). There are three load paths: an
 * express draw-feed ad handed back as a TTNativeExpressAd, a splash ad handed back as its view,
 * and a reward video that is shown at once. In every path a load error ends in fail(), clicks on
 * feed and splash ads end in onAdClick(), and a finished splash or earned reward ends in
 * success(). The only mutable shared state is the static sInit flag.
 */
package com.telbedor.ad.ttad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.telbedor.ad.AdCallBack;
import com.telbedor.ad.utils.UIUtils;

import java.util.List;

public class TTAdManagerHolder {

    /**
     * Set to true right after TTAdSdk.init is called, whatever its callback later reports, so any
     * later init() call does nothing even if the first attempt failed.
     */
    private static boolean sInit;

    private static final String TAG = "TTAdManagerHolder";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    //初始化平台
    public static void init(Context context){
        doInit(context);
    }

    //开始初始化
    private static void doInit(Context context) {
        if (!sInit) {
            //初始化广告SDK
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i(TAG, "success: ");
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
                }
            });
            sInit = true;
        }
    }

    /**
     * The configuration is built from constants only, so debug(true) and supportMultiProcess(true)
     * apply to every build of the app.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("视频壁纸大全")
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }



    public static void loadAdNative(Context context, String codeId, AdCallBack adCallBack){

        // Asks for a single ad whose accepted width is the screen width in dp from
        // getScreenWidthDp and whose height is 0. For example, a 1080 px wide screen at density
        // 3.0 gives 360.5.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(context), 0)
                .build();

        get().createAdNative(context).loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors call fail(), as render failures do.
                System.out.println("TTAdManagerHolder onError " + msg);
                adCallBack.fail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                System.out.println("TTAdManagerHolder onNativeExpressAdLoad " + list);
                list.get(0).setCanInterruptVideoPlay(true);
                list.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adCallBack.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        System.out.println("TTAdManagerHolder onRenderFail " + msg);
                        adCallBack.fail();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        System.out.println("TTAdManagerHolder onRenderSuccess " + view);
                    }
                });
                adCallBack.getTTNativeExpressAd(list.get(0));
            }
        });

    }


    /**
     * Requests a splash image sized to the screen in pixels, such as 1080 by 2340, and hands back
     * the SDK's splash view through getAdView(). Errors, the timeout and a null ad all report
     * fail() instead.
     */
    public static void loadSplashAd(Context context, String codeId, AdCallBack adCallBack){
        get().createAdNative(context).loadSplashAd(new AdSlot.Builder().setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context))
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, String.valueOf(msg));
                adCallBack.fail();
            }

            @Override
            public void onTimeout() {
                adCallBack.fail();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                if (ad == null) {
                    adCallBack.fail();
                    return;
                }
                // The view is fetched first but passed to getAdView() only after the listeners are
                // set, so events raised once it is shown reach the callback.
                View view = ad.getSplashView();
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        adCallBack.onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    // Skipping and running out of time are both treated as a normal end, so either
                    // one reports success().
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        adCallBack.success();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        adCallBack.success();
                    }
                });
                // 4: download-type interaction
                if (ad.getInteractionType() == 4) {
                    // Download events are not forwarded to AdCallBack. The listener only records,
                    // in hasShow, that an active-download update has arrived.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;

                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
                adCallBack.getAdView(view);
            }
        }, 3000);
    }

    /**
     * Loads a 1080 by 1920 reward video carrying a reward of 1 unit and shows it on the given
     * activity as soon as onRewardVideoAdLoad fires. It does not wait for either
     * onRewardVideoCached callback, and both of those do nothing.
     */
    public static void showRewardVideo(Activity activity, String codeId, final AdCallBack callback){

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("水滴") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setOrientation(1)
                .build();
        get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ttad", "onError " + message);
                callback.fail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {



                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Becomes true when the video plays to the end or the reward is verified.
                    // onAdClose() turns it into success(), and otherwise into fail().
                    boolean isComplete = false;
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // For example, if the user skips halfway and the reward is not verified,
                    // onSkippedVideo does nothing, isComplete stays false, and closing reports
                    // fail().
                    @Override
                    public void onAdClose() {
                        if(isComplete){
                            callback.success();
                        }else {
                            callback.fail();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        //观看完成
                        isComplete = true;
                    }

                    @Override
                    public void onVideoError() {

                    }

                    // A false rewardVerify leaves the flag as it was, so a video that played to
                    // the end still counts as a success even when verification fails.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        //奖励校验回调
                        if(rewardVerify){
                            isComplete = true;
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }


                });
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });
    }

}
