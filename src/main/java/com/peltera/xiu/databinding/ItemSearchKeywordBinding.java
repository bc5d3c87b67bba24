/*
 * Gives typed access to an inflated item_search_keyword row: the textRank and textTitle TextViews,
 * plus a nullable Keyword kept in mData behind a @Bindable getter. Every static inflate and bind
 * overload resolves to R.layout.item_search_keyword. When no component is given, they use the
 * default DataBindingComponent. The abstract setData is where the subclass turns a new keyword
 * into a view update.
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
import com.velretia.data.entity.Keyword;

/**
 * Binding for item_search_keyword: the rank, set by the adapter, and the keyword.
 */
public abstract class ItemSearchKeywordBinding extends ViewDataBinding {

  /**
   * The subclass finds this view by id. The binding never writes to it, so the caller sets its
   * text.
   */
  @NonNull
  public final TextView textRank;

  /**
   * Receives the keyword text on every binding pass.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * The list item; may be null.
   */
  @Bindable
  protected Keyword mData;

  protected ItemSearchKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textRank,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textRank = textRank;
    this.textTitle = textTitle;
  }

  /**
   * Accepts null; the subclass then writes a null keyword to textTitle.
   */
  public abstract void setData(@Nullable Keyword Data);

  @Nullable
  public Keyword getData() {
    return mData;
  }

  @NonNull
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchKeywordBinding>inflateInternal(inflater, R.layout.item_search_keyword, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemSearchKeywordBinding>inflateInternal(inflater, R.layout.item_search_keyword, null, false, component);
  }

  public static ItemSearchKeywordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchKeywordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_search_keyword layout.
    return (ItemSearchKeywordBinding)bind(component, view, R.layout.item_search_keyword);
  }
}
