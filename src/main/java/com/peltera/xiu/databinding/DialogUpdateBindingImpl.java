/*
 * Binds an UpdateDialog to the dialog_update layout by writing dialog.updateInfo.info into the one
 * text view that has no id. setDialog stores the dialog, sets flag 0x1, reports the change with
 * notifyPropertyChanged and requests a rebind, while invalidateAll sets 0x2 instead.
 * executeBindings takes and clears the flags under the lock, then reads the chain with a null
 * check at each step, so a missing dialog or updateInfo leaves the text null. Construction maps
 * five views and invalidates, so the text is written on the first pass.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.peltera.xiu.dialog.UpdateDialog;

/**
 * Dirty bits: 0x1 means dialog changed and 0x2 means invalidate all (mask 0x3).
 */
public class DialogUpdateBindingImpl extends DialogUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 stays free for the info text, which mapBindings finds by its tag rather than an
        // id; close, cancel and start take slots 2, 3 and 4.
        sViewsWithIds.put(R.id.image_close, 2);
        sViewsWithIds.put(R.id.btn_cancel_update, 3);
        sViewsWithIds.put(R.id.btn_start_update, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The view that receives the update info text in executeBindings.
     */
    @NonNull
    private final TextView mboundView1;

    public DialogUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the info text by tag, close and the two buttons by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is watched, so only setDialog and invalidateAll
        // can dirty the binding.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Its mapping tag is cleared once it has been found, as the root's is.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and so drops a pending 0x1; both bits lead to the same text update,
                // so no change is missed.
                mDirtyFlags = 0x2L;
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
        // Example: BR.dialog with an UpdateDialog calls setDialog and returns true; any other id
        // returns false and changes nothing.
        if (BR.dialog == variableId) {
            setDialog((UpdateDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable UpdateDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit: after invalidateAll and then setDialog the
            // flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property-change callbacks registered on this binding for the dialog
        // property.
        notifyPropertyChanged(BR.dialog);
        // Schedules executeBindings instead of running it, so several changes made together update
        // the text once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setDialog that arrives during
            // the pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mDialog once, so the whole pass uses the same dialog.
        UpdateDialog dialog = mDialog;
        com.velretia.data.entity.settings.App.Data dialogUpdateInfo = null;
        String dialogUpdateInfoInfo = null;

        // Either bit (0x1 for the dialog, 0x2 for invalidate all) triggers the reads; with flags 0
        // nothing is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dialog != null) {
                    // read dialog.updateInfo
                    dialogUpdateInfo = dialog.getUpdateInfo();
                }


                if (dialogUpdateInfo != null) {
                    // read dialog.updateInfo.info
                    dialogUpdateInfoInfo = dialogUpdateInfo.getInfo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the reads, so a null at any step writes null as the text.
            // Example: flags 0x1 and a dialog whose updateInfo is null give a null text.
            TextViewBindingAdapter.setText(this.mboundView1, dialogUpdateInfoInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
