/*
 * Holds the icon, container layout, nested recycler view and title of the item_clazz layout,
 * together with a bindable ClazzItem stored in mData. setData is abstract so that a subclass can
 * record the new value and schedule a rebind, and getData only returns what was stored. The static
 * inflate and bind factories all resolve to R.layout.item_clazz, and the short overloads fill in
 * DataBindingUtil's default component.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.clazz.ClazzItem;

public abstract class ItemClazzBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutClazz;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textTitle;

  /**
   * Read by getData and written by the subclass's setData, which also announces BR.data.
   */
  @Bindable
  protected ClazzItem mData;

  /**
   * Views arrive in the order icon, container, recycler view, title, and each is stored as a final
   * field.
   */
  protected ItemClazzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, LinearLayout layoutClazz, RecyclerView recyclerview, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.layoutClazz = layoutClazz;
    this.recyclerview = recyclerview;
    this.textTitle = textTitle;
  }

  /**
   * Implementations store the value in mData and request a rebind; null is accepted and blanks the
   * icon and title on the next pass.
   */
  public abstract void setData(@Nullable ClazzItem Data);

  @Nullable
  public ClazzItem getData() {
    return mData;
  }

  @NonNull
  public static ItemClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload is the one that actually inflates R.layout.item_clazz; the others
    // reach it with the default component.
    return ViewDataBinding.<ItemClazzBinding>inflateInternal(inflater, R.layout.item_clazz, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false, so the caller attaches the view later.
    return ViewDataBinding.<ItemClazzBinding>inflateInternal(inflater, R.layout.item_clazz, null, false, component);
  }

  public static ItemClazzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClazzBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_clazz.
    return (ItemClazzBinding)bind(component, view, R.layout.item_clazz);
  }
}
