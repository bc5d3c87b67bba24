/*
 * Wraps a list of Province entries; citylist stays null until set.
 */
package com.velretia.data.entity;

import java.util.List;

/**
 * 地区实体
 */

public class ProvinceList {
    private List<Province> citylist;

    public List<Province> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<Province> citylist) {
        this.citylist = citylist;
    }
}
