/*
 * Shows a Clazz.Tag's tag string in the text view of item_clazz_tag. setData stores the tag, sets
 * dirty bit 0 and schedules a rebind, and invalidateAll sets bit 1 to force the first pass.
 * executeBindings takes a snapshot of the flags and clears them under the lock, then reads the tag
 * text and hands it to TextViewBindingAdapter. The view with id line is passed to the parent
 * untouched.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.velretia.data.entity.Clazz;

public class ItemClazzTagBindingImpl extends ItemClazzTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only line is found by id, at slot 2; the text view with an expression takes slot 1 and
        // the root takes slot 0.
        sViewsWithIds.put(R.id.line, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemClazzTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, text view and line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClazzTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first pass, which runs with a null tag and so empties the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than BR.data returns false and changes nothing, and a value that is not a
        // Clazz.Tag fails the cast.
        if (BR.data == variableId) {
            setData((Clazz.Tag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Clazz.Tag Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing keeps a pending invalidation bit set.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of data are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so updates during this pass set new bits for the
            // next one.
            mDirtyFlags = 0;
        }
        Clazz.Tag data = mData;
        String dataTag = null;

        // The mask covers data (0x1) and full invalidation (0x2). For example, after invalidateAll
        // the flags are 0x2, 0x2 & 0x3 is 2, and the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null data, dataTag stays null and the text view receives null.
                if (data != null) {
                    // read data.tag
                    dataTag = data.getTag();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dataTag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
