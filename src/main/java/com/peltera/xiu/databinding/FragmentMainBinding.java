/*
 * Abstract binding for fragment_main that exposes the refresh layout, the vertical pager and the
 * view model slot, with static factories. The inflate overloads without a component call the
 * deprecated overloads with DataBindingUtil.getDefaultComponent(), and those call inflateInternal
 * with R.layout.fragment_main. bind wraps a view that is already inflated. FragmentMainBindingImpl
 * fills both views through the protected constructor and implements setViewModel.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.main.MainViewModel;
import com.peltera.xiu.widget.VerticalViewPager;

/**
 * Binding for fragment_main: the vertical video pager inside its refresh layout.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * VerticalViewPager is this app's own widget; the binding only holds the reference.
   */
  @NonNull
  public final VerticalViewPager vp;

  /**
   * Set by BaseFragment; pages come from the pager adapter, so no view reads it.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The view arguments come from the slot array in the subclass; each is stored once in a final
   * field.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefreshLayout,
      VerticalViewPager vp) {
    // Sets up the base state before the fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vp = vp;
  }

  /**
   * Concrete bindings implement this; the one here only stores the value.
   */
  public abstract void setViewModel(@Nullable MainViewModel ViewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_main layout.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
