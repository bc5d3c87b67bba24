/*
 * Declares the data variable for item_keybroad and the static factories that inflate that layout
 * or bind an existing root. It exposes no view fields, because the subclass writes the string to
 * the root view itself.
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

import com.peltera.xiu.R;

/**
 * Binding for item_keybroad: one key, whose root text is the data string.
 */
public abstract class ItemKeybroadBinding extends ViewDataBinding {

  /**
   * The key label; may be null.
   */
  @Bindable
  protected String mData;

  /**
   * Only the shared base state is set, as there are no view fields to store.
   */
  protected ItemKeybroadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which marks the binding dirty and requests a rebind.
   */
  public abstract void setData(@Nullable String Data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemKeybroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The parent supplies layout params and is attached to only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeybroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_keybroad and returns the binding created for its root.
    return ViewDataBinding.<ItemKeybroadBinding>inflateInternal(inflater, R.layout.item_keybroad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKeybroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeybroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and without parent layout params.
    return ViewDataBinding.<ItemKeybroadBinding>inflateInternal(inflater, R.layout.item_keybroad, null, false, component);
  }

  public static ItemKeybroadBinding bind(@NonNull View view) {
    // For a key view inflated without data binding; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKeybroadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_keybroad layout.
    return (ItemKeybroadBinding)bind(component, view, R.layout.item_keybroad);
  }
}
