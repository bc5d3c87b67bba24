/*
 * Declares the typed handle for the footer_loading layout, which has no public views or variables,
 * only the root that ViewDataBinding holds. Each inflate overload ends in inflateInternal with
 * this layout id, and the shorter overloads first supply DataBindingUtil's default component. bind
 * attaches the binding to a tree that is already inflated.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.R;

/**
 * Binding for footer_loading, the list footer. No view has an id and there are no variables.
 */
public abstract class FooterLoadingBinding extends ViewDataBinding {

  /**
   * Passes everything through to the base class; the subclass gives a local field count of 0.
   */
  protected FooterLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only provides layout parameters, and the caller adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for R.layout.footer_loading.
    return ViewDataBinding.<FooterLoadingBinding>inflateInternal(inflater, R.layout.footer_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<FooterLoadingBinding>inflateInternal(inflater, R.layout.footer_loading, null, false, component);
  }

  public static FooterLoadingBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a footer_loading layout.
    return (FooterLoadingBinding)bind(component, view, R.layout.footer_loading);
  }
}
