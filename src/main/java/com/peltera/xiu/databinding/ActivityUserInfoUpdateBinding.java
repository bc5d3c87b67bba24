/*
 * Abstract typed handle for the user info update layout. It exposes its six views as final fields
 * and holds one bindable UserInfoUpdateViewModel. The static inflate and bind factories all
 * resolve to activity_user_info_update. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which take one explicitly. A subclass supplies
 * setViewModel and the binding logic, while this constructor only keeps the views it receives.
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

import com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateViewModel;

public abstract class ActivityUserInfoUpdateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.EditText editNickname;
    @NonNull
    public final android.widget.ImageView imageEnter;
    @NonNull
    public final android.widget.ImageView imageHeader;
    @NonNull
    public final android.widget.RelativeLayout layoutChangeHeader;
    @NonNull
    public final android.widget.LinearLayout layoutGender;
    @Bindable
    protected UserInfoUpdateViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's listener slots. ActivityUserInfoUpdateBindingImpl
     * passes 1, for the user LiveData it observes.
     */
    protected ActivityUserInfoUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.EditText editNickname
        , android.widget.ImageView imageEnter
        , android.widget.ImageView imageHeader
        , android.widget.RelativeLayout layoutChangeHeader
        , android.widget.LinearLayout layoutGender
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.editNickname = editNickname;
        this.imageEnter = imageEnter;
        this.imageHeader = imageHeader;
        this.layoutChangeHeader = layoutChangeHeader;
        this.layoutGender = layoutGender;
    }
    /**
     * Implementations store the model and schedule a rebind, so the views change on the next pass,
     * not during this call.
     */
    public abstract void setViewModel(@Nullable UserInfoUpdateViewModel viewModel);
    @Nullable
    public UserInfoUpdateViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_user_info_update under root, attaching only when attachToRoot is true,
        // and casts the layout-typed result.
        return (ActivityUserInfoUpdateBinding)ViewDataBinding.<ActivityUserInfoUpdateBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_user_info_update, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attaching, the view is created without a parent.
        return (ActivityUserInfoUpdateBinding)ViewDataBinding.<ActivityUserInfoUpdateBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_user_info_update, null, false, component);
    }
    @NonNull
    public static ActivityUserInfoUpdateBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoUpdateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must have been inflated from activity_user_info_update for the lookup and cast to
        // succeed.
        return (ActivityUserInfoUpdateBinding)bind(component, view, com.peltera.xiu.R.layout.activity_user_info_update);
    }
}
