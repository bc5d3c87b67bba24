/*
 * Holds one feed entry, either a video or an ad, as a Serializable record. It is filled either
 * from a JSON array by arrayTiktokBeanFromData or from a DynamicItem by parse. The getters turn
 * raw counts into display strings and the tag list into a joined string. isTTAd applies the same
 * type and channel test that parse uses to decide which ad fields to copy.
 */
package com.peltera.xiu;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velretia.data.entity.DynamicItem;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TiktokBean implements Serializable {
    public String id;
    public String videoPlayUrl;
    public String videoDownloadUrl;
    public String title;
    public String musicName;
    public String musicAuthorName;
    public String coverImgUrl;
    public String authorImgUrl;
    public String authorName;
    public int videoWidth;
    public int videoHeight;
    public long createTime;
    public int likeCount;
    public int commentCount;
    public int isSupport;
    public int playCount;
    public int isFollow;
    public List<String> tags;
    public String type;
    public String adLink;
    public String adBtnColor;
    public String adBtnTextColor;
    public String adLogo;
    public String adAppName;
    public String adBtnText;
    public String adDesc;
    public String adJumpType;
    public TTNativeExpressAd ttNativeExpressAd;
    public boolean unlock;
    public String codeId;
    public String musicImgUrl;
    public String authorId;
    public String channelName;//渠道：toutiao表示头条


    public String formatPlayCountStr;
    public String formatLikeCountStr;
    public String formatTimeStr;
    public String filterUserNameStr;
    public String filterTitleStr;
    public String filterMusicNameStr;
    public String dynamicCover;
    public int authorSex;

    /**
     * Counts above 10000 are shown in units of ten thousand with two decimals, so 12345 gives
     * "1.23w". Exactly 10000 stays "10000" because the test is strict.
     */
    public String getLikeCount() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (likeCount > 10000) {
            return decimalFormat.format(likeCount / 10000.0) + "w";
        } else {
            return likeCount + "";
        }
    }

    public String getCommentCount() {
        // "0.#" keeps at most one decimal and drops a zero one, so 15000 gives "1.5w" and 20000
        // gives "2w".
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        if (commentCount > 10000) {
            return decimalFormat.format(commentCount / 10000.0) + "w";
        } else {
            return commentCount + "";
        }
    }

    /**
     * Joins tags with commas and then cuts the single trailing comma, so ["a","b"] gives "a,b". A
     * null element appends as "null".
     */
    public String getTagsString() {
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            builder.append(tag).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }



    public static List<TiktokBean> arrayTiktokBeanFromData(String response) {
        // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
        // Gson builds TiktokBean objects by matching field names. A null response yields null.
        Type listType = new TypeToken<ArrayList<TiktokBean>>() {
        }.getType();
        return new Gson().fromJson(response, listType);
    }

    /**
     * Copies the common fields unconditionally; item must be non-null.
     */
    public static TiktokBean parse(DynamicItem item) {
        TiktokBean tiktokBean = new TiktokBean();
        tiktokBean.title = item.getTitle();
        tiktokBean.videoDownloadUrl = item.getVideo();
        tiktokBean.coverImgUrl = item.getThumbs();
        tiktokBean.authorName = item.getUsername();
        tiktokBean.createTime = item.getCtime();
        tiktokBean.authorImgUrl = item.getHeadImg();
        tiktokBean.isSupport = item.getIsSupport();
        tiktokBean.id = item.getId();
        tiktokBean.likeCount = item.getLikes();
        tiktokBean.tags = item.getTags();
        tiktokBean.type = item.getType();
        tiktokBean.authorId = item.getUserId();
        tiktokBean.isFollow = item.getIsFollow();
        String type = item.getType();
        tiktokBean.channelName = item.getChannelName();
        // For ads on the "toutiao" channel only codeId is copied. Any other ad channel replaces
        // videoDownloadUrl with the ad resource and fills the ad display fields. Non-ad items keep
        // their video URL.
        if (!TextUtils.isEmpty(type) && type.equals("ad")) {
            if (!TextUtils.isEmpty(tiktokBean.channelName) && tiktokBean.channelName.equals("toutiao")) {
                tiktokBean.codeId = item.getCodeId();
            } else {
                tiktokBean.videoDownloadUrl = item.getAdResource();
                tiktokBean.adAppName = item.getAdAppName();
                tiktokBean.adBtnText = item.getAdBtnText();
                tiktokBean.adDesc = item.getAdDesc();
                tiktokBean.adLink = item.getAdLink();
                tiktokBean.adLogo = item.getAdLogo();
                tiktokBean.adBtnColor = item.getAdBtnColor();
                tiktokBean.adBtnTextColor = item.getAdBtnTextColor();
                tiktokBean.adJumpType = item.getAdJumpType();
            }

        }

        return tiktokBean;
    }

    public boolean isTTAd() {
        // Uses the same test as parse, so true here means parse filled codeId and skipped the
        // other ad fields.
        return !TextUtils.isEmpty(type) && type.equals("ad") && !TextUtils.isEmpty(channelName) && channelName.equals("toutiao");
    }
}
