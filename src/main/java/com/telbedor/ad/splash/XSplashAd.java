/*
 * Builds a splash ad view from an AdData record and reports how it ends through AdCallBack. The
 * constructor inflates the layout and wires the click listeners at once, so the views exist before
 * load() fills them and starts the close countdown. A tap on the ad image reports onAdClick(), a
 * tap on the countdown view cancels it, and the countdown's end reports success(). The caller must
 * attach the view that load() returns.
 */
package com.telbedor.ad.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbedor.ad.AdCallBack;
import com.telbedor.ad.AdData;
import com.telbedor.ad.ImageProgress;
import com.telbedor.ad.R;

public class XSplashAd {

    ImageView imageAd;

    ProgressBar progressBar;

    TextView textClose;

    ImageProgress imageProgress;

    ImageView imageClose;

    View contentView;

    ImageView imageLogo;

    TextView textTitle;

    TextView textDesc;

    TextView textDownload;

    private final AdData adData;

    private final Context context;

    private final AdCallBack callBack;

    public XSplashAd(Context context, AdData adData, AdCallBack callBack) {
        this.adData = adData;
        this.context = context;
        this.callBack = callBack;
        init();
    }

    private void init(){
        // Inflating with a null root and attachToRoot false leaves the view unattached, so the
        // root's layout_ attributes are not applied and the caller of load() has to add it to a
        // parent.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_splash, null, false);
        imageAd = contentView.findViewById(R.id.image_ad);
        progressBar = contentView.findViewById(R.id.progressbar);
        textClose = contentView.findViewById(R.id.text_close);
        imageProgress = contentView.findViewById(R.id.image_progress);
        imageClose = contentView.findViewById(R.id.image_close);

        imageLogo = contentView.findViewById(R.id.image_logo);
        textTitle = contentView.findViewById(R.id.text_title);
        textDesc = contentView.findViewById(R.id.text_desc);
        textDownload = contentView.findViewById(R.id.text_download);



        imageProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the countdown also ends it, and its end reports success().
                imageProgress.cancelAnim();
            }
        });

        // A click only notifies the callback and does not close the splash, so ending it is left
        // to the countdown or the caller.
        imageAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onAdClick();
            }
        });

    }

    private void jumpWeb(String url){

        if(TextUtils.isEmpty(url) || context == null ){
            return ;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Each AdData value is applied only when it is non-empty, so a null or empty field leaves that
     * view with whatever the layout set.
     */
    public View load(){

        String video = adData.getVideo();
        if(!TextUtils.isEmpty(video)) {
            Glide.with(context).load(video).into(imageAd);
        }

        String log = adData.getLog();
        if(!TextUtils.isEmpty(log)) {
            Glide.with(context).load(log).into(imageLogo);
        }

        String title = adData.getTitle();
        if(!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }

        String info = adData.getInfo();
        if(!TextUtils.isEmpty(info)) {
            textDesc.setText(info);
        }

        String textBtn1 = adData.getTextBtn1();
        if(!TextUtils.isEmpty(textBtn1)) {
            textDownload.setText(textBtn1);
        }

        // Per-tick time() updates are ignored and only animEnd() is acted on, so success() fires
        // when ImageProgress reports that the getCloseTime() countdown has ended.
        imageProgress.startTimer(adData.getCloseTime(), new ImageProgress.AnimCallBack() {
            @Override
            public void time(long currentTime) {

            }

            @Override
            public void animEnd() {
                callBack.success();
            }
        });


        return contentView;
    }

}
