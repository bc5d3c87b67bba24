/*
 * Typed factories for activity_video_list. Inflation goes through the library's inflateInternal
 * and binding of existing views through bind, both with the layout id fixed, and the result is
 * cast to this abstract type. The overloads without a component fill in the default one and
 * forward. No views or variables are held, so the binding serves mainly to produce and own the
 * root.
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
 * Binding for activity_video_list. It declares no variables, and no view is read through it:
 * VideoListActivity adds its fragment to the root, frame_layout.
 */
public abstract class ActivityVideoListBinding extends ViewDataBinding {
    /**
     * All three arguments are forwarded unchanged to the base class.
     */
    protected ActivityVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends its layout parameters to the new root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVideoListBinding)ViewDataBinding.<ActivityVideoListBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_video_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the returned root is detached.
        return (ActivityVideoListBinding)ViewDataBinding.<ActivityVideoListBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_video_list, null, false, component);
    }
    @NonNull
    public static ActivityVideoListBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVideoListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_video_list layout.
        return (ActivityVideoListBinding)bind(component, view, com.peltera.xiu.R.layout.activity_video_list);
    }
}
