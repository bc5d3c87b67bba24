/*
 * Keeps one shared instance that reports app start, registration, login and purchase events to the
 * AppLog/GameReportHelper and GDTAction/ActionUtils trackers and to the HTTP log sender in
 * XwanLogManager. init must run first, because register, onPurchase and login do nothing while no
 * Activity is stored. The GameReportHelper calls run only after initToutiao has set the static
 * isTTOpen flag. Both tracker inits take their channel from AppInfo's cid.
 */
package com.telbedor.datasdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.telbedor.datasdk.model.AppInfo;

public class XSDK {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static XSDK instance;
    /**
     * Set by init; register, onPurchase and login check it and skip all reporting while it is
     * null.
     */
    Activity activity;
    /**
     * Becomes true only when AppLog.init returns without throwing; nothing shown resets it.
     */
    public static boolean isTTOpen;//true  表示已经开启了头条服务，

    /**
     * The second null check inside the lock stops two threads that both saw null outside it from
     * each creating an instance.
     */
    public static XSDK getInstance() {
        if (instance == null) {
            synchronized (XSDK.class) {
                if (instance == null) {
                    instance = new XSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the Activity used as the Context for later log sends and starts the OAID lookup held
     * by AppInfo.
     */
    public void init(Activity activity){
        this.activity=activity;
        AppInfo.getDefault(activity).initOaid(activity);
    }

    public void initToutiao(Context context, String toutiaoAppId) {
        // An empty or null id returns before AppLog is set up, so isTTOpen stays false and the
        // GameReportHelper calls stay off.
        if (TextUtils.isEmpty(toutiaoAppId)) {
            return;
        }
        String channel = AppInfo.getDefault(context).cid;
        try {

            InitConfig config = new InitConfig(toutiaoAppId, channel);
            config.setUriConfig(0);
            config.setLogger(new ILogger() {
                @Override
                public void log(String msg, Throwable throwable) {
                    Log.i("ttlog", "value = "+msg);
                }
            });
            config.setEnablePlay(true);
            config.setAbEnable(true);
            config.setAutoStart(true);

            // If the config or this init throws, the catch below skips the flag assignment and
            // AppLog stays unused.
            AppLog.init(context, config);
            isTTOpen=true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initGDT(Context context,String gdtAppid,String gdtSecret){
        // Both values are required; unlike initToutiao there is no try here, so exceptions from
        // GDTAction.init reach the caller.
        if (TextUtils.isEmpty(gdtAppid) || TextUtils.isEmpty(gdtSecret)) {
            return;
        }
        String cid = AppInfo.getDefault(context).cid;
        GDTAction.init(context, gdtAppid, gdtSecret, cid);
    }

    public void onResume(Activity activity, String uid) {
        // Both sends share one try, so if logAction throws, the "start" log is skipped too.
        try {
            GDTAction.logAction("START_APP");
            XwanLogManager.sendLog(activity, "start", 0, uid, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so AppLog hears about the resume even when the sends above fail.
        AppLog.onResume(activity);
    }

    public void onPause(Activity activity) {
        AppLog.onPause(activity);
    }

    /**
     * 注册
     */
    public void register(String uid) {
        if (activity != null) {
            try {
                ActionUtils.onRegister("", true);
                XwanLogManager.sendLog(activity, "reg", 0, uid, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Each tracker has its own try, so a failure in the first block does not stop this
                // report.
                if(isTTOpen){
                    GameReportHelper.onEventRegister("reg",true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 购买
     */
    public void onPurchase(double money, String uid,String orderId) {
        if (activity != null) {
            try {
                // Amount in cents; rounding rather than a plain cast matters because 19.99*100
                // comes out just below 1999 in double arithmetic and a cast would truncate it to
                // 1998.
                int moneyCent=(int)Math.round(money*100);
                ActionUtils.onPurchase("coin", "金币", "1", 1, "purchase", "CNY", moneyCent,true);
                // The upper-case "PURCHASE" must match the exact check in sendLog, which only then
                // adds the money and orderId parameters.
                XwanLogManager.sendLog(activity, "PURCHASE", moneyCent, uid,orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if(isTTOpen){
                    GameReportHelper.onEventPurchase("coin", "金币", "1", 1, "", "CNY", true, (int) Math.round(money*100));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 登录
     */
    public void login(String uid) {
        if (activity != null) {
            try {
                ActionUtils.onLogin("", true);
                XwanLogManager.sendLog(activity, "login", 0, uid,null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if(isTTOpen){
                    GameReportHelper.onEventLogin("login",true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}
