/*
 * Gathers screen, device, carrier and app identifiers into one shared instance and adds them to a
 * request as URL-encoded query parameters. getDefault builds the instance on first use. After
 * that, once more than 6000 ms have passed, it re-reads the carrier value and, if the IMEI is
 * still empty, the IMEI as well. Screen size, model, OS version, android_id, aid and cid are read
 * only once, in load. The OAID arrives later through the initOaid callback and stays empty until
 * then.
 */
package com.telbedor.datasdk.model;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.telbedor.datasdk.MetaUtils;
import com.telbedor.datasdk.NetUtil;
import com.telbedor.datasdk.Utility;
import com.telbedor.datasdk.http.RequestParams;

import java.util.Map;

import org.apache.http.NameValuePair;

public class AppInfo {

	public static String SDK_VERSION = "1.0.5";
	public static String gs = "0";

	private int screenWidth;

	private int screenHeight;

	public String aid = "";
	public String cid = "";
	public String imei = "";
	public String oaid = "";
	public String android_id = "";

	public String mno = "";

	public String osVersion = "";

	public String screenStr = "";

	public String device = "";

	public String bk = "0";
	public String cd = "0";

	public String ic = "";

	private static long mLastRefreshTime = 0;

	private static AppInfo mDefaultAppInfo = null;

	public static AppInfo getDefault(Context appContext) {
		// The first call needs a non-null context, because load reads resources from it. Later
		// calls may pass null to skip the refresh.
		if (mDefaultAppInfo == null) {
			mDefaultAppInfo = new AppInfo(appContext);
		}

		// mLastRefreshTime is static and is set by both load and refresh. For example, with the
		// last refresh at time t, a call at t+7000 re-reads the carrier value, but a call at
		// t+5000 returns the cached instance unchanged.
		if (appContext != null && System.currentTimeMillis() - mLastRefreshTime > 6000) {
			mDefaultAppInfo.refresh(appContext);
			if (TextUtils.isEmpty(mDefaultAppInfo.imei))
				mDefaultAppInfo.refreshIMEI(appContext);
		}

		return mDefaultAppInfo;
	}

	public void refresh(Context context) {
		mno = Utility.getMno(context);
		mLastRefreshTime = System.currentTimeMillis();
	}

	private AppInfo(Context context) {
		load(context);
	}

	private void load(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;

		this.mno = Utility.getMno(context);

		screenStr = screenWidth + "*" + screenHeight;

		android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		this.device = Build.MODEL == null ? "" : Build.MODEL;
		this.osVersion = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";

		this.bk = Utility.getBk();

		this.imei = getIMEI(context);

		Map<String, String> fileAttrs = new MetaUtils().getFileContent(context);
		if (fileAttrs.containsKey("aid")) {
			aid = fileAttrs.get("aid");
		}
		else {
			aid = "1";
		}

		if (fileAttrs.containsKey("cid")) {
			cid = fileAttrs.get("cid");
		}
		else {
			cid = "1";
		}

		mLastRefreshTime = System.currentTimeMillis();

	}

	public String getIMEI(Context context) {
		String imeiStr = "";
		// Any exception from the telephony lookup, such as a missing phone-state permission, is
		// printed. The result then stays the empty string.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imeiStr = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return imeiStr;
	}

	public void refreshIMEI(Context context) {
		imei = getIMEI(context);
	}

	public void initOaid(Context context) {
		MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {

			@Override
			public void OnIdsAvalid(String oaid) {
				// MiitHelper passes "-1" when it has no OAID, so this check keeps an OAID that was
				// already received from being overwritten.
				if (!oaid.equals("-1")) {
					AppInfo.this.oaid = oaid;
				}
			}
		});
		miitHelper.getDeviceIds(context);

	}

	public String fillCommon(RequestParams params) {
		params.addQueryStringParameter("sdkVersion", NetUtil.urlEncode(SDK_VERSION));
		params.addQueryStringParameter("osVersion", NetUtil.urlEncode(osVersion));
		params.addQueryStringParameter("screen", NetUtil.urlEncode(screenStr));
		params.addQueryStringParameter("mno", NetUtil.urlEncode(mno));
		params.addQueryStringParameter("device", NetUtil.urlEncode(device));
		// With the default fields this builds "0|bk:0|cd:0". The bytes use the platform default
		// charset, are Base64-encoded, get an "M" prefix and are then URL-encoded.
		String ic = String.format("%s|bk:%s|cd:%s", gs, bk, cd);
		params.addQueryStringParameter("ic", NetUtil.urlEncode("M" + new String(Utility.base64Encode(ic.getBytes()))));
		params.addQueryStringParameter("aid", NetUtil.urlEncode(aid));
		params.addQueryStringParameter("imei", NetUtil.urlEncode(imei));
		params.addQueryStringParameter("oaid", NetUtil.urlEncode(oaid));
		params.addQueryStringParameter("android_id", NetUtil.urlEncode(android_id));

		params.addQueryStringParameter("cid", NetUtil.urlEncode(cid));
		// The returned text lists every query parameter in params as "name : value" lines,
		// including any added before this call. The same text is also written to the log.
		StringBuilder stringBuilder = new StringBuilder();
		for (NameValuePair valuePair : params.getQueryStringParams()) {
			stringBuilder.append(valuePair.getName());
			stringBuilder.append(" : " + valuePair.getValue() + '\n');
		}
		Log.i("appinfo", stringBuilder.toString());
		return stringBuilder.toString();
	}

}
