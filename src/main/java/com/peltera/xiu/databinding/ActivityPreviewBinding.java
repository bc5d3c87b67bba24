/*
 * Builds an ActivityPreviewBinding for activity_preview, either by inflating the layout or by
 * attaching to a view tree already inflated from it. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_preview, and each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent().
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_preview. It declares no variables, and no view is read through it:
 * PreviewActivity finds video_view and set_show_tv by id.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
    /**
     * Protected on an abstract class, so instances come only from the static factories below.
     */
    protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The arguments go to ViewDataBinding as given; the count sizes its observed-field table.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent() returns null unless a default was set, so this then equals the
        // deprecated overload with null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, in which case attachToRoot does nothing; with root and false, root
        // only supplies layout params.
        return (ActivityPreviewBinding)ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the caller adds getRoot() to the view tree, for example with
        // setContentView.
        return (ActivityPreviewBinding)ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_preview, null, false, component);
    }
    @NonNull
    public static ActivityPreviewBinding bind(@NonNull android.view.View view) {
        // Wraps a tree already inflated from activity_preview, filling in the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPreviewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_preview layout.
        return (ActivityPreviewBinding)bind(component, view, com.peltera.xiu.R.layout.activity_preview);
    }
}
