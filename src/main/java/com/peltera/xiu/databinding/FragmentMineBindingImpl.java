/*
 * Keeps the header avatar and two text views in step with the user LiveData of a MineViewModel.
 * Setting the view model, or a new value arriving on that LiveData, ORs a bit into mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings later takes and clears those bits,
 * walks from the view model to the user LiveData to its current value, re-registers the LiveData
 * in observed slot 0, and writes the image URL, nickname and uuid to their views. A null at any
 * step of that chain writes nulls, so the views are cleared rather than left with old data.
 */
package com.peltera.xiu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.peltera.xiu.BR;
import com.peltera.xiu.R;
import com.peltera.xiu.ui.fragment.mine.MineViewModel;
import com.peltera.xiu.utils.GlideUtils;
import com.velretia.data.entity.User;

/**
 * Dirty bits: 0x1 means viewModel.user changed, 0x2 viewModel and 0x4 invalidate all (mask 0x7).
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 4 to 12 of the array built by mapBindings. The constructor casts each
        // slot by number, so a slot here must match the index read there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 4);
        sViewsWithIds.put(R.id.layout_userinfo, 5);
        sViewsWithIds.put(R.id.text_publish, 6);
        sViewsWithIds.put(R.id.text_myworks, 7);
        sViewsWithIds.put(R.id.text_mycollect, 8);
        sViewsWithIds.put(R.id.text_m, 9);
        sViewsWithIds.put(R.id.text_settings, 10);
        sViewsWithIds.put(R.id.text_info, 11);
        sViewsWithIds.put(R.id.text_about, 12);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, avatar, nickname and uuid by tag, the status bar, header row and
        // seven rows by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, id 0, for the user LiveData. The
        // views follow the order the parent constructor declares them, not slot order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            );
        // The layout tags were only needed by mapBindings to find these views, so they are cleared
        // once the views are held in fields.
        this.imageHeader.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This replaces that with the
        // invalidate-all bit and schedules the first pass, so the views are filled with nulls even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the invalidate-all bit alone is enough, because
                // executeBindings recomputes every value when any bit is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the flags, whether it
            // came from a setter, a LiveData change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id changes nothing and returns false, so
        // the caller can tell the variable is not in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as new. This makes the next pass fetch its user
            // LiveData again and move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, the one registered by
            // updateLiveDataRegistration(0, …) in executeBindings. A true result makes the base
            // class request a rebind.
            case 0 :
                return onChangeViewModelUser((MutableLiveData<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(MutableLiveData<User> ViewModelUser, int fieldId) {
        // Field id 0 is a whole-value change of the LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass then sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel viewModel = mViewModel;
        MutableLiveData<User> viewModelUser = null;
        User viewModelUserValue = null;
        String viewModelUserHead_img = null;
        String viewModelUserNickname = null;
        String viewModelUserUuid = null;

        // The mask covers all three bits, so a new user value alone still reruns the whole chain
        // from the view model down. For example, dirtyFlags 0x1 gives 0x1 & 0x7 = 0x1, which is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves viewModelUser null, and registering null in slot 0
                // stops observing whatever LiveData was there before.
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Registered on each pass, so a new view model drops the observer on the old
                // LiveData.
                updateLiveDataRegistration(0, viewModelUser);


                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserValue = viewModelUser.getValue();
                }


                // getValue() returns null until the LiveData holds a value. All three strings then
                // stay null and are still written below.
                if (viewModelUserValue != null) {
                    // read viewModel.user.getValue().head_img
                    viewModelUserHead_img = viewModelUserValue.getHead_img();
                    // read viewModel.user.getValue().nickname
                    viewModelUserNickname = viewModelUserValue.getNickname();
                    // read viewModel.user.getValue().uuid
                    viewModelUserUuid = viewModelUserValue.getUuid();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs whenever any bit was set, so GlideUtils.imageCircle receives a null URL
            // whenever no user is loaded.
            GlideUtils.imageCircle(this.imageHeader, viewModelUserHead_img);
            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // repeated passes with the same nickname and uuid do not reset the views.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelUserNickname);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelUserUuid);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
