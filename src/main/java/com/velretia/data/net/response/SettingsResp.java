/*
 * Groups App, Base and Tpl settings objects on top of BaseResp and declares Serializable. Writing
 * an instance with Java serialization also needs its non-null App, Base and Tpl objects to be
 * serializable.
 */
package com.velretia.data.net.response;

import com.velretia.data.entity.settings.App;
import com.velretia.data.entity.settings.Base;
import com.velretia.data.entity.settings.Tpl;

import java.io.Serializable;

public class SettingsResp extends BaseResp implements Serializable {
    private App app;

    private Base base;

    public Tpl getTpl() {
        return tpl;
    }

    public void setTpl(Tpl tpl) {
        this.tpl = tpl;
    }

    private Tpl tpl;

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }
}
