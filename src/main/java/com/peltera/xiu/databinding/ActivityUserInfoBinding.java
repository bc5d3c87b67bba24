/*
 * Abstract typed handle for the user info layout. It exposes its twelve views as final fields and
 * holds one bindable UserInfoViewModel. Static inflate and bind factories all resolve to the
 * activity_user_info layout. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated overloads, which take one explicitly. A concrete subclass
 * supplies setViewModel and the rebinding logic, while this constructor only stores the views it
 * is handed.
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

import com.peltera.xiu.ui.activity.userinfo.UserInfoViewModel;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final android.widget.ImageView imageHeader;
    @NonNull
    public final android.widget.ImageView imageMenu;
    @NonNull
    public final android.widget.RelativeLayout layoutFollow;
    @NonNull
    public final LinearLayout layoutImage;
    @NonNull
    public final com.peltera.xiu.customview.MyRadioGroup myRadioGroup;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.RadioButton radioButtonDynamicCount;
    @NonNull
    public final android.widget.TextView textName;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    protected UserInfoViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass registers
     * listeners for. ActivityUserInfoBindingImpl passes 1, for the user LiveData it watches at
     * index 0.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout
        , android.widget.ImageView imageHeader
        , android.widget.ImageView imageMenu
        , android.widget.RelativeLayout layoutFollow
        , LinearLayout layoutImage
        , com.peltera.xiu.customview.MyRadioGroup myRadioGroup
        , androidx.core.widget.NestedScrollView nestedScrollView
        , android.widget.RadioButton radioButtonDynamicCount
        , android.widget.TextView textName
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.imageHeader = imageHeader;
        this.imageMenu = imageMenu;
        this.layoutFollow = layoutFollow;
        this.layoutImage = layoutImage;
        this.myRadioGroup = myRadioGroup;
        this.nestedScrollView = nestedScrollView;
        this.radioButtonDynamicCount = radioButtonDynamicCount;
        this.textName = textName;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind, so the views update on
     * the next binding pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);
    @Nullable
    public UserInfoViewModel getViewModel() {
        // Returns whatever was last set, possibly null, without any rebinding.
        return mViewModel;
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_user_info under root and attaches it only when
        // attachToRoot is true. The cast is needed because the result is typed by the layout, not
        // by this class.
        return (ActivityUserInfoBinding)ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_user_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent, as the overload below does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null as root and false for attach means the view gets no parent and no layout
        // params from one.
        return (ActivityUserInfoBinding)ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, com.peltera.xiu.R.layout.activity_user_info, null, false, component);
    }
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for view against activity_user_info, so the view must
        // come from that layout for the cast to hold.
        return (ActivityUserInfoBinding)bind(component, view, com.peltera.xiu.R.layout.activity_user_info);
    }
}
