/*
 * Sends one event as an asynchronous GET to a fixed log endpoint. The query holds the common
 * parameters from AppInfo, the action name, the uid when it is not empty, and for the exact name
 * "PURCHASE" the amount and any orderId. If the request fails, the same HttpUtils and parameters
 * are sent once more. The retry's callbacks do nothing, so an event is tried at most twice.
 */
package com.telbedor.datasdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telbedor.datasdk.exception.HttpException;
import com.telbedor.datasdk.http.HttpUtils;
import com.telbedor.datasdk.http.RequestParams;
import com.telbedor.datasdk.http.ResponseInfo;
import com.telbedor.datasdk.http.callback.RequestCallBack;
import com.telbedor.datasdk.http.client.HttpRequest;
import com.telbedor.datasdk.model.AppInfo;

public class XwanLogManager {

    private static String URL="https://logs.example/log_api.php";
    /**
     * name must not be null because of the equals call below; money is only sent when name is
     * exactly "PURCHASE", so other callers may pass any value.
     */
    public static void sendLog(Context context, final String name, int money, String uid,String orderId){
        final HttpUtils http=new HttpUtils();
        final RequestParams params=new RequestParams();
        AppInfo appInfo=AppInfo.getDefault(context);
        appInfo.fillCommon(params);
        params.addQueryStringParameter("action",name);
        if(!TextUtils.isEmpty(uid)){
            params.addQueryStringParameter("uid",uid);
        }
        if(name.equals("PURCHASE")){
            params.addQueryStringParameter("money","" + money);
            if(!TextUtils.isEmpty(orderId)){
                params.addQueryStringParameter("orderId",orderId);
            }
        }

        http.send(HttpRequest.HttpMethod.GET, URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("xwan_log",name+"success "+responseInfo.result);
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("xwan_log",name+"error "+msg);
                // Reuses the already built params, so the retry asks for the same query as the
                // first attempt.
                retry(http,params,URL);
            }
        });
    }

    private static void retry(HttpUtils http,final RequestParams params,String url){
        http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
