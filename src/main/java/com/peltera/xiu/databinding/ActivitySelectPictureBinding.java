/*
 * Inflates or binds activity_select_picture and hands back this abstract type. The two
 * non-deprecated inflate overloads and the single-argument bind add
 * DataBindingUtil.getDefaultComponent(), then delegate to the deprecated overloads, which make the
 * one library call with this layout's resource id. The cast is the only step added on top of the
 * library.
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
 * Binding for activity_select_picture. It declares no variables, and no view is read through it:
 * SelectPictureActivity finds its views by id.
 */
public abstract class ActivitySelectPictureBinding extends ViewDataBinding {
    /**
     * No views are passed in here because the binding exposes none. The base class receives only
     * the component, the root and the field count.
     */
    protected ActivitySelectPictureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same inflation as the overload below, with the component filled in from the global
        // default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySelectPictureBinding)ViewDataBinding.<ActivitySelectPictureBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_select_picture, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: null parent, attachToRoot false.
        return (ActivitySelectPictureBinding)ViewDataBinding.<ActivitySelectPictureBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_select_picture, null, false, component);
    }
    @NonNull
    public static ActivitySelectPictureBinding bind(@NonNull android.view.View view) {
        // Binds an existing view tree rather than creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectPictureBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_select_picture layout.
        return (ActivitySelectPictureBinding)bind(component, view, com.peltera.xiu.R.layout.activity_select_picture);
    }
}
