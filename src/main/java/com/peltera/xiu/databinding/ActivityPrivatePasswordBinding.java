/*
 * Builds an ActivityPrivatePasswordBinding for activity_private_password, either by inflating the
 * layout or by attaching to a view tree already inflated from it. All overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_private_password, and those
 * taking no component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_private_password. It declares no variables, and no view is read through it:
 * PrivatePasswordActivity finds its keypad and digit boxes by id.
 */
public abstract class ActivityPrivatePasswordBinding extends ViewDataBinding {
    /**
     * Since the class is abstract and this constructor protected, instances come only from the
     * static methods below.
     */
    protected ActivityPrivatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // ViewDataBinding receives all three values unchanged and sizes its table of observed
        // fields from the count.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityPrivatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app called DataBindingUtil.setDefaultComponent,
        // so this then equals the deprecated overload given null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root non-null and attachToRoot true, the inflated tree is added to root; with
        // false, root only supplies the top view's layout params.
        return (ActivityPrivatePasswordBinding)ViewDataBinding.<ActivityPrivatePasswordBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_private_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the top view's layout_ attributes wait until the caller
        // places getRoot() in a container.
        return (ActivityPrivatePasswordBinding)ViewDataBinding.<ActivityPrivatePasswordBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_private_password, null, false, component);
    }
    @NonNull
    public static ActivityPrivatePasswordBinding bind(@NonNull android.view.View view) {
        // Binds an existing activity_private_password tree instead of inflating, with the default
        // component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivatePasswordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_private_password layout.
        return (ActivityPrivatePasswordBinding)bind(component, view, com.peltera.xiu.R.layout.activity_private_password);
    }
}
