/*
 * Abstract binding for activity_tags that carries one bindable variable, a TagsViewModel, next to
 * the usual inflate and bind factories for that layout. setViewModel is left to the generated
 * subclass. getViewModel only reads mViewModel, so it returns null until something has filled that
 * field. The factories that take no component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, which call the library with this layout's id.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.ui.activity.tags.TagsViewModel;

/**
 * Binding for activity_tags. The title shows the view model's class name; TagsActivity reaches the
 * tag container and the progress bar through the synthetic imports.
 */
public abstract class ActivityTagsBinding extends ViewDataBinding {
    @Bindable
    protected TagsViewModel mViewModel;

    /**
     * The count of observed fields is passed straight to ViewDataBinding.
     */
    protected ActivityTagsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract here, so the behaviour comes from the generated subclass. Null is allowed by the
     * annotation.
     */
    public abstract void setViewModel(@Nullable TagsViewModel viewModel);
    @Nullable
    public TagsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component on each call, then delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityTagsBinding)ViewDataBinding.<ActivityTagsBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_tags, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the root.
        return (ActivityTagsBinding)ViewDataBinding.<ActivityTagsBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_tags, null, false, component);
    }
    @NonNull
    public static ActivityTagsBinding bind(@NonNull android.view.View view) {
        // Binds an existing activity_tags view tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTagsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_tags layout.
        return (ActivityTagsBinding)bind(component, view, com.peltera.xiu.R.layout.activity_tags);
    }
}
