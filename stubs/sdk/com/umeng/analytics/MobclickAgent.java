// Stand-in for Umeng's MobclickAgent (the umeng jar fails Robolectric's verifier): keeps the page mode, sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    private static PageMode sPageMode;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public enum PageMode {
        AUTO
    }
}
