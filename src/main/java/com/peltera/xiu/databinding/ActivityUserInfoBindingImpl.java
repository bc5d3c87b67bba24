/*
 * Fills the user info layout from a UserInfoViewModel. The view model's user LiveData is observed
 * as local field 0. Whenever that LiveData, the view model or the whole binding is invalidated,
 * executeBindings reads the current UserInfo and pushes the avatar, nickname and five text strings
 * into the views. Three dirty bits share one long guarded by this object's lock: 0x1 for the user
 * LiveData, 0x2 for the view model and 0x4 for full invalidation. Setters and change callbacks
 * only set bits and request a rebind. executeBindings takes and clears the bits under the lock,
 * then reads and writes views outside it. If the view model, the LiveData or its value is null,
 * every string stays null.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.BR;
import com.peltera.xiu.utils.GlideUtils;
import com.videosmax.wallpaperes.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ten views reached by id to slots 9 to 18. Slots 0 to 8 belong to views that
        // carry bound expressions and do not appear here; imageHeader is slot 2 and textName is
        // slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(com.peltera.xiu.R.id.collapsingToolbarLayout, 10);
        sViewsWithIds.put(com.peltera.xiu.R.id.layout_image, 11);
        sViewsWithIds.put(R.id.layout_follow, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.image_menu, 14);
        sViewsWithIds.put(com.peltera.xiu.R.id.nestedScrollView, 15);
        sViewsWithIds.put(R.id.myRadioGroup, 16);
        sViewsWithIds.put(R.id.radio_button_dynamic_count, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves index 0, which executeBindings passes to
        // updateLiveDataRegistration for the user LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.peltera.xiu.customview.MyRadioGroup) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            );
        // Clears the tags on the views that receive bound values, then records this binding on the
        // root.
        this.imageHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // The first invalidation sets 0x4, so the first pass runs every read and write even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Earlier 0x1 or 0x2 bits are dropped, but 0x4 alone
                // already passes the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any of the three bits counts as pending. There are no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows it was not taken.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if a value of another type is passed for
            // BR.viewModel.
            setViewModel((com.peltera.xiu.ui.activity.userinfo.UserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peltera.xiu.ui.activity.userinfo.UserInfoViewModel ViewModel) {
        // The field is stored before the flag is raised, so the pass triggered below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding, which is itself observable, learn that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several changes can merge into
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only index 0 is registered, so any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.velretia.data.entity.UserInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.velretia.data.entity.UserInfo> ViewModelUser, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed as a whole. Returning true tells the
        // base class a rebind is needed after 0x1 is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags while still holding the lock means a bit set by another thread
            // during the view writes below is kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNickName = null;
        java.lang.String viewModelUserAvatar = null;
        com.peltera.xiu.ui.activity.userinfo.UserInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.velretia.data.entity.UserInfo> viewModelUser = null;
        com.velretia.data.entity.UserInfo viewModelUserValue = null;
        java.lang.String viewModelUserLikeNumStr = null;
        java.lang.String viewModelUserFansNumStr = null;
        java.lang.String viewModelUserFollowNumStr = null;
        java.lang.String viewModelUserUidStr = null;
        java.lang.String viewModelUserFollowStr = null;

        // The 0x7 mask covers all three bits, so any single change reruns every read. For example,
        // a LiveData post sets only 0x1, and 0x1 & 0x7 = 1 still refreshes all seven views.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Runs even when viewModelUser is null. It replaces whatever was observed at index
                // 0, so after a view model swap only the new LiveData can trigger onFieldChange,
                // and a null leaves nothing observed.
                updateLiveDataRegistration(0, viewModelUser);


                // getValue can still be null before anything has been posted, in which case the
                // strings stay null.
                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserValue = viewModelUser.getValue();
                }


                if (viewModelUserValue != null) {
                    // read viewModel.user.getValue().nickName
                    viewModelUserNickName = viewModelUserValue.getNickName();
                    // read viewModel.user.getValue().avatar
                    viewModelUserAvatar = viewModelUserValue.getAvatar();
                    // read viewModel.user.getValue().likeNumStr
                    viewModelUserLikeNumStr = viewModelUserValue.getLikeNumStr();
                    // read viewModel.user.getValue().fansNumStr
                    viewModelUserFansNumStr = viewModelUserValue.getFansNumStr();
                    // read viewModel.user.getValue().followNumStr
                    viewModelUserFollowNumStr = viewModelUserValue.getFollowNumStr();
                    // read viewModel.user.getValue().uidStr
                    viewModelUserUidStr = viewModelUserValue.getUidStr();
                    // read viewModel.user.getValue().followStr
                    viewModelUserFollowStr = viewModelUserValue.getFollowStr();
                }
        }
        // Uses the same mask as the read block, so the views are written on exactly the passes
        // that read fresh values, including null ones.
        if ((dirtyFlags & 0x7L) != 0) {

            // The avatar URL, possibly null, is handed to GlideUtils.imageCircle, which loads it
            // into the header image.
            GlideUtils.imageCircle(this.imageHeader, viewModelUserAvatar);
            // The like, fans and follow counts go to the untagged text views in slots 3, 4 and 5.
            // The uid and follow text go to slots 7 and 8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserLikeNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserFansNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelUserFollowNumStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUserUidStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelUserFollowStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, viewModelUserNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
