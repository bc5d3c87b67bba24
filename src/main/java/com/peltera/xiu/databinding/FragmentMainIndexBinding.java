/*
 * Abstract binding for fragment_main_index that exposes one ViewPager and the view model slot,
 * along with static factories. The inflate overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that call inflateInternal with
 * R.layout.fragment_main_index. bind wraps an existing view of that layout.
 * FragmentMainIndexBindingImpl provides the pager through the protected constructor and implements
 * setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.mainindex.MainIndexModel;

/**
 * Binding for fragment_main_index: one pager.
 */
public abstract class FragmentMainIndexBinding extends ViewDataBinding {

  @NonNull
  public final ViewPager viewPager;

  /**
   * No view reads it.
   */
  @Bindable
  protected MainIndexModel mViewModel;

  /**
   * The pager comes from slot 1 of the subclass's array and is stored once.
   */
  protected FragmentMainIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    // Runs first, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * The only implementation here stores the model and does nothing else.
   */
  public abstract void setViewModel(@Nullable MainIndexModel ViewModel);

  @Nullable
  public MainIndexModel getViewModel() {
    // Null until a model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentMainIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves attaching to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainIndexBinding>inflateInternal(inflater, R.layout.fragment_main_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<FragmentMainIndexBinding>inflateInternal(inflater, R.layout.fragment_main_index, null, false, component);
  }

  public static FragmentMainIndexBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_main_index layout.
    return (FragmentMainIndexBinding)bind(component, view, R.layout.fragment_main_index);
  }
}
