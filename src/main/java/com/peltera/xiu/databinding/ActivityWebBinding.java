/*
 * Binding for activity_web that exposes three views as final public fields, set once from the
 * subclass's lookups and then fixed for the binding's life. The static factories inflate the
 * layout or bind an existing copy through the library with this layout's id. The overloads without
 * a component pass the default one from DataBindingUtil.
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
 * Binding for activity_web: the back button, the title and the web view that shows the page handed
 * in as "url". It declares no variables.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * Non-null, so the layout must contain a view for this field. The same holds for the other two
     * fields.
     */
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.webkit.WebView webview;

    /**
     * The views arrive already looked up and cast. This class only stores them after the base
     * constructor has run.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.TextView textTitle
        , android.webkit.WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.textTitle = textTitle;
        this.webview = webview;
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWebBinding)ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_web, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: null parent, attachToRoot false.
        return (ActivityWebBinding)ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_web, null, false, component);
    }
    @NonNull
    public static ActivityWebBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated activity_web tree, so the three fields point at that tree's
        // views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_web layout.
        return (ActivityWebBinding)bind(component, view, com.peltera.xiu.R.layout.activity_web);
    }
}
