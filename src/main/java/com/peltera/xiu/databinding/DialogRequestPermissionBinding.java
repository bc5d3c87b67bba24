/*
 * Exposes the cancel and submit text views of dialog_request_permission to callers as public final
 * fields, set once by the constructor. Static inflate and bind overloads create the binding for
 * that layout. The shorter overloads pass the default binding component to the longer ones, which
 * do the inflation or lookup. No values are bound into the views.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.R;

/**
 * Binding for dialog_request_permission: the two buttons. No variables.
 */
public abstract class DialogRequestPermissionBinding extends ViewDataBinding {

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textSubmit;

  /**
   * The subclass supplies both views already looked up, along with its count of observed fields.
   */
  protected DialogRequestPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCancel,
      TextView textSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCancel = textCancel;
    this.textSubmit = textSubmit;
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, whose layout params size the root. It is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<DialogRequestPermissionBinding>inflateInternal(inflater, R.layout.dialog_request_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller attaches the root and provides its layout params.
    return ViewDataBinding.<DialogRequestPermissionBinding>inflateInternal(inflater, R.layout.dialog_request_permission, null, false, component);
  }

  public static DialogRequestPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bind(View) overload forwards here with the default component.
   */
  @Deprecated
  public static DialogRequestPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_request_permission layout.
    return (DialogRequestPermissionBinding)bind(component, view, R.layout.dialog_request_permission);
  }
}
