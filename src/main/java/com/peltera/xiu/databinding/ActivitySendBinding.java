/*
 * Typed wrappers around the library's inflate and bind calls for activity_send, with the layout id
 * fixed. Each overload that omits the component reads the default one and delegates to a
 * deprecated overload, so those deprecated overloads are where the library is actually called. The
 * binding holds no views or variables of its own.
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
 * Binding for activity_send. It declares no variables, and no view is read through it:
 * SendActivity finds its views by id.
 */
public abstract class ActivitySendBinding extends ViewDataBinding {
    /**
     * The base class receives the component, the root and the count of observed fields.
     */
    protected ActivitySendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new layout to root. False uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySendBinding)ViewDataBinding.<ActivitySendBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_send, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the layout is inflated detached and the caller attaches it.
        return (ActivitySendBinding)ViewDataBinding.<ActivitySendBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_send, null, false, component);
    }
    @NonNull
    public static ActivitySendBinding bind(@NonNull android.view.View view) {
        // For a view tree already inflated from activity_send.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_send layout.
        return (ActivitySendBinding)bind(component, view, com.peltera.xiu.R.layout.activity_send);
    }
}
