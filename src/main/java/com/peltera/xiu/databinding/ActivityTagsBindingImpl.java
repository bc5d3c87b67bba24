/*
 * Shows the view model's clazz LiveData value in the title TextView and keeps it current.
 * setViewModel, or setVariable with the viewModel id, stores the model and sets flag 0x2. A change
 * to the LiveData arrives through onFieldChange and sets 0x1, and invalidateAll sets 0x4; each of
 * these leads to a rebind. executeBindings takes and clears the flags under the lock, registers
 * the observer on the current clazz LiveData and writes its value, or null, into the title.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.BR;

public class ActivityTagsBindingImpl extends ActivityTagsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityTagsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the title, both found by layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which executeBindings fills with viewModel.clazz.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets 0x4 alone, replacing the all-ones initial value, and because
                // executeBindings tests against 0x7 it still forces a full pass.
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
        // Only the viewModel id is accepted and any other id returns false; a value of the wrong
        // type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.peltera.xiu.ui.activity.tags.TagsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peltera.xiu.ui.activity.tags.TagsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, so a pending 0x1 or 0x4 is kept until the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear of the new model before the pass that reads it is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the clazz LiveData registered in executeBindings; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClazz((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClazz(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelClazz, int fieldId) {
        // Field id 0 is a whole-value change: TagsActivity sets the class name from its intent.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change counts, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peltera.xiu.ui.activity.tags.TagsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelClazz = null;
        java.lang.String viewModelClazzGetValue = null;

        // 0x7 covers all three flags, so any change redoes the whole read: a LiveData update
        // leaves dirtyFlags at 0x1, and 0x1 & 0x7 is nonzero. With viewModel null, clazz stays
        // null and the registration in slot 0 is dropped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clazz
                    viewModelClazz = viewModel.getClazz();
                }
                // Registered on each pass, so a replaced view model drops the observer on the old
                // LiveData.
                updateLiveDataRegistration(0, viewModelClazz);


                if (viewModelClazz != null) {
                    // read viewModel.clazz.getValue()
                    viewModelClazzGetValue = viewModelClazz.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, a null LiveData or an unset value all put null into the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelClazzGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.clazz
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
