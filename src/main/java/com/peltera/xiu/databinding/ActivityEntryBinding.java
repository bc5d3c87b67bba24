/*
 * Builds an ActivityEntryBinding for activity_entry, either by inflating the layout or by
 * attaching to a view tree already inflated from it. Every overload reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_entry, and each one that lacks a
 * component argument passes DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_entry. It declares no variables, and no view is read through it:
 * EntryActivity finds text_info, frame_ad and frame_select_clazz by id.
 */
public abstract class ActivityEntryBinding extends ViewDataBinding {
    /**
     * Only the static factories below construct instances, as the class is abstract and this
     * constructor protected.
     */
    protected ActivityEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The arguments go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless set with DataBindingUtil.setDefaultComponent, so
        // this then behaves as the deprecated overload given null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, attachToRoot is ignored; when root is given and attachToRoot is
        // false, root only provides layout params for the top view.
        return (ActivityEntryBinding)ViewDataBinding.<ActivityEntryBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_entry, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false, as the
        // overload below shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEntryBinding)ViewDataBinding.<ActivityEntryBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_entry, null, false, component);
    }
    @NonNull
    public static ActivityEntryBinding bind(@NonNull android.view.View view) {
        // Attaches a binding to an existing tree inflated from activity_entry, with the default
        // component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEntryBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_entry layout.
        return (ActivityEntryBinding)bind(component, view, com.peltera.xiu.R.layout.activity_entry);
    }
}
