/*
 * Declares the binding for the item_works layout, which exposes nothing but a DynamicItem data
 * variable. Its views are reached only by the subclass's expressions. All inflate and bind helpers
 * resolve to ViewDataBinding.inflateInternal or bind with R.layout.item_works. When no component
 * is given, the helpers use DataBindingUtil's default component.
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
import com.velretia.data.entity.DynamicItem;

/**
 * Binding for item_works. No view has an id, so only the data variable is exposed.
 */
public abstract class ItemWorksBinding extends ViewDataBinding {

  /**
   * The list item; may be null.
   */
  @Bindable
  protected DynamicItem mData;

  /**
   * No view fields to assign, so this only passes the root and the field count on.
   */
  protected ItemWorksBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable DynamicItem Data);

  /**
   * Null until setData is first called.
   */
  @Nullable
  public DynamicItem getData() {
    return mData;
  }

  @NonNull
  public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root as well as taking its layout
    // parameters.
    return ViewDataBinding.<ItemWorksBinding>inflateInternal(inflater, R.layout.item_works, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is not attached and gets no layout parameters from a container.
    return ViewDataBinding.<ItemWorksBinding>inflateInternal(inflater, R.layout.item_works, null, false, component);
  }

  public static ItemWorksBinding bind(@NonNull View view) {
    // The view must be an inflated item_works root, or the cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_works layout.
    return (ItemWorksBinding)bind(component, view, R.layout.item_works);
  }
}
