/*
 * Builds an ActivityCropImageBinding for activity_crop_image, either by inflating the layout or by
 * attaching to a view tree already inflated from it. All overloads funnel into
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_crop_image, and those without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_crop_image. It declares no variables, and no view is read through it:
 * CropImageActivity reaches its views through the synthetic imports.
 */
public abstract class ActivityCropImageBinding extends ViewDataBinding {
    /**
     * Protected on an abstract class, so callers obtain instances through inflate or bind rather
     * than new.
     */
    protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its observed-field table from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; it is null unless the app set one, making this equal to
        // the deprecated call with null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_crop_image into root when attachToRoot is
        // true; otherwise root, if not null, only supplies layout params.
        return (ActivityCropImageBinding)ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_crop_image, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the top view's layout_ attributes apply only once
        // getRoot() is added somewhere.
        return (ActivityCropImageBinding)ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_crop_image, null, false, component);
    }
    @NonNull
    public static ActivityCropImageBinding bind(@NonNull android.view.View view) {
        // Use this for a view already inflated from this layout; nothing is inflated here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCropImageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_crop_image layout.
        return (ActivityCropImageBinding)bind(component, view, com.peltera.xiu.R.layout.activity_crop_image);
    }
}
