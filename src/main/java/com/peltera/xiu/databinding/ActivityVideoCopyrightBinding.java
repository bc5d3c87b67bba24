package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoCopyrightBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.webkit.WebView webview;

    /**
     * _localFieldCount sizes the base class's listener slots, and the two views are stored exactly
     * as passed.
     */
    protected ActivityVideoCopyrightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.webkit.WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.webview = webview;
    }
    @NonNull
    public static ActivityVideoCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component-taking overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_video_copyright under root, attaching only when attachToRoot is true,
        // and casts the layout-typed result.
        return (ActivityVideoCopyrightBinding)ViewDataBinding.<ActivityVideoCopyrightBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_video_copyright, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVideoCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with no attaching yields a view without a parent.
        return (ActivityVideoCopyrightBinding)ViewDataBinding.<ActivityVideoCopyrightBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_video_copyright, null, false, component);
    }
    @NonNull
    public static ActivityVideoCopyrightBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoCopyrightBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view. It must come from activity_video_copyright for the cast
        // to hold.
        return (ActivityVideoCopyrightBinding)bind(component, view, com.peltera.xiu.R.layout.activity_video_copyright);
    }
}
