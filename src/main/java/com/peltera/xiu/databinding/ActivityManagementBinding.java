/*
 * Builds an ActivityManagementBinding for activity_management, either by inflating the layout or
 * by attaching to a view tree already inflated from it. All overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_management, and the ones taking
 * no component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_management. It declares no variables, and no view is read through it:
 * ManagementActivity reaches its switches through the synthetic imports.
 */
public abstract class ActivityManagementBinding extends ViewDataBinding {
    /**
     * The class is abstract and this constructor protected, so the static inflate and bind methods
     * are the only way in.
     */
    protected ActivityManagementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // ViewDataBinding receives the local field count unchanged and sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent() is null unless the app set a default, so this then matches the
        // deprecated overload called with null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and root not null, the layout's tree is added to root; with
        // false, root only yields layout params.
        return (ActivityManagementBinding)ViewDataBinding.<ActivityManagementBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_management, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the top view's layout_ attributes take effect only after the
        // caller adds getRoot() to a container.
        return (ActivityManagementBinding)ViewDataBinding.<ActivityManagementBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_management, null, false, component);
    }
    @NonNull
    public static ActivityManagementBinding bind(@NonNull android.view.View view) {
        // Binds instead of inflating, so the view passed in must already hold this layout's tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityManagementBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_management layout.
        return (ActivityManagementBinding)bind(component, view, com.peltera.xiu.R.layout.activity_management);
    }
}
