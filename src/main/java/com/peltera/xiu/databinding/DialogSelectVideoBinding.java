/*
 * Declares the typed handle for the dialog_select_video layout: three public text views and the
 * dialog object, held as bindable data. The inflate overloads that take no component pass
 * DataBindingUtil's default component to the overloads that do. Those call inflateInternal with
 * this layout's id, and bind works the same way for a view tree that is already inflated. The
 * subclass supplies setData and so decides whether a new value marks anything dirty.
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
import com.peltera.xiu.dialog.SelectVideoDialog;

/**
 * Binding for dialog_select_video: camera, gallery and cancel rows.
 */
public abstract class DialogSelectVideoBinding extends ViewDataBinding {

  @NonNull
  public final TextView textCamera;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textLocal;

  /**
   * The dialog hands itself in as data; no view shows it.
   */
  @Bindable
  protected SelectVideoDialog mData;

  /**
   * Takes views already found in the tree, in the order camera, cancel, local, which differs from
   * their slot order in the subclass.
   */
  protected DialogSelectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCamera,
      TextView textCancel,
      TextView textLocal) {
    // The local field count tells the base class how many observables this binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.textCamera = textCamera;
    this.textCancel = textCancel;
    this.textLocal = textLocal;
  }

  /**
   * Abstract, so the subclass decides whether storing a new dialog also requests a rebind.
   */
  public abstract void setData(@Nullable SelectVideoDialog Data);

  @Nullable
  public SelectVideoDialog getData() {
    // Null until setData has been called.
    return mData;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static DialogSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_select_video and returns the binding registered for that layout id.
    return ViewDataBinding.<DialogSelectVideoBinding>inflateInternal(inflater, R.layout.dialog_select_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<DialogSelectVideoBinding>inflateInternal(inflater, R.layout.dialog_select_video, null, false, component);
  }

  public static DialogSelectVideoBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_select_video layout.
    return (DialogSelectVideoBinding)bind(component, view, R.layout.dialog_select_video);
  }
}
