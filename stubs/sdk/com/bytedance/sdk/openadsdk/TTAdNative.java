// Stand-in for the Pangle ad loader: no ad ever fills, so every load answers onError on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Each load posts onError(-1, "no fill") to the main looper and ignores the slot and the timeout;
 * Pangle requests an ad instead.
 */
public class TTAdNative {
    private static final int NO_FILL = -1;

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        main.post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> listener.onError(NO_FILL, "no fill"));
    }
}
