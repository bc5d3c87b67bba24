/*
 * Exposes the boy and girl rows of dialog_gender_select and holds the owning dialog as the
 * bindable data variable. The generated subclass decides what setData does, and getData returns
 * whatever was last stored in mData. Static inflate and bind overloads create the binding; the
 * shorter ones pass the default binding component on to the longer ones.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.R;
import com.peltera.xiu.dialog.GenderSelectDialog;

/**
 * Binding for dialog_gender_select: the two rows, boy and girl.
 */
public abstract class DialogGenderSelectBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout layoutBoy;

  @NonNull
  public final RelativeLayout layoutGirl;

  /**
   * The dialog hands itself in as data; no view shows it.
   */
  @Bindable
  protected GenderSelectDialog mData;

  protected DialogGenderSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutBoy,
      RelativeLayout layoutGirl) {
    // The two rows come from the subclass, which finds them by id before calling this.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBoy = layoutBoy;
    this.layoutGirl = layoutGirl;
  }

  /**
   * The generated subclass implements this by storing the value; null is accepted.
   */
  public abstract void setData(@Nullable GenderSelectDialog Data);

  /**
   * Returns null until setData has stored a dialog.
   */
  @Nullable
  public GenderSelectDialog getData() {
    return mData;
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_gender_select under the given parent. The root is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<DialogGenderSelectBinding>inflateInternal(inflater, R.layout.dialog_gender_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root and gives it layout params.
    return ViewDataBinding.<DialogGenderSelectBinding>inflateInternal(inflater, R.layout.dialog_gender_select, null, false, component);
  }

  /**
   * Use this on a view already inflated from dialog_gender_select; the other bind overload does
   * the lookup.
   */
  public static DialogGenderSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGenderSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_gender_select layout.
    return (DialogGenderSelectBinding)bind(component, view, R.layout.dialog_gender_select);
  }
}
