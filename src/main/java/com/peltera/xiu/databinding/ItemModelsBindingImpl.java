/*
 * Shows a Model's cover image and nickname in the root LinearLayout of item_models. setData stores
 * the item, sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits and
 * reads cover_img_url and nickname from a non-null item. It then passes the URL to
 * GlideUtils.loadRound and the name to the text view. Nothing is observed, so a change inside the
 * same Model object shows only after setData or invalidateAll.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peltera.xiu.BR;
import com.peltera.xiu.utils.GlideUtils;
import com.velretia.data.entity.Model;

/**
 * Dirty bits: 0x1 means data changed and 0x2 means invalidate all (mask 0x3).
 */
public class ItemModelsBindingImpl extends ItemModelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so the root, image and text are found by their layout tags in slots 0
        // to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemModelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the cover and the nickname.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemModelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields and no views for the parent, since every view is held in this class.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 must be the ImageView and slot 2 the TextView. The casts fail if the layout's
        // tags number them otherwise.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2. The first pass then runs with
                // whatever data has been set by then, or null.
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
        // Only the data id is accepted; other ids return false and change nothing.
        if (BR.data == variableId) {
            setData((Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Model Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed, so a pending 0x2 survives: 0x2 | 0x1 = 0x3, which is still one pass.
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
            // The flags are taken and zeroed together, so a setData during the pass is not lost.
            // It sets 0x1 again, and a new pass follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Model data = mData;
        String dataCover_img_url = null;
        String dataNickname = null;

        // Either bit reruns the reads. For example, dirtyFlags 0x1 gives 0x1 & 0x3 = 0x1, which is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves the values at their defaults, which are still written.
                if (data != null) {
                    // read data.cover_img_url
                    dataCover_img_url = data.getCover_img_url();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item passes a null URL to GlideUtils.loadRound.
            GlideUtils.loadRound(this.mboundView1, dataCover_img_url);
            // A null nickname clears the text, and an unchanged one is skipped by setText.
            TextViewBindingAdapter.setText(this.mboundView2, dataNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
