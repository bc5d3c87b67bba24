/*
 * Fills the user info update layout from a UserInfoUpdateViewModel. The view model's user LiveData
 * is observed as local field 0. executeBindings copies the User's nickname into the edit field,
 * loads the head image, and shows the uuid and gender as text. Dirty bits 0x1 (user LiveData), 0x2
 * (view model) and 0x4 (full invalidation) share one long under this object's lock. Setters and
 * change callbacks only set bits and request a rebind, and executeBindings takes and clears them
 * before writing any views. If the view model, the LiveData or its value is null, every string
 * stays null.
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

public class ActivityUserInfoUpdateBindingImpl extends ActivityUserInfoUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are for views used only by id. Slots 0 to 4 are the root, the uuid text,
        // imageHeader, editNickname and the gender text.
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.layout_change_header, 6);
        sViewsWithIds.put(com.peltera.xiu.R.id.image_enter, 7);
        sViewsWithIds.put(R.id.layout_gender, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityUserInfoUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, for the user LiveData. editNickname comes from slot 3 and
        // imageHeader from slot 2, neither of which is in the id table.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the tags on every view that receives a bound value before the binding is stored
        // on the root.
        this.editNickname.setTag(null);
        this.imageHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first pass, which runs the full read block even with no view
        // model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any other bits, since 0x4 alone passes the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Any other type passed for BR.viewModel fails this cast with ClassCastException.
            // Other ids return false and leave state unchanged.
            setViewModel((com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateViewModel ViewModel) {
        // The model is stored before the flag, so the scheduled pass reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the viewModel property change to anyone observing this binding, then schedules
        // the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only registered field, so every other index returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.velretia.data.entity.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.velretia.data.entity.User> ViewModelUser, int fieldId) {
        // fieldId 0 marks a new LiveData value. Setting 0x1 and returning true makes the base
        // class schedule a rebind.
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
            // Clearing under the lock keeps any bit set during the writes below for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNickname = null;
        java.lang.String viewModelUserHead_img = null;
        java.lang.String viewModelUserUuid = null;
        java.lang.String viewModelUserGender = null;
        com.velretia.data.entity.User viewModelUserValue = null;
        com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.velretia.data.entity.User> viewModelUser = null;

        // Any of the three bits reruns all four reads. For example, a posted User sets 0x1, and
        // 0x1 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Called even when viewModelUser is null, so swapping or clearing the view model
                // drops the old LiveData listener at index 0.
                updateLiveDataRegistration(0, viewModelUser);


                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserValue = viewModelUser.getValue();
                }


                // A User that has not been posted yet leaves all four strings null, and the views
                // are written with null.
                if (viewModelUserValue != null) {
                    // read viewModel.user.getValue().nickname
                    viewModelUserNickname = viewModelUserValue.getNickname();
                    // read viewModel.user.getValue().head_img
                    viewModelUserHead_img = viewModelUserValue.getHead_img();
                    // read viewModel.user.getValue().uuid
                    viewModelUserUuid = viewModelUserValue.getUuid();
                    // read viewModel.user.getValue().gender
                    viewModelUserGender = viewModelUserValue.getGender();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips text that is equal to what is shown. A
            // different nickname still replaces whatever is in the edit field, including unsaved
            // typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editNickname, viewModelUserNickname);
            // The head_img value, possibly null, goes to GlideUtils.imageCircle to load into the
            // header image.
            GlideUtils.imageCircle(this.imageHeader, viewModelUserHead_img);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserUuid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserGender);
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
