/*
 * Builds an ActivityModelListBinding for activity_model_list, either by inflating the layout or by
 * attaching to a view tree already inflated from it. Each overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_model_list, and any overload
 * missing a component argument passes DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_model_list. It declares no variables, and no view is read through it: The
 * layout holds only the title bar.
 */
public abstract class ActivityModelListBinding extends ViewDataBinding {
    /**
     * Protected on an abstract class, so instances are created only through the static methods
     * below.
     */
    protected ActivityModelListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // All three values go to ViewDataBinding unchanged; the field count sizes its
        // observed-field table.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called, so
        // this then equals the deprecated call with null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is null, attachToRoot has no effect; if root is given but attachToRoot is false,
        // root only sets the top view's layout params.
        return (ActivityModelListBinding)ViewDataBinding.<ActivityModelListBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_model_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityModelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add getRoot() to the view tree before its
        // layout_ attributes apply.
        return (ActivityModelListBinding)ViewDataBinding.<ActivityModelListBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_model_list, null, false, component);
    }
    @NonNull
    public static ActivityModelListBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated activity_model_list tree, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityModelListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_model_list layout.
        return (ActivityModelListBinding)bind(component, view, com.peltera.xiu.R.layout.activity_model_list);
    }
}
