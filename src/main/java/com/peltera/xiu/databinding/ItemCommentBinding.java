/*
 * Binds a Comment to the item_comment layout and exposes its view with id textTime as a field.
 * mData holds the bindable comment, setData is abstract for a subclass to store and rebind it, and
 * getData returns what was stored. Factories inflate or bind R.layout.item_comment, and the short
 * overloads pass DataBindingUtil's default component.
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
import com.velretia.data.entity.Comment;

public abstract class ItemCommentBinding extends ViewDataBinding {

  /**
   * The only view in this layout exposed with an id.
   */
  @NonNull
  public final TextView textTime;

  /**
   * Read by getData and written by the subclass's setData.
   */
  @Bindable
  protected Comment mData;

  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTime = textTime;
  }

  /**
   * Implementations store the comment and request a rebind; null is accepted.
   */
  public abstract void setData(@Nullable Comment Data);

  @Nullable
  public Comment getData() {
    return mData;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.item_comment.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: inflated detached.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_comment.
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
