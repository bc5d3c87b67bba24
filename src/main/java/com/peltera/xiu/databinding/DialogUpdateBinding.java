/*
 * Declares the typed handle for the dialog_update layout. The close image and the cancel and start
 * buttons are public fields, and the UpdateDialog is the bindable variable whose text the subclass
 * writes into a view that has no public field. The inflate and bind overloads route through
 * inflateInternal and bind with this layout id, and use DataBindingUtil's default component when
 * none is given. setDialog is left to the subclass, which marks the binding dirty and requests a
 * rebind.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.R;
import com.peltera.xiu.dialog.UpdateDialog;

/**
 * Binding for dialog_update: close and the two buttons, plus the dialog variable.
 */
public abstract class DialogUpdateBinding extends ViewDataBinding {

  @NonNull
  public final Button btnCancelUpdate;

  @NonNull
  public final Button btnStartUpdate;

  @NonNull
  public final ImageView imageClose;

  /**
   * Set through setDialog; its updateInfo.info is the text shown.
   */
  @Bindable
  protected UpdateDialog mDialog;

  /**
   * Takes views in the order cancel, start, close, which the subclass reads from slots 3, 4 and 2.
   */
  protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelUpdate,
      Button btnStartUpdate,
      ImageView imageClose) {
    // The local field count tells the base class how many observables may be watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelUpdate = btnCancelUpdate;
    this.btnStartUpdate = btnStartUpdate;
    this.imageClose = imageClose;
  }

  /**
   * Abstract, so the subclass can set its dirty bit and rebind whenever the dialog changes.
   */
  public abstract void setDialog(@Nullable UpdateDialog Dialog);

  @Nullable
  public UpdateDialog getDialog() {
    // Returns the last value given to setDialog, or null before the first call.
    return mDialog;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_update and returns the binding registered for it.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_update layout.
    return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
  }
}
