/*
 * Concrete binding for dialog_privacy_agreement, the only binding in this package that writes
 * values into views. setPrivacyAgreement stores the agreement, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the object lock, reads the agreement's title,
 * content and button labels, and sets them on the title, content, cancel and submit views. Slot 5
 * holds the agreement line found by id; slots 1 to 4 are found by binding tag.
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
import com.velretia.data.entity.PrivacyAgreement;

/**
 * Dirty bits: 0x1 means privacyAgreement changed and 0x2 means invalidate all (mask 0x3).
 */
public class DialogPrivacyAgreementBindingImpl extends DialogPrivacyAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only text_agreement is located by id. The four text views in slots 1 to 4 carry binding
        // tags instead.
        sViewsWithIds.put(R.id.text_agreement, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DialogPrivacyAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, title, content and the two buttons by tag, the agreement line by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPrivacyAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes textAgreement from slot 5, textCancel from slot 3 and textSubmit
        // from slot 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The cancel and submit views were found by binding tag, so their tags are cleared like
        // the others. textAgreement is left as it is.
        this.textCancel.setTag(null);
        this.textSubmit.setTag(null);
        setRootTag(root);
        // The initial all-ones word becomes 0x2, so the first pass writes all four texts even
        // before any agreement is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough to make executeBindings rewrite every text.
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
        // Other ids return false and leave the stored agreement unchanged. A non-PrivacyAgreement
        // value fails the cast.
        if (BR.privacyAgreement == variableId) {
            setPrivacyAgreement((PrivacyAgreement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrivacyAgreement(@Nullable PrivacyAgreement PrivacyAgreement) {
        this.mPrivacyAgreement = PrivacyAgreement;
        synchronized(this) {
            // OR keeps earlier bits. With flags at 0x2 from a pending invalidate, the word becomes
            // 0x3, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding, seen as an Observable, that the privacyAgreement
        // property changed.
        notifyPropertyChanged(BR.privacyAgreement);
        // Several setter calls before the pass runs collapse into one pass that uses the latest
        // value.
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
            // The word is copied and zeroed inside the lock, so a setter that runs during the pass
            // sets a bit in the fresh word and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyAgreement privacyAgreement = mPrivacyAgreement;
        String privacyAgreementTitle = null;
        String privacyAgreementContentStr = null;
        String privacyAgreementLeftButton = null;
        String privacyAgreementRightButton = null;

        // Either bit qualifies. For example, flags 0x1 give 0x1 & 0x3 = 1, and flags 0x2 give 2,
        // so both cases read the agreement.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null privacyAgreement leaves the values at their defaults, which are still
                // written.
                if (privacyAgreement != null) {
                    // read privacyAgreement.title
                    privacyAgreementTitle = privacyAgreement.getTitle();
                    // read privacyAgreement.contentStr
                    privacyAgreementContentStr = privacyAgreement.getContentStr();
                    // read privacyAgreement.leftButton
                    privacyAgreementLeftButton = privacyAgreement.getLeftButton();
                    // read privacyAgreement.rightButton
                    privacyAgreementRightButton = privacyAgreement.getRightButton();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are written together. When the agreement is null, each is set to
            // null, which TextViewBindingAdapter writes as empty text if the view is not already
            // empty.
            TextViewBindingAdapter.setText(this.mboundView1, privacyAgreementTitle);
            TextViewBindingAdapter.setText(this.mboundView2, privacyAgreementContentStr);
            TextViewBindingAdapter.setText(this.textCancel, privacyAgreementLeftButton);
            TextViewBindingAdapter.setText(this.textSubmit, privacyAgreementRightButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): privacyAgreement
        flag 1 (0x2L): null
    flag mapping end*/
}
