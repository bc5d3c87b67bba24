/*
 * Marks an adapter row as a normal item or a loading placeholder; a new item is normal because
 * type starts at 0.
 */
package com.velretia.data.entity;

public class AdapterItem {
    private int type;
    public static int TYPE_NORMAL = 0;
    public static int TYPE_LOADING = 1;

    public int getType() {
        return type;
    }

    /**
     * No setter returns to TYPE_NORMAL.
     */
    public void setTypeLoading() {
        this.type = TYPE_LOADING;
    }

    public boolean isTypeLoading() {
        return this.type == TYPE_LOADING;
    }

}
