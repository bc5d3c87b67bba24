package com.telbedor.ad;

/**
 * AdData for a Pangle ad: ADUtils.showSplashAD loads the slot named by codeId.
 */
public class TTAdData extends AdData {
    private String codeId;      //广告位id

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
