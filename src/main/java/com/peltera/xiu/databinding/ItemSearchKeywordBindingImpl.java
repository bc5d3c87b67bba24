/*
 * Binds one Keyword to a search keyword row. The title view, found by its binding tag, receives
 * getKeyword(); the rank view, found by id, is left to the caller. setData and invalidateAll set
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings takes and
 * clears those bits and writes the text when either bit is set. Because the constructor ends in
 * invalidateAll, the first pass runs even if no keyword is ever set.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.velretia.data.entity.Keyword;

/**
 * Dirty bits: 0x1 means data changed and 0x2 means invalidate all (mask 0x3).
 */
public class ItemSearchKeywordBindingImpl extends ItemSearchKeywordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // text_rank has no binding tag, so it is mapped by id to slot 2. Slot 1 comes from the
        // title's tag.
        sViewsWithIds.put(R.id.text_rank, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSearchKeywordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the keyword by tag and the rank by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSearchKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes textRank and then textTitle, so slot 2 is passed before slot
        // 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // textTitle was already assigned by the base constructor, so its tag is cleared through
        // that field.
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Afterwards the flags are exactly 0x2, which is enough to pass the 0x3 mask.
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
        // Any id other than BR.data returns false and leaves the binding unchanged.
        if (BR.data == variableId) {
            setData((Keyword) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Keyword Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed in so that a pending full invalidate (0x2) is kept; together the two bits give
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and clearing under one lock means a setData during the write sets a new bit
            // and is bound on a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Keyword data = mData;
        String dataKeyword = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves the values at their defaults, which are still written.
                if (data != null) {
                    // read data.keyword
                    dataKeyword = data.getKeyword();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With data null, the title gets null text rather than keeping an earlier keyword.
            TextViewBindingAdapter.setText(this.textTitle, dataKeyword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
