/*
 * Exposes the agreement, cancel and submit text views of dialog_privacy_agreement and holds a
 * PrivacyAgreement as its bindable variable. The generated subclass implements setPrivacyAgreement
 * by storing the value and scheduling a pass that writes the title, content and button texts.
 * getPrivacyAgreement returns what was stored. Static inflate and bind overloads create the
 * binding, and the shorter ones pass the default binding component on.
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
import com.velretia.data.entity.PrivacyAgreement;

/**
 * Binding for dialog_privacy_agreement: title, content and the two buttons come from the variable.
 */
public abstract class DialogPrivacyAgreementBinding extends ViewDataBinding {

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textSubmit;

  /**
   * Set through setPrivacyAgreement; may be null.
   */
  @Bindable
  protected PrivacyAgreement mPrivacyAgreement;

  protected DialogPrivacyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textAgreement,
      TextView textCancel,
      TextView textSubmit) {
    // The three views come from the subclass, which looks them up before calling this.
    super(_bindingComponent, _root, _localFieldCount);
    this.textAgreement = textAgreement;
    this.textCancel = textCancel;
    this.textSubmit = textSubmit;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies listeners and requests a rebind.
   */
  public abstract void setPrivacyAgreement(@Nullable PrivacyAgreement PrivacyAgreement);

  /**
   * Returns the last value given to setPrivacyAgreement, or null before any call.
   */
  @Nullable
  public PrivacyAgreement getPrivacyAgreement() {
    return mPrivacyAgreement;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, which sizes the root. The root is added to that parent only
    // when attachToRoot is true.
    return ViewDataBinding.<DialogPrivacyAgreementBinding>inflateInternal(inflater, R.layout.dialog_privacy_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the root and supply its layout params.
    return ViewDataBinding.<DialogPrivacyAgreementBinding>inflateInternal(inflater, R.layout.dialog_privacy_agreement, null, false, component);
  }

  public static DialogPrivacyAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bind(View) overload forwards here with the default component.
   */
  @Deprecated
  public static DialogPrivacyAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_privacy_agreement layout.
    return (DialogPrivacyAgreementBinding)bind(component, view, R.layout.dialog_privacy_agreement);
  }
}
