/*
 * Gives typed access to an inflated item_user_dynamic row: the imageIconLike ImageView, plus a
 * nullable DynamicItem in mData behind a @Bindable getter. Every static inflate and bind overload
 * resolves to R.layout.item_user_dynamic. When no component is passed, they use the default
 * DataBindingComponent. The abstract setData is where the subclass turns a new item into a view
 * update.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.R;
import com.velretia.data.entity.DynamicItem;

/**
 * Binding for item_user_dynamic: the like icon, set by the adapter, over the cover.
 */
public abstract class ItemUserDynamicBinding extends ViewDataBinding {

  /**
   * Passed in by the subclass constructor. Nothing here writes to it, so the caller sets its
   * image.
   */
  @NonNull
  public final ImageView imageIconLike;

  /**
   * The list item; may be null.
   */
  @Bindable
  protected DynamicItem mData;

  protected ItemUserDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIconLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIconLike = imageIconLike;
  }

  /**
   * The subclass implements this to store the item and schedule a rebind. Null is accepted.
   */
  public abstract void setData(@Nullable DynamicItem Data);

  @Nullable
  public DynamicItem getData() {
    return mData;
  }

  @NonNull
  public static ItemUserDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserDynamicBinding>inflateInternal(inflater, R.layout.item_user_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<ItemUserDynamicBinding>inflateInternal(inflater, R.layout.item_user_dynamic, null, false, component);
  }

  public static ItemUserDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_user_dynamic layout.
    return (ItemUserDynamicBinding)bind(component, view, R.layout.item_user_dynamic);
  }
}
