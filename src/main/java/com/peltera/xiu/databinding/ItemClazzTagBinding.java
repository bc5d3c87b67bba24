/*
 * Binds a Clazz.Tag to the item_clazz_tag layout and exposes that layout's view with id line as a
 * field. mData holds the bindable tag, setData is abstract for a subclass to record and rebind it,
 * and getData returns what was stored. The inflate and bind factories all target
 * R.layout.item_clazz_tag, and the short overloads supply DataBindingUtil's default component.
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
import com.velretia.data.entity.Clazz;

/**
 * 标签分类
 */
public abstract class ItemClazzTagBinding extends ViewDataBinding {

  /**
   * The only view with an id in this layout; it carries no expression.
   */
  @NonNull
  public final View line;

  /**
   * Read by getData and written by the subclass's setData, which announces BR.data.
   */
  @Bindable
  protected Clazz.Tag mData;

  protected ItemClazzTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
  }

  /**
   * Implementations store the tag in mData and schedule a rebind; null empties the text on the
   * next pass.
   */
  public abstract void setData(@Nullable Clazz.Tag Data);

  @Nullable
  public Clazz.Tag getData() {
    return mData;
  }

  @NonNull
  public static ItemClazzTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClazzTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.item_clazz_tag.
    return ViewDataBinding.<ItemClazzTagBinding>inflateInternal(inflater, R.layout.item_clazz_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClazzTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClazzTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: inflated detached.
    return ViewDataBinding.<ItemClazzTagBinding>inflateInternal(inflater, R.layout.item_clazz_tag, null, false, component);
  }

  public static ItemClazzTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClazzTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_clazz_tag.
    return (ItemClazzTagBinding)bind(component, view, R.layout.item_clazz_tag);
  }
}
