/*
 * Shows a DynamicItem in item_collect as a rounded thumbnail, a username and a likes text. setData
 * stores the item, sets dirty bit 0 and schedules a rebind, and invalidateAll sets bit 1 for the
 * first pass. executeBindings takes a snapshot of the flags and clears them under the instance
 * lock, reads the three strings from the item, and applies them through GlideUtils.loadRound and
 * TextViewBindingAdapter. Every view is private, so callers change the display only through
 * setData or setVariable.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peltera.xiu.BR;
import com.peltera.xiu.utils.GlideUtils;
import com.velretia.data.entity.DynamicItem;

public class ItemCollectBindingImpl extends ItemCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so all four views are located by their expression tags instead.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, thumbnail, username text and likes text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the parent, since it exposes none.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first pass, which runs with a null item and blanks all three views.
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
        // Only BR.data is accepted. Other ids return false, and a value that is not a DynamicItem
        // fails the cast.
        if (BR.data == variableId) {
            setData((DynamicItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable DynamicItem Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing preserves a pending invalidation bit.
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
            // Snapshot and clear under the lock, so a setData during the pass sets fresh bits for
            // another one.
            mDirtyFlags = 0;
        }
        DynamicItem data = mData;
        String dataLikesw = null;
        String dataThumbs = null;
        String dataUsername = null;

        // The mask covers data (0x1) and invalidation (0x2). For example, setData on a fresh
        // binding gives 0x2 | 0x1 = 0x3, which is nonzero, so one pass refreshes everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // If data is null, all three strings stay null and reach the views as null.
                if (data != null) {
                    // read data.likesw
                    dataLikesw = data.getLikesW();
                    // read data.username
                    dataUsername = data.getUsername();
                    // read data.thumbs
                    dataThumbs = data.getThumbs();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The thumbnail goes through the rounded loader, unlike the plain load used for the
            // class icon.
            GlideUtils.loadRound(this.mboundView1, dataThumbs);
            TextViewBindingAdapter.setText(this.mboundView2, dataUsername);
            TextViewBindingAdapter.setText(this.mboundView3, dataLikesw);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
