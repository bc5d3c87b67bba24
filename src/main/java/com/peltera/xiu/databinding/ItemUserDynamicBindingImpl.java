/*
 * Binds one DynamicItem to a list row by loading its thumbs string as a rounded image and showing
 * its likes count as text. setData stores the item, marks it dirty and asks for a rebind. The
 * framework later calls executeBindings, which takes and clears the dirty bits under the lock,
 * reads the item once and writes both views. The constructor maps the layout's views into an array
 * and clears their tags. It then calls invalidateAll, so a first pass writes the views even if no
 * data is ever set.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.peltera.xiu.utils.GlideUtils;
import com.velretia.data.entity.DynamicItem;

/**
 * Dirty bits: 0x1 means data changed and 0x2 means invalidate all; a pass runs on either (mask
 * 0x3).
 */
public class ItemUserDynamicBindingImpl extends ItemUserDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // image_icon_like has no expression, so its slot 3 is handed to the superclass constructor
        // instead of being kept here.
        sViewsWithIds.put(R.id.image_icon_like, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemUserDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the views found by tag (1 to 2) and by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to watch.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag only served to find this view during mapBindings; clearing it frees the view's
        // tag for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later bind on that view returns this same
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment can drop a pending 0x1, but nothing is lost because a pass
                // runs for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this is true even before the constructor's
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.data == variableId) {
            // A variable that is not a DynamicItem throws ClassCastException here, while null
            // passes through as no data.
            setData((DynamicItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable DynamicItem Data) {
        // The item is stored before the bit is set, so the pass that sees the bit reads the new
        // item.
        this.mData = Data;
        synchronized(this) {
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
            // Flags are taken and cleared together, so a setData racing this pass sets 0x1 again
            // and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both views come from the same item.
        DynamicItem data = mData;
        String dataThumbs = null;
        // With null data likes stays 0, so the text reads "0"; a count of 1200 reads "1200".
        int dataLikes = 0;
        String stringValueOfDataLikes = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves the values at their defaults, which are still written.
                if (data != null) {
                    // read data.thumbs
                    dataThumbs = data.getThumbs();
                    // read data.likes
                    dataLikes = data.getLikes();
                }


                // read String.valueOf(data.likes)
                stringValueOfDataLikes = String.valueOf(dataLikes);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // dataThumbs is null when there is no data, and loadRound gets that null as is.
            GlideUtils.loadRound(this.mboundView1, dataThumbs);
            TextViewBindingAdapter.setText(this.mboundView2, stringValueOfDataLikes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
