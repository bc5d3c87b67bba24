/*
 * Builds an ActivityAboutBinding for activity_about, either by inflating the layout or by
 * attaching to a view tree already inflated from it. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_about, and each overload without
 * a component argument passes DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_about. It declares no variables, and no view is read through it:
 * AboutActivity finds text_info by id and its update row calls checkUpdate from the layout's
 * onClick.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    /**
     * The class is abstract and this constructor protected, so instances come only from the static
     * factories below.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The component, root view and local field count go unchanged to ViewDataBinding, which
        // uses the count to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent() returns null unless the app has set one with
        // DataBindingUtil.setDefaultComponent, so in that case this call matches the deprecated
        // overload given null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root; with
        // false, root only supplies layout params for the layout's top view.
        return (ActivityAboutBinding)ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_about, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the top view's layout_ attributes get no LayoutParams until the caller
        // adds getRoot() to a container, for example through setContentView.
        return (ActivityAboutBinding)ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_about, null, false, component);
    }
    @NonNull
    public static ActivityAboutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAboutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_about layout.
        return (ActivityAboutBinding)bind(component, view, com.peltera.xiu.R.layout.activity_about);
    }
}
