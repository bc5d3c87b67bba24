/*
 * Declares references to the views of the tag videos screen, along with static factories that
 * inflate the layout or attach to one already inflated. Every factory ends in inflateInternal or
 * bind with the activity_tags_dynamic layout id. The overloads without a component argument pass
 * DataBindingUtil's default component. The concrete subclass casts the eight views out of its
 * bindings array and passes them to the protected constructor, which stores them in public final
 * fields.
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
 * Binding for activity_tags_dynamic: the title bar, the search bar, the ad banner and the
 * refreshable list of the tag's videos. It declares no variables.
 */
public abstract class ActivityTagsDynamicBinding extends ViewDataBinding {
    /**
     * Each of the eight view fields is final, assigned once in the constructor and marked
     * non-null, so callers can read the views straight after inflate or bind without a lookup by
     * id.
     */
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final com.peltera.xiu.customview.InfiniteViewPager banner;
    @NonNull
    public final android.widget.EditText editSearch;
    @NonNull
    public final android.widget.ImageView imageSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView textSearch;
    @NonNull
    public final android.widget.TextView textTitle;

    /**
     * The subclass casts each view out of its bindings array, so each must have the declared
     * type in the layout.
     */
    protected ActivityTagsDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , com.peltera.xiu.customview.InfiniteViewPager banner
        , android.widget.EditText editSearch
        , android.widget.ImageView imageSearch
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView textSearch
        , android.widget.TextView textTitle
    ) {
        // The local field count is passed to the base class before the views are stored; the base
        // class sizes its slots for observed fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.banner = banner;
        this.editSearch = editSearch;
        this.imageSearch = imageSearch;
        this.recyclerview = recyclerview;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textSearch = textSearch;
        this.textTitle = textTitle;
    }
    /**
     * With attachToRoot true and a non-null root, the inflated view is added to root; with false,
     * root only supplies layout params.
     */
    @NonNull
    public static ActivityTagsDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTagsDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding created for it, which is
        // cast here to this type.
        return (ActivityTagsDynamicBinding)ViewDataBinding.<ActivityTagsDynamicBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_tags_dynamic, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTagsDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-less overload below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTagsDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the root is not attached and gets no parent layout params.
        return (ActivityTagsDynamicBinding)ViewDataBinding.<ActivityTagsDynamicBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_tags_dynamic, null, false, component);
    }
    /**
     * Attaches to a view that is already inflated instead of creating new views.
     */
    @NonNull
    public static ActivityTagsDynamicBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTagsDynamicBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_tags_dynamic layout.
        return (ActivityTagsDynamicBinding)bind(component, view, com.peltera.xiu.R.layout.activity_tags_dynamic);
    }
}
