/*
 * Declares the typed view fields and the viewModel variable for the fragment_select_clazz layout.
 * It also offers static factories that either inflate that layout or bind a root that is already
 * inflated. The concrete subclass fills the fields and implements the setter.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.selectclazz.SelectClazzViewModel;

/**
 * Binding for fragment_select_clazz: the status bar spacer, the group list and the submit button.
 */
public abstract class FragmentSelectClazzBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout statusBar;

  @NonNull
  public final TextView textSubmit;

  /**
   * Set by BaseFragment; the groups are added in code, so no view reads it.
   */
  @Bindable
  protected SelectClazzViewModel mViewModel;

  /**
   * Receives the views already cast by the subclass. The three fields are final, so they stay
   * fixed for the life of the binding.
   */
  protected FragmentSelectClazzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutList,
      LinearLayout statusBar,
      TextView textSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutList = layoutList;
    this.statusBar = statusBar;
    this.textSubmit = textSubmit;
  }

  /**
   * Implemented by the subclass, which decides whether a new value triggers a rebind.
   */
  public abstract void setViewModel(@Nullable SelectClazzViewModel ViewModel);

  @Nullable
  public SelectClazzViewModel getViewModel() {
    // Returns whatever was last stored, or null before any set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot false, the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_select_clazz and builds the matching binding from the inflated
    // root.
    return ViewDataBinding.<FragmentSelectClazzBinding>inflateInternal(inflater, R.layout.fragment_select_clazz, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached and without
    // parent layout params.
    return ViewDataBinding.<FragmentSelectClazzBinding>inflateInternal(inflater, R.layout.fragment_select_clazz, null, false, component);
  }

  public static FragmentSelectClazzBinding bind(@NonNull View view) {
    // Binds a view that was inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectClazzBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_select_clazz layout.
    return (FragmentSelectClazzBinding)bind(component, view, R.layout.fragment_select_clazz);
  }
}
