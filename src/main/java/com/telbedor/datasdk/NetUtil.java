/*
 * Classifies the device's connection and SIM operator, and turns network failures into messages
 * for the user. getNetType reads the active NetworkInfo and, for mobile links, maps the
 * TelephonyManager radio type to a NET_TYPE_ code; getNetworkName, hasNet, getNetworkTypeCache and
 * getErrorMsgForNet all build on it. Error handling works on exception text: getErrorCodeForNet
 * matches substrings to a code from 1001 to 1011, and getErrorMsgForNet picks a message for that
 * code after it checks connectivity. The URL helpers encode RequestParams or Bundle pairs into
 * query strings and decode query and fragment pairs back into a Bundle, while recordNetInError
 * resolves a failing host on a background thread and logs the result.
 */
package com.telbedor.datasdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telbedor.datasdk.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;

public class NetUtil {
    public static final String GET_NOT_DATA = "获取数据失败，请重新尝试";
    private final static String tag = NetUtil.class.getSimpleName();

    /**
     * Returns true only when the active network is Wi-Fi and connected. With no active network,
     * getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Starts at 0, so the first getNetworkTypeCache call queries.
     */
    private static long lastGetNetworkTypeTime = 0;
    /**
     * Holds the last getNetType result. getNetworkTypeCache returns it until its time window runs
     * out, and all callers share it.
     */
    private static int cacheNetworkType = NetUtil.NET_TYPE_UNKNOWN;

    /**
     * Queries afresh on each call rather than using the cache; a Wi-Fi link, for example, gives
     * "WIFI".
     */
    public static String getNetworkName(Context context) {
        int networkType = getNetType(context);
        return networkTypeToName(networkType);
    }

    /**
     * 缓存时间内 不重复获取
     *
     * @param cacheTimeMillis 缓存时间，单位：毫秒
     */
    public static int getNetworkTypeCache(Context context, int cacheTimeMillis) {
        // Refreshes once the stamp is older than the window. With cacheTimeMillis 5000 and a query
        // at t=10000, calls up to t=15000 reuse the cached type and a call at t=15001 queries
        // again. With 0, only calls in the same millisecond reuse it.
        if (System.currentTimeMillis() - lastGetNetworkTypeTime > cacheTimeMillis) {
            cacheNetworkType = getNetType(context);
            lastGetNetworkTypeTime = System.currentTimeMillis();
        }
        return cacheNetworkType;
    }


    /***
     * 是否有网络连接
     */
    public static boolean hasNet(Context context) {
        // An unknown type counts as connected. Only NET_TYPE_NO_NET gives false, and an exception
        // inside getNetType yields NET_TYPE_UNKNOWN, which gives true.
        return getNetType(context) != NET_TYPE_NO_NET;
    }

    /**
     * These are the codes that getNetType returns, and networkTypeToName maps each one to a
     * NET_NAME_ string.
     */
    public static final int NET_TYPE_UNKNOWN = 0;
    public static final int NET_TYPE_NO_NET = -1;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_2G = 2;
    public static final int NET_TYPE_3G = 1 << 2; //4
    public static final int NET_TYPE_4G = 1 << 3; //8


    //2G:GPRS(2.5)
    private static final int NETWORK_TYPE_GPRS = 1;

    //2G:EDGE(2.75)
    private static final int NETWORK_TYPE_EDGE = 2;

    //2G:1xRTT
    private static final int NETWORK_TYPE_1XRTT = 7;

    //2G:IDEN
    private static final int NETWORK_TYPE_IDEN = 11;

    //3G:EVDO-0(3)
    private static final int NETWORK_TYPE_EVDO_0 = 5;

    //3G:EVDO-A(3)
    private static final int NETWORK_TYPE_EVDO_A = 6;

    //3G:UMTS(3)
    private static final int NETWORK_TYPE_UMTS = 3;

    //3G:HSDPA(3.5)
    private static final int NETWORK_TYPE_HSDPA = 8;

    //3G:HSPA(3.75)
    private static final int NETWORK_TYPE_HSPA = 10;

    //3g:HSUPA(3.75)
    private static final int NETWORK_TYPE_HSUPA = 9;

    //2G:CDMA(2.75)
    private static final int NETWORK_TYPE_CDMA = 4;

    //3G:EVDO-B(3.75)
    private static final int NETWORK_TYPE_EVDO_B = 12;

    //3G:3G_EHRPD(3.75)
    private static final int NETWORK_TYPE_EHRPD = 14;

    //3G:3G_HSPAP(3.75)
    private static final int NETWORK_TYPE_HSPAP = 15;

    //4G:LTE(4.05)
    private static final int NETWORK_TYPE_LTE = 13;

    /**
     * 获取当前网络类型，出错时返回 NET_TYPE_UNKNOWN
     */
    public static int getNetType(Context context) {
        // Starting as unknown means that a connection that is neither Wi-Fi nor mobile, or an
        // exception, returns NET_TYPE_UNKNOWN.
        int netType = NET_TYPE_UNKNOWN;
        try {
            ConnectivityManager ct = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = ct.getActiveNetworkInfo();
            // A network that is present but not available is treated the same as no network, so
            // callers get NET_TYPE_NO_NET rather than unknown.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return NET_TYPE_NO_NET;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = NET_TYPE_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Compared with the private NETWORK_TYPE_ constants above: 13 maps to NET_TYPE_4G,
                // 3 to NET_TYPE_3G, 2 to NET_TYPE_2G, and any value not listed falls to the
                // default case.
                int networkType = manager.getNetworkType();
                //switch函数添加2G 3G 4G的判断
                switch (networkType) {
                    //3G
                    case NETWORK_TYPE_UMTS:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_HSPAP:
                        netType = NET_TYPE_3G;
                        break;
                    //2G
                    case NETWORK_TYPE_EDGE:
                    case NETWORK_TYPE_GPRS:
                    case NETWORK_TYPE_CDMA:
                    case NETWORK_TYPE_1XRTT:
                    case NETWORK_TYPE_IDEN:
                        netType = NET_TYPE_2G;
                        break;
                    //4G
                    case NETWORK_TYPE_LTE:
                        netType = NET_TYPE_4G;
                        break;
                    //没有确定网络，默认未知
                    default:
                        netType = NET_TYPE_UNKNOWN;
                }
            }
        } catch (Exception e) {
            // Every statement that can throw runs before netType is assigned a mobile or Wi-Fi
            // value, so after an exception the method returns NET_TYPE_UNKNOWN.
            e.printStackTrace();
        }
        return netType;
    }


    // 未知运营商
    public static final int MNO_TYPE_UNKNOWN = 0;
    // 移动
    public static final int MNO_TYPE_YIDONG = 1;
    // 联通
    public static final int MNO_TYPE_LIANTONG = 2;
    // 电信
    public static final int MNO_TYPE_DIANXIN = 3;
    // 铁通
    public static final int MNO_TYPE_TIETONG = 4;

    // 未知运营商
    public static final String MNO_NAME_UNKNOWN = "未知";
    // 移动
    public static final String MNO_NAME_YIDONG = "中国移动";
    // 联通
    public static final String MNO_NAME_LIANTONG = "中国联通";
    // 电信
    public static final String MNO_NAME_DIANXIN = "中国电信";
    // 铁通
    public static final String MNO_NAME_TIETONG = "中国铁通";

    /**
     * Works in two passes. First it matches the subscriber ID's five-character prefix against
     * fixed values; the SIM operator name is checked only when that leaves MNO_TYPE_UNKNOWN, that
     * is, with no match, a null ID or an exception.
     */
    public static int getMnoType(Context context) {
        int mnoType = MNO_TYPE_UNKNOWN;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String subscriberId = telephonyManager.getSubscriberId();
            if (subscriberId != null) {
                if (subscriberId.startsWith("46000")) {
                    mnoType = MNO_TYPE_YIDONG;
                } else if (subscriberId.startsWith("46002")) {
                    mnoType = MNO_TYPE_YIDONG;
                } else if (subscriberId.startsWith("46007")) {
                    mnoType = MNO_TYPE_YIDONG;
                } else if (subscriberId.startsWith("46001")) {
                    mnoType = MNO_TYPE_LIANTONG;
                } else if (subscriberId.startsWith("46006")) {
                    mnoType = MNO_TYPE_LIANTONG;
                } else if (subscriberId.startsWith("46003") || subscriberId.startsWith("46005")) {
                    mnoType = MNO_TYPE_DIANXIN;
                } else if (subscriberId.startsWith("46020")) {
                    mnoType = MNO_TYPE_TIETONG;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mnoType == MNO_TYPE_UNKNOWN) {
            // 根据SIM卡运营商名称识别
            String operatorName = telephonyManager.getSimOperatorName();
            if (operatorName != null && !"".equals(operatorName)) {
                // Upper-casing lets the Latin codes match in any letter case; the Chinese keywords
                // are not affected.
                operatorName = operatorName.toUpperCase();
                // The checks run in this order and return at the first hit, so a name containing
                // two keywords gets the earlier one.
                if (operatorName.contains("移动") || operatorName.contains("CMCC")) {
                    return MNO_TYPE_YIDONG;
                }
                if (operatorName.contains("联通") || operatorName.contains("CUCC")) {
                    return MNO_TYPE_LIANTONG;
                }
                if (operatorName.contains("电信") || operatorName.contains("CTCC")) {
                    return MNO_TYPE_DIANXIN;
                }
                if (operatorName.contains("铁通")) {
                    return MNO_TYPE_TIETONG;
                }
            }
        }
        return mnoType;
    }

    /**
     * For example, a subscriber ID that begins with 46001 gives MNO_TYPE_LIANTONG, and so
     * MNO_NAME_LIANTONG.
     */
    public static String getMno(Context context) {
        int mnoType = getMnoType(context);
        return mnoTypeToName(mnoType);
    }

    /***
     * 1001 无有效网络 1002 错误请求 1003 连接服务器失败 1004 SSL异常 1005 服务器无响应 1006 Socket异常
     * 1007 协议错误 1008 SSL握手失败 1009 网络请求超时 1010 服务器500错误 1011 服务器404错误，其它返回 0。
     */
    public static int getErrorCodeForNet(String msg) {
        // A null msg becomes "null", and lower-casing both the message and every pattern makes the
        // matching case-insensitive.
        msg = "" + msg;
        msg = msg.toLowerCase();
        // The checks run top to bottom and the first match wins, so their order settles overlaps:
        // text that contains both "socketexception" and "not found" gets 1006, not 1011.
        if (msg.contains("UnknownHostException".toLowerCase())) {
            // 无有效网络
            return 1001;
        }
        if (msg.contains("Bad Request".toLowerCase())) {
            // Bad Request 指令问题
            return 1002;
        }
        if (msg.contains("HttpHostConnectException".toLowerCase())) {
            // http 请求失败
            return 1003;
        }
        if (msg.contains("javax.net.ssl.SSLException".toLowerCase())) {
            // https 认证问题同时日历时间错误也可能导致
            return 1004;
        }
        if (msg.contains("NoHttpResponseException".toLowerCase())) {
            // 无法连接到服务器
            return 1005;
        }
        if (msg.contains("SocketException".toLowerCase())) {
            // IO问题
            return 1006;
        }
        if (msg.contains("ClientProtocolException".toLowerCase())) {
            // 协议错误
            return 1007;
        }
        if (msg.contains("SSLHandshakeException".toLowerCase())) {
            // https 认证问题
            return 1008;
        }
        // "sockettimeoutexception" does not contain "socketexception", so a timeout passes the
        // 1006 check and arrives here.
        if (msg.contains("InterruptedIOException".toLowerCase())
                || msg.contains("SocketTimeoutException".toLowerCase())) {
            // 网络请求超时
            return 1009;
        }
        if (msg.contains("Internal Server Error".toLowerCase())) {
            // 服务器发生500错误
            return 1010;
        }
        // Any message with "not found" anywhere in it maps to 1011, not only an HTTP status line.
        if (msg.contains("Not Found".toLowerCase())) {
            // 服务器发生404错误
            return 1011;
        }
        // 0 means the text was not recognised; callers treat only codes above 0 as known.
        return 0;
    }

    /**
     * Unrecognised text returns an empty string, so this overload never produces the code suffix
     * for 0. For example, "SocketTimeoutException" gives 1009 and the timeout message with its
     * code.
     */
    public static String getErrorMsgForNet(Context context, String msg) {
        msg = "" + msg;
        String resultMsg = "";
        int code = getErrorCodeForNet(msg);
        if (code > 0) {
            resultMsg = getErrorMsgForNet(context, code);
        }
        return resultMsg;
    }

    public static String getErrorMsgForNet(Context context, int code) {
        String msg = "";
        // Having no connection overrides the code: the no-network message is used whatever code is
        // passed, and the code is still appended.
        if (!hasNet(context)) {
            msg = "网络无连接，请重新 打开网络或 换个网络试试！";
        } else {
            switch (code) {
                case 1004:
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // When the device clock's year is below 2015, an SSL failure is blamed on a
                    // wrong phone date, because certificate checks depend on the current time.
                    if (year < 2015) {
                        msg = "网络认证失败，请确认手机时间正确。";
                    } else {
                        // Queries the connection again to tell Wi-Fi apart from mobile.
                        int type = getNetType(context);
                        if (type == NET_TYPE_WIFI) {
                            msg = "网络认证失败，请检查 Wifi是否认证。";
                        } else {
                            msg = "网络认证失败，请重新 打开网络或 换个网络试试！";
                        }
                    }
                    break;
                case 1009:
                    msg = "网络请求超时。您可以请重新 打开网络或 换个网络试试！";
                    break;
                case 1010:
                    msg = "服务器500错误 ";
                    break;
                case 1011:
                    msg = "服务器404错误 ";
                    break;
                // Codes 1001 to 1003 and 1005 to 1008 share this general message, as would 0 or
                // any other value.
                default:
                    msg = "您的网络不给力哦，请重新 打开网络或 换个网络试试！";
                    break;
            }
        }
        // For example, code 1010 on a connected device gives "服务器500错误  (错误码: 1010)", with two
        // spaces because the message already ends in one.
        msg += " (错误码: " + code + ")";
        return msg;
    }

    /**
     * Joins the pairs with "&". A pair with a blank name or a null value is left out, but its
     * separator is still written, so [a=1, ""=x, b=2] gives "a=1&&b=2".
     */
    public static String encodeUrl(RequestParams params) {
        if (params == null) {
            return "";
        }

        List<NameValuePair> pairList = params.getQueryStringParams();
        StringBuilder sb = new StringBuilder();
        for (int loc = 0; loc < pairList.size(); loc++) {
            if (loc != 0) {
                sb.append("&");
            }
            NameValuePair pair = pairList.get(loc);
            if (pair.getName() != null && pair.getName().trim().length() > 0 && pair.getValue() != null) {
                sb.append(urlEncode(pair.getName()) + "=" + urlEncode(pair.getValue()));
            }
        }
        return sb.toString();
    }

    /**
     * Keys come out in the Bundle's key set order. getString returns null for a missing or
     * non-String value, so an int value 1 under key a is written as "a=null".
     */
    public static String encodeUrl(Bundle parameters) {
        if (parameters == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : parameters.keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(urlEncode(key + "") + "=" + urlEncode(parameters.getString(key) + ""));
        }
        return sb.toString();
    }

    /**
     * Drops everything up to the first "?", then splits on "&" and "=". Parsing stops at the first
     * piece without a value, so "a=1&b&c=3" yields only a. Only the first two parts of a piece are
     * kept, so "a=1=2" stores a as 1; a null string gives an empty Bundle.
     */
    public static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        if (s != null) {
            int q = s.indexOf("?");
            if (q >= 0) {
                s = s.substring(q + 1);
            }
            String array[] = s.split("&");
            for (String parameter : array) {
                String v[] = parameter.split("=");
                if (v.length < 2) return params;
                params.putString(URLDecoder.decode(v[0]), URLDecoder.decode(v[1]));
            }
        }
        return params;
    }

    public static Bundle parseUrl(String url) {
        // "ssjjsyconnect" has to be replaced before its prefix "ssjjsy", otherwise it would become
        // "httpconnect". The three replacements let java.net.URL parse these schemes, and they
        // apply anywhere in the string.
        url = url.replace("ssjjsyconnect", "http");
        url = url.replace("ssjjsdk", "http");
        url = url.replace("ssjjsy", "http");
        try {
            URL u = new URL(url);
            Bundle b = decodeUrl(u.getQuery());
            // Fragment pairs are merged last, so they overwrite query pairs with the same key. A
            // missing query or fragment is null, and decodeUrl returns an empty Bundle for it.
            b.putAll(decodeUrl(u.getRef()));
            return b;
        } catch (MalformedURLException e) {
            return new Bundle();
        }
    }

    /**
     * Null or empty input gives "". The one-argument URLEncoder.encode uses the platform's default
     * charset and encodes a space as "+", so "a b&c" becomes "a+b%26c".
     */
    public static String urlEncode(String content) {
        content = TextUtils.isEmpty(content) ? "" : content;
        return URLEncoder.encode(content);
    }

    /**
     * A blank charset falls back to UTF-8. An unsupported charset makes encode throw, leaving
     * result null, and the method then returns "" rather than null.
     */
    public static String urlEncode(String content, String charset) {
        content = TextUtils.isEmpty(content) ? "" : content;
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        String result = null;
        try {
            result = URLEncoder.encode(content, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        result = TextUtils.isEmpty(result) ? "" : result;
        return result;
    }

    /**
     * 网络错误 回调
     */
    public static void onHttpFailure(Context context, String msg) {
        int code = getErrorCodeForNet(msg);
        if (code > 0) {
            msg = getErrorMsgForNet(context, code);

        }
    }

    /**
     * 获取网络错误提示文本，无法识别错误时返回 defText（为空时返回默认文本）
     */
    public static String getHttpFailureText(Context context, String msg, String defText) {
        String text = defText;
        if (TextUtils.isEmpty(text)) {
            text = "网络错误";
        }
        int code = getErrorCodeForNet(msg);
        if (code > 0) {
            text = getErrorMsgForNet(context, code);
        }
        return text;
    }

    /**
     * Invoked on the lookup thread that checkDNS starts, not on the caller's thread.
     */
    private interface CheckDNSListener {
        public void onfinish(int resultCode, String represent);
    }

    private static final int DNS_SUCCESS = 1;
    private static final int DNS_FAILURE = 0;

    /**
     * 检测某个网址 DNS 解析是否正常
     */
    private static void checkDNS(final String hostname, final CheckDNSListener listener) {
        // Runs on a new thread because InetAddress.getByName can block on network I/O, which
        // Android does not allow on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    InetAddress inetAddress = InetAddress.getByName(hostname);
                    String ip = inetAddress.getHostAddress();
                    ip = TextUtils.isEmpty(ip) ? "" : ip;
                    if (null != listener) {
                        listener.onfinish(DNS_SUCCESS, ip);
                    }
                } catch (Exception e) {
                    if (null != listener) {
                        listener.onfinish(DNS_FAILURE, "");
                    }
                }
            }
        }.start();
    }

    /**
     * 网络错误记录
     *
     * @param url       请求的网络地址
     * @param msg       异常详情
     * @param errorCode 返回码
     */
    public static void recordNetInError(Context context, final String url, final String msg, final int errorCode) {
        // Returns at once, and the outcome is only logged, which LogUtil does only when logging is
        // on. A malformed URL prints a stack trace, and an empty host returns without a lookup.
        // Each log entry has the form url#ip#errorCode#msg, with the ip part empty when the lookup
        // fails.
        try {
            URL urlTemp = new URL(url);
            String host = urlTemp.getHost();
            if (TextUtils.isEmpty(host)) {
                return;
            }
            checkDNS(host, new CheckDNSListener() {
                @Override
                public void onfinish(int resultCode, String represent) {
                    String content = "";
                    if (resultCode == DNS_SUCCESS) {
                        // DNS 解析成功
                        content = url + "#" + represent + "#" + errorCode + "#" + msg;
                        LogUtil.i(tag, "DNS success:" + content);
                        return;
                    }
                    if (resultCode == DNS_FAILURE) {
                        // DNS 解析失败
                        content = url + "#" + represent + "#" + errorCode + "#" + msg;
                        LogUtil.i(tag, "DNS failure:" + content);
                        return;
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value other than 1 to 4 maps to MNO_NAME_UNKNOWN.
     */
    public static String mnoTypeToName(int mnoType) {
        String mnoName = NetUtil.MNO_NAME_UNKNOWN;
        if (mnoType == NetUtil.MNO_TYPE_YIDONG) {
            mnoName = NetUtil.MNO_NAME_YIDONG;
        } else if (mnoType == NetUtil.MNO_TYPE_LIANTONG) {
            mnoName = NetUtil.MNO_NAME_LIANTONG;
        } else if (mnoType == NetUtil.MNO_TYPE_DIANXIN) {
            mnoName = NetUtil.MNO_NAME_DIANXIN;
        } else if (mnoType == NetUtil.MNO_TYPE_TIETONG) {
            mnoName = NetUtil.MNO_NAME_TIETONG;
        }
        return mnoName;
    }


    public static final String NET_NAME_UNKNOWN = "UNKNOWN";
    public static final String NET_NAME_NO_NET = "NO_NET";
    public static final String NET_NAME_WIFI = "WIFI";
    public static final String NET_NAME_2G = "2G";
    public static final String NET_NAME_3G = "3G";
    public static final String NET_NAME_4G = "4G";


    /**
     * Any code not listed, such as 3, falls to the default case and gives "UNKNOWN", the same as
     * NET_TYPE_UNKNOWN.
     */
    public static String networkTypeToName(int networkType) {
        switch (networkType) {
            case NET_TYPE_NO_NET:
                return NET_NAME_NO_NET;
            case NET_TYPE_WIFI:
                return NET_NAME_WIFI;
            case NET_TYPE_2G:
                return NET_NAME_2G;
            case NET_TYPE_3G:
                return NET_NAME_3G;
            case NET_TYPE_4G:
                return NET_NAME_4G;
            case NET_TYPE_UNKNOWN:
            default:
                return NET_NAME_UNKNOWN;
        }
    }

}
