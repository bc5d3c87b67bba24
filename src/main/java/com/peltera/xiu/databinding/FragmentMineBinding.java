/*
 * Abstract binding for fragment_mine that exposes ten view references and the view model slot,
 * with static factories. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal
 * with R.layout.fragment_mine, and bind wraps a view that is already inflated. A subclass must
 * supply all ten views through the protected constructor and implement setViewModel; any
 * model-to-view updates happen in that subclass.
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
import com.peltera.xiu.ui.fragment.mine.MineViewModel;

/**
 * Binding for fragment_mine: the status bar spacer, the user header and the rows below it.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once in the constructor.
   */
  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final LinearLayout layoutUserinfo;

  @NonNull
  public final LinearLayout statusBar;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textM;

  @NonNull
  public final TextView textMycollect;

  @NonNull
  public final TextView textMyworks;

  @NonNull
  public final TextView textPublish;

  @NonNull
  public final TextView textSettings;

  /**
   * Set by BaseFragment; its user LiveData fills the header.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Seven parameters share a type, so passing them in the wrong order still compiles but mixes up
   * the fields; the order must match the field assignments below.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeader,
      LinearLayout layoutUserinfo,
      LinearLayout statusBar,
      TextView textAbout,
      TextView textInfo,
      TextView textM,
      TextView textMycollect,
      TextView textMyworks,
      TextView textPublish,
      TextView textSettings) {
    // Must run before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeader = imageHeader;
    this.layoutUserinfo = layoutUserinfo;
    this.statusBar = statusBar;
    this.textAbout = textAbout;
    this.textInfo = textInfo;
    this.textM = textM;
    this.textMycollect = textMycollect;
    this.textMyworks = textMyworks;
    this.textPublish = textPublish;
    this.textSettings = textSettings;
  }

  /**
   * The subclass defines whether setting a model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MineViewModel ViewModel);

  @Nullable
  public MineViewModel getViewModel() {
    // Null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_mine layout.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
