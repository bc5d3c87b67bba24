/*
 * Declares the binding for the item_video layout: three ImageViews for the caller to fill, and a
 * Dynamic data variable. All inflate and bind helpers resolve to ViewDataBinding.inflateInternal
 * or bind with R.layout.item_video. When no component is given, the helpers use DataBindingUtil's
 * default DataBindingComponent. The three views are final and set once by the constructor from the
 * subclass's mapped array.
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
import com.velretia.data.entity.Dynamic;

/**
 * Binding for item_video: one cover or a left and right pair, loaded by the adapter.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * The list item; the adapter loads its images, so no view reads it.
   */
  @Bindable
  protected Dynamic mData;

  /**
   * Only a subclass calls this, passing the views it found by id in the inflated layout.
   */
  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCover,
      ImageView imageLeft,
      ImageView imageRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCover = imageCover;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  public abstract void setData(@Nullable Dynamic Data);

  /**
   * Returns the last value passed to setData, or null before any call.
   */
  @Nullable
  public Dynamic getData() {
    return mData;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true the inflated view is also added to
    // it.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view gets no layout parameters from a container and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  public static ItemVideoBinding bind(@NonNull View view) {
    // view must already be an inflated item_video root; the cast fails otherwise.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_video layout.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
