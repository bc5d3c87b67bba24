/*
 * Binds a DynamicItem to the item_collect layout. Since no view in this layout has an id, no view
 * is exposed as a field, and the views are reachable only through the binding subclass. mData
 * holds the item, setData is abstract for a subclass to store and rebind it, and getData returns
 * what was stored. Factories inflate or bind R.layout.item_collect, with the short overloads using
 * DataBindingUtil's default component.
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

public abstract class ItemCollectBinding extends ViewDataBinding {

  /**
   * Read by getData and written by the subclass's setData, which announces BR.data.
   */
  @Bindable
  protected DynamicItem mData;

  /**
   * Takes no view arguments because this layout has no views with ids.
   */
  protected ItemCollectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item and schedule a rebind; null clears the image and texts on the
   * next pass.
   */
  public abstract void setData(@Nullable DynamicItem Data);

  @Nullable
  public DynamicItem getData() {
    return mData;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call with R.layout.item_collect.
    return ViewDataBinding.<ItemCollectBinding>inflateInternal(inflater, R.layout.item_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: inflated detached.
    return ViewDataBinding.<ItemCollectBinding>inflateInternal(inflater, R.layout.item_collect, null, false, component);
  }

  public static ItemCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_collect.
    return (ItemCollectBinding)bind(component, view, R.layout.item_collect);
  }
}
