/*
 * Declares the typed handle for the fragment_clazz layout. The statusBar and layoutSearch
 * LinearLayouts and the RecyclerView are public fields, and a ClazzViewModel is the bindable
 * variable. The inflate overloads call inflateInternal with this layout id and fill in
 * DataBindingUtil's default component when none is given, while bind attaches to a tree that is
 * already inflated. setViewModel is abstract, so how a new view model is handled is up to the
 * subclass.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.clazz.ClazzViewModel;

/**
 * Binding for fragment_clazz: the status bar spacer, the search bar and the category list.
 */
public abstract class FragmentClazzBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout statusBar;

  /**
   * Set by BaseFragment; the lists fill through adapters, so no view reads it.
   */
  @Bindable
  protected ClazzViewModel mViewModel;

  /**
   * Takes the views already found in the inflated tree, in the order layoutSearch, recyclerview,
   * statusBar.
   */
  protected FragmentClazzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutSearch,
      RecyclerView recyclerview,
      LinearLayout statusBar) {
    // The local field count tells the base class how many observables the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearch = layoutSearch;
    this.recyclerview = recyclerview;
    this.statusBar = statusBar;
  }

  /**
   * Abstract; the subclass decides whether storing a view model marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable ClazzViewModel ViewModel);

  @Nullable
  public ClazzViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_clazz and returns the binding registered for it.
    return ViewDataBinding.<FragmentClazzBinding>inflateInternal(inflater, R.layout.fragment_clazz, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentClazzBinding>inflateInternal(inflater, R.layout.fragment_clazz, null, false, component);
  }

  public static FragmentClazzBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClazzBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_clazz layout.
    return (FragmentClazzBinding)bind(component, view, R.layout.fragment_clazz);
  }
}
