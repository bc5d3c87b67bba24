/*
 * Gives typed access to an inflated item_rank row: the rank TextView, plus a nullable DynamicItem
 * held in mData and exposed through a @Bindable getter. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.item_rank. When no component is
 * passed, they use the default DataBindingComponent. Writing the item goes through the abstract
 * setData, so the subclass decides how a change reaches the views.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.R;
import com.velretia.data.entity.DynamicItem;

/**
 * Binding for item_rank: the rank number, set by the adapter, and the video it ranks.
 */
public abstract class ItemRankBinding extends ViewDataBinding {

  /**
   * The subclass constructor passes this in after finding it by its id, not by a binding tag.
   * Nothing in the binding writes to it, so the caller fills it.
   */
  @NonNull
  public final TextView textRank;

  /**
   * The list item; may be null.
   */
  @Bindable
  protected DynamicItem mData;

  protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textRank = textRank;
  }

  /**
   * The subclass implements this: it stores the item, marks it dirty and schedules a rebind. Null
   * is accepted.
   */
  public abstract void setData(@Nullable DynamicItem Data);

  @Nullable
  public DynamicItem getData() {
    return mData;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, null, false, component);
  }

  public static ItemRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_rank layout.
    return (ItemRankBinding)bind(component, view, R.layout.item_rank);
  }
}
