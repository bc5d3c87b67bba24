/*
 * Declares the typed handle for the dialog_user_info_actions layout. The close image, the report
 * text and layoutBlack with its textBlack are public fields, and the dialog object is held as
 * bindable data. The inflate and bind overloads route through inflateInternal and bind with this
 * layout id, and substitute DataBindingUtil's default component when none is passed. The subclass
 * supplies setData, which only stores the value.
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

import com.peltera.xiu.R;
import com.peltera.xiu.dialog.UserInfoActionDialog;

/**
 * Binding for dialog_user_info_actions: report and block rows, and close.
 */
public abstract class DialogUserInfoActionsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layoutBlack;

  @NonNull
  public final TextView textBlack;

  @NonNull
  public final TextView textReport;

  /**
   * The dialog hands itself in as data; no view shows it.
   */
  @Bindable
  protected UserInfoActionDialog mData;

  /**
   * Takes views in the order imageClose, layoutBlack, textBlack, textReport, while the subclass
   * reads them from slots 1, 3, 4 and 2.
   */
  protected DialogUserInfoActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClose,
      LinearLayout layoutBlack,
      TextView textBlack,
      TextView textReport) {
    // The local field count tells the base class how many observables may be watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.layoutBlack = layoutBlack;
    this.textBlack = textBlack;
    this.textReport = textReport;
  }

  /**
   * Abstract; the subclass stores the value and requests no rebind.
   */
  public abstract void setData(@Nullable UserInfoActionDialog Data);

  @Nullable
  public UserInfoActionDialog getData() {
    // Null until setData has been called.
    return mData;
  }

  @NonNull
  public static DialogUserInfoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserInfoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_user_info_actions and returns the binding registered for it.
    return ViewDataBinding.<DialogUserInfoActionsBinding>inflateInternal(inflater, R.layout.dialog_user_info_actions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserInfoActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserInfoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<DialogUserInfoActionsBinding>inflateInternal(inflater, R.layout.dialog_user_info_actions, null, false, component);
  }

  public static DialogUserInfoActionsBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserInfoActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_user_info_actions layout.
    return (DialogUserInfoActionsBinding)bind(component, view, R.layout.dialog_user_info_actions);
  }
}
