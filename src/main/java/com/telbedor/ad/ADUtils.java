/*
 * A lazily created singleton that starts ad screens and passes their outcome to an AdCallBack. The
 * video and splash screens are started for a result (request codes 0x13 and 0x14), and the
 * caller's callback is kept in a shared field. The host activity must forward its onActivityResult
 * here so that stored callback gets success or fail. The in-place splash path and reward videos
 * pass the callback on directly instead. init must run before cacheVideo or cacheVideos, since
 * Glide is given the stored context.
 */
package com.telbedor.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telbedor.ad.splash.XSplashAd;
import com.telbedor.ad.ttad.TTAdManagerHolder;

import java.io.File;
import java.util.List;

public class ADUtils {

    /**
     * Set only by init; the cache methods pass it to Glide, so it is null until init has run.
     */
    Context context;
    /**
     * Only one callback is held: a second launch before the first result replaces it, and the
     * earlier caller then gets no result.
     */
    AdCallBack callback;

    private static ADUtils instance;

    public static ADUtils getInstance() {
        if (instance == null) {
            synchronized (ADUtils.class) {
                if (instance == null) {
                    instance = new ADUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void showXwanAD(Context context, AdData adData, AdCallBack callback) {
        Intent intent = new Intent(context, ADVideoActivity.class);
        intent.putExtra("adData", adData);
        // A non-Activity context launches nothing, and the callback is neither stored nor called.
        if (context instanceof Activity) {
            this.callback = callback;
            ((Activity) context).startActivityForResult(intent, 0x13);
        }
    }


    public void showSplashAD(boolean autoClose, Context context, AdData adData, AdCallBack callback) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("adData", adData);
        intent.putExtra("autoClose", autoClose);
        if (context instanceof Activity) {
            this.callback = callback;
            ((Activity) context).startActivityForResult(intent, 0x14);
        }
    }

    public void showSplashAD(Context context, AdData adData, AdCallBack callback) {
        // TTAdData is loaded through TTAdManagerHolder using its code id; any other data is built
        // into an XSplashAd view that is handed straight to getAdView.
        if (adData instanceof TTAdData){
            TTAdManagerHolder.loadSplashAd(context,((TTAdData) adData).getCodeId(),callback);
        } else {
            callback.getAdView(new XSplashAd(context, adData, callback).load());
        }
    }

    public void showRewardVideo(Activity activity, String codeId, AdCallBack callback) {
        TTAdManagerHolder.showRewardVideo(activity, codeId, callback);
    }

    /**
     * Only RESULT_OK with request 0x13 or 0x14 reaches the callback. The extra "success" must equal
     * 1, and missing data counts as failure.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x13:
                case 0x14: {
                    // For example, a "success" extra of 1 calls success, while 0, any other value
                    // or a missing extra calls fail.
                    if (data != null) {
                        boolean success = data.getIntExtra("success", 0) == 1;
                        if (success) {
                            callback.success();
                        } else {
                            callback.fail();
                        }
                    } else {
                        callback.fail();
                    }
                }
            }


        }
    }

    public void cacheVideo(String url) {
        // downloadOnly fetches the file into Glide's cache and does not decode it, so later loads
        // of the same url can be served from the cache.
        Glide.with(context).downloadOnly().load(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // only warms the cache, the file itself is not used
            }
        });
    }

    public void cacheVideos(List<String> urls) {
        // Each url starts its own request; the requests run independently, and nothing reports
        // when they finish.
        for (String url : urls) {
            Glide.with(context).downloadOnly().load(url).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    // only warms the cache, the file itself is not used
                }
            });
        }
    }

}
