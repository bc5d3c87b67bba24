/*
 * Declares the data variable for item_models and the static factories that inflate that layout or
 * bind an existing root. The subclass finds its views by tag and fills them from the item; none of
 * them are exposed here.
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
import com.velretia.data.entity.Model;

/**
 * Binding for item_models. No view has an id, so only the data variable is exposed.
 */
public abstract class ItemModelsBinding extends ViewDataBinding {

  /**
   * The list item; may be null.
   */
  @Bindable
  protected Model mData;

  /**
   * Holds no views, so only the base state is set.
   */
  protected ItemModelsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass marks the binding dirty and requests a rebind on each call.
   */
  public abstract void setData(@Nullable Model Data);

  @Nullable
  public Model getData() {
    return mData;
  }

  @NonNull
  public static ItemModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The parent only supplies layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_models and returns the binding for its root.
    return ViewDataBinding.<ItemModelsBinding>inflateInternal(inflater, R.layout.item_models, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: with no parent, there are no parent layout params.
    return ViewDataBinding.<ItemModelsBinding>inflateInternal(inflater, R.layout.item_models, null, false, component);
  }

  public static ItemModelsBinding bind(@NonNull View view) {
    // For a root inflated without data binding; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_models layout.
    return (ItemModelsBinding)bind(component, view, R.layout.item_models);
  }
}
