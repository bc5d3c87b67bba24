/*
 * Fills DialogUserInfoActionsBinding from an inflated dialog_user_info_actions tree. mapBindings
 * places the root and the four views with ids in a five-slot array, which the private constructor
 * casts and passes up to the superclass. setVariable routes BR.data to setData, which only stores
 * the dialog, so no view depends on it and no pass follows. The rebind from construction or
 * invalidateAll only clears the 0x1 flag.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.peltera.xiu.dialog.UserInfoActionDialog;

/**
 * The variable is bound to no view, so its setter only stores it; the only dirty bit is the
 * invalidate-all bit.
 */
public class DialogUserInfoActionsBindingImpl extends DialogUserInfoActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are close 1, report 2, layout_black 3, text_black 4; the constructor reads
        // the views back by exactly these numbers.
        sViewsWithIds.put(R.id.image_close, 1);
        sViewsWithIds.put(R.id.text_report, 2);
        sViewsWithIds.put(R.id.layout_black, 3);
        sViewsWithIds.put(R.id.text_black, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogUserInfoActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogUserInfoActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads slots 1, 3, 4 and 2 to match the superclass order imageClose, layoutBlack,
        // textBlack, textReport.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root; its mapping tag is cleared before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: BR.data with a UserInfoActionDialog stores it and returns true; any other id
        // returns false and leaves mData unchanged.
        if (BR.data == variableId) {
            setData((UserInfoActionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable UserInfoActionDialog Data) {
        // No dirty bit or rebind follows, so a new value changes nothing on screen.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions: a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
