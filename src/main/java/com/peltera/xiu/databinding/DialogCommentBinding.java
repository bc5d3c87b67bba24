/*
 * Types the views of the dialog_comment layout for callers: the input field, the close icon, the
 * list and the send label. They are public final fields set once by the constructor, and the
 * static inflate and bind methods create an instance for that layout. The four-argument inflate
 * and the two-argument bind do the work, and the other overloads pass the default binding
 * component to them. Views are only exposed; no value is bound into them.
 */
package com.peltera.xiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltera.xiu.R;

/**
 * Binding for dialog_comment: the comment list with its input row. No variables.
 */
public abstract class DialogCommentBinding extends ViewDataBinding {

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textSend;

  /**
   * Called by the generated subclass with views it has already looked up. The count is the number
   * of observed fields, which the subclass gives as zero.
   */
  protected DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editContent,
      ImageView imageClose,
      RecyclerView recyclerview,
      TextView textSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.imageClose = imageClose;
    this.recyclerview = recyclerview;
    this.textSend = textSend;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the parent's layout params size the root. The root is added to that parent
    // only when attachToRoot is true.
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root has no parent layout params until the caller adds it somewhere.
    return ViewDataBinding.<DialogCommentBinding>inflateInternal(inflater, R.layout.dialog_comment, null, false, component);
  }

  /**
   * Use this on a view already inflated from dialog_comment to get its binding.
   */
  public static DialogCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_comment layout.
    return (DialogCommentBinding)bind(component, view, R.layout.dialog_comment);
  }
}
