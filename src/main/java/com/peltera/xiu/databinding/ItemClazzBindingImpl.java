/*
 * Renders a ClazzItem into the item_clazz views. setData stores the item, sets dirty bit 0 and
 * schedules a rebind, and invalidateAll sets bit 1 so the first pass runs even when no data has
 * been set. executeBindings takes a snapshot of the flags and clears them under the instance lock,
 * then reads the item's clazz to load its image into the icon through GlideUtils and put its name
 * into the title. The container and recycler view carry no expressions and are only exposed to
 * callers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.clazz.ClazzItem;
import com.peltera.xiu.utils.GlideUtils;
import com.velretia.data.entity.Clazz;

public class ItemClazzBindingImpl extends ItemClazzBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 3 and 4, and the icon and title, which carry expressions,
        // take slots 1 and 2.
        sViewsWithIds.put(R.id.layout_clazz, 3);
        sViewsWithIds.put(com.videosmax.wallpaperes.R.id.recyclerview, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemClazzBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, icon, title, container and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemClazzBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            );
        // Once mapped, the tags on views that carry expressions and on the root are cleared.
        this.imageIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first pass, which runs with mData still null.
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
        // Only BR.data is recognised. Any other id returns false and changes nothing, and a
        // variable that is not a ClazzItem fails the cast.
        if (BR.data == variableId) {
            setData((ClazzItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ClazzItem Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing keeps a pending invalidateAll bit instead of overwriting it.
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
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClazzItem data = mData;
        String dataClazzImg = null;
        String dataClazzClazz = null;
        Clazz dataClazz = null;

        // The mask covers a data change (0x1) and a full invalidation (0x2). For example, after
        // setData alone the flags are 0x1, 0x1 & 0x3 is 1, and the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or a null clazz leaves both strings null, so the icon and title
                // receive null.
                if (data != null) {
                    // read data.clazz
                    dataClazz = data.getClazz();
                }


                if (dataClazz != null) {
                    // read data.clazz.img
                    dataClazzImg = dataClazz.getImg();
                    // read data.clazz.clazz
                    dataClazzClazz = dataClazz.getClazz();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the read block, so the views are written only in passes that
            // read the values.
            GlideUtils.load(this.imageIcon, dataClazzImg);
            TextViewBindingAdapter.setText(this.textTitle, dataClazzClazz);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
