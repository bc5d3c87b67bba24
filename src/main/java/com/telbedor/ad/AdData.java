/*
 * Serializable holder for one video ad's content, texts, colors and click behavior.
 * ADVideoActivity receives it as the "adData" intent extra and reads it for playback, the
 * countdowns, the button styling and the choice between an APK download and a web page.
 */
package com.telbedor.ad;

import java.io.Serializable;

/**
 * The whole object travels through an Intent, so every field must stay serializable, as String and
 * int are.
 */
public class AdData implements Serializable {
    private String title;        //标题
    private String info;         //副标题
    private String video;        //视频链接
    private String apk;          //apk链接
    private int num;             //评分数
    private String log;          //广告logo
    /**
     * Shown while the skip countdown runs. When it is empty, a built-in sentence is used instead.
     */
    private String text1;        //奖励倒计时说明，{s1}为剩余秒数
    private String text2;        //跳过说明
    private String textBtn1;     //按钮1文字
    private String textBtn2;     //按钮2文字
    /**
     * The activity multiplies this by 1000 and compares it with the playback position in
     * milliseconds.
     */
    private int closeTime;       //显示关闭时间（秒）
    /**
     * Hex digits without "#", which the activity prepends before parsing. The same holds for
     * btnTextColor.
     */
    private String btnBgColor;   //按钮背景色
    private String btnTextColor; //按钮文字颜色
    private String downloadPage; //下载页/详情页
    /**
     * Compared with "apk" exactly and case-sensitively. Any other value, or null, means
     * downloadPage is opened instead.
     */
    private String downloadType; //下载类型：apk或网页
    private int videoTime;       //视频播放时长
    private String link;         //跳转链接

    /**
     * Leaves every field null or 0 until its setter is called.
     */
    public AdData() {
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Sets every field except link, which is only reachable through setLink.
     */
    public AdData(String title, String info, String video, String apk, int num, String log, String text1, String text2, String textBtn1, String textBtn2, int closeTime, String btnBgColor, String btnTextColor, String downloadPage, String downloadType, int videoTime) {
        this.title = title;
        this.info = info;
        this.video = video;
        this.apk = apk;
        this.num = num;
        this.log = log;
        this.text1 = text1;
        this.text2 = text2;
        this.textBtn1 = textBtn1;
        this.textBtn2 = textBtn2;
        this.closeTime = closeTime;
        this.btnBgColor = btnBgColor;
        this.btnTextColor = btnTextColor;
        this.downloadPage = downloadPage;
        this.downloadType = downloadType;
        this.videoTime = videoTime;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getDownloadPage() {
        return downloadPage;
    }

    public void setDownloadPage(String downloadPage) {
        this.downloadPage = downloadPage;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getTextBtn1() {
        return textBtn1;
    }

    public void setTextBtn1(String textBtn1) {
        this.textBtn1 = textBtn1;
    }

    public String getTextBtn2() {
        return textBtn2;
    }

    public void setTextBtn2(String textBtn2) {
        this.textBtn2 = textBtn2;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }

    public void setBtnTextColor(String btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
