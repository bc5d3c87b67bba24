/*
 * Concrete binding for fragment_main_index with a FrameLayout root that maps the single pager into
 * the parent's field and keeps one dirty bit. The public constructor sizes the mapBindings array
 * at two, and the private constructor casts slot 1 to ViewPager. invalidateAll sets the bit and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set,
 * each under the instance lock.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.mainindex.MainIndexModel;

/**
 * The variable is bound to no view, so its setter only stores it; the only dirty bit is the
 * invalidate-all bit.
 */
public class FragmentMainIndexBindingImpl extends FragmentMainIndexBinding {

    /**
     * Null because no included layouts exist.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager's index 1 follows the root's index 0.
        sViewsWithIds.put(R.id.viewPager, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMainIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMainIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields; slot 1 is cast to ViewPager, so a different view type
        // under that id would throw here.
        super(bindingComponent, root, 0
            , (ViewPager) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the lookup tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the pass it schedules sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MainIndexModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainIndexModel ViewModel) {
        // Storing the model affects no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Shares the lock with invalidateAll.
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
