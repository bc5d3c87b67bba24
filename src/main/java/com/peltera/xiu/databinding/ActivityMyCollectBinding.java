/*
 * Builds an ActivityMyCollectBinding for activity_my_collect, either by inflating the layout or by
 * attaching to a view tree already inflated from it. All overloads reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_my_collect, and those without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_my_collect. It declares no variables, and no view is read through it:
 * MyCollectActivity reaches its views through the synthetic imports.
 */
public abstract class ActivityMyCollectBinding extends ViewDataBinding {
    /**
     * Callers get instances only from inflate or bind, since the class is abstract and this
     * constructor protected.
     */
    protected ActivityMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // ViewDataBinding takes the arguments as given and sizes its observed-field table from the
        // count.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent() stays null until the app calls
        // DataBindingUtil.setDefaultComponent, so this then matches the deprecated overload with
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root non-null and attachToRoot true, the inflated tree is added to root; with
        // false, root only gives layout params.
        return (ActivityMyCollectBinding)ViewDataBinding.<ActivityMyCollectBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_my_collect, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the top view's layout_ attributes apply only once getRoot() is
        // placed in a container.
        return (ActivityMyCollectBinding)ViewDataBinding.<ActivityMyCollectBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_my_collect, null, false, component);
    }
    @NonNull
    public static ActivityMyCollectBinding bind(@NonNull android.view.View view) {
        // No inflation happens here; the default component is added and the existing tree is
        // bound.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyCollectBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_my_collect layout.
        return (ActivityMyCollectBinding)bind(component, view, com.peltera.xiu.R.layout.activity_my_collect);
    }
}
