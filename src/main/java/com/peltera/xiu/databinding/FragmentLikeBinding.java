/*
 * Abstract binding for fragment_like that exposes the search icon, the list and the view model
 * slot, plus static factories. Each inflate overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which hands
 * R.layout.fragment_like to inflateInternal. bind reuses an already inflated view of the same
 * layout. FragmentLikeBindingImpl supplies the views through the protected constructor and
 * implements setViewModel.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.like.LikeViewModel;

/**
 * Binding for fragment_like: the search icon and the two-column list.
 */
public abstract class FragmentLikeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Set by BaseFragment; the list fills through an adapter, so no view reads it.
   */
  @Bindable
  protected LikeViewModel mViewModel;

  /**
   * Views are assigned once here and never change, so references to them stay valid while the
   * binding lives.
   */
  protected FragmentLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageSearch,
      RecyclerView recyclerview) {
    // Must come before the field assignments, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSearch = imageSearch;
    this.recyclerview = recyclerview;
  }

  /**
   * The subclass only stores the model.
   */
  public abstract void setViewModel(@Nullable LikeViewModel ViewModel);

  @Nullable
  public LikeViewModel getViewModel() {
    // Null until a model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLikeBinding>inflateInternal(inflater, R.layout.fragment_like, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view.
    return ViewDataBinding.<FragmentLikeBinding>inflateInternal(inflater, R.layout.fragment_like, null, false, component);
  }

  public static FragmentLikeBinding bind(@NonNull View view) {
    // Throws if the view's layout does not match fragment_like, via the cast in the overload
    // below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_like layout.
    return (FragmentLikeBinding)bind(component, view, R.layout.fragment_like);
  }
}
