package com.velretia.data.entity;

public class AdapterItem {
    private int type;
    public static int TYPE_NORMAL = 0;
    public static int TYPE_LOADING = 1;

    public int getType() {
        return type;
    }

    /**
     * Writes the literal 1, matching TYPE_LOADING. No setter returns to TYPE_NORMAL.
     */
    public void setTypeLoading() {
        this.type = 1;
    }

    public boolean isTypeLoading() {
        return this.type == 1;
    }

}
