/*
 * Declares the typed handle for the dialog_send layout, which has no public views or variables,
 * only the root that ViewDataBinding keeps. Each inflate overload ends in inflateInternal with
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
 * Binding for dialog_send: a progress line only. No view has an id and there are no variables.
 */
public abstract class DialogSendBinding extends ViewDataBinding {

  /**
   * Passes everything through to the base class; the subclass gives a local field count of 0.
   */
  protected DialogSendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only provides layout parameters, and the caller adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for R.layout.dialog_send.
    return ViewDataBinding.<DialogSendBinding>inflateInternal(inflater, R.layout.dialog_send, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<DialogSendBinding>inflateInternal(inflater, R.layout.dialog_send, null, false, component);
  }

  public static DialogSendBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_send layout.
    return (DialogSendBinding)bind(component, view, R.layout.dialog_send);
  }
}
