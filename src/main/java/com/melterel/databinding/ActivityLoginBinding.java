/*
 * Two-way binds three text fields (name, phone and a referral field) to string properties held on
 * the binding itself. A setter stores the value, sets its dirty bit and requests a rebind, and
 * executeBindings then copies each dirty value into its EditText. In the other direction, the text
 * watchers installed on a full rebind call inverse listeners, which read the typed text and pass
 * it to the same setters, so fields and properties stay in step. The generate-code button and
 * referral container are only looked up, not bound.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.R;
import com.melterel.ui.MelterelButton;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two unbound views are found by id. The three EditTexts at slots 1 to 3 are
        // located by the tags mapBindings reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.generateCode, 4);
        sViewsWithIds.put(R.id.referralContainer, 5);
    }
    @NonNull
    public final MelterelButton generateCode;
    @NonNull
    public final EditText name;
    @NonNull
    public final EditText phone;
    @NonNull
    public final LinearLayout referralContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView3;
    @Nullable
    private String mReferral;
    @Nullable
    private String mPhone;
    @Nullable
    private String mName;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the referral field's text changes once its watcher is installed. setReferral
        // then sets bit 0x1 and schedules a rebind that writes the same text back, which
        // TextViewBindingAdapter.setText skips when the text is unchanged.
        @Override
        public void onChange() {
            // Inverse of referral
            //         android:text
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            if ((ActivityLoginBinding.this) != (null)) {
                ActivityLoginBinding.this.setReferral(callbackArg_0);
            }
        }
    };
    /**
     * Same round trip as the referral listener, for the name field and bit 0x4.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of name
            //         android:text
            String callbackArg_0 = TextViewBindingAdapter.getTextString(name);
            if ((ActivityLoginBinding.this) != (null)) {
                ActivityLoginBinding.this.setName(callbackArg_0);
            }
        }
    };
    /**
     * Same round trip for the phone field and bit 0x2.
     */
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of phone
            //         android:text
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phone);
            if ((ActivityLoginBinding.this) != (null)) {
                ActivityLoginBinding.this.setPhone(callbackArg_0);
            }
        }
    };
    /**
     * Bit 0x1 marks referral, 0x2 phone, 0x4 name, and 0x8 a full rebind that only invalidateAll
     * sets. At -1 every bit stays on until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 to 3 are the bound EditTexts, and 4 and 5 come from the ids
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.generateCode = (MelterelButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view found by its binding tag has that tag cleared after mapping. generateCode and
        // referralContainer, found by id, are left alone.
        this.mboundView0.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.name = (EditText) bindings[1];
        this.name.setTag(null);
        this.phone = (EditText) bindings[2];
        this.phone.setTag(null);
        this.referralContainer = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x8, and that is enough, because every text check in executeBindings
            // includes 0x8 in its mask and 0x8 also installs the watchers.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller knows the variable was not taken. A non-String
        // value for a known id fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.referral == variableId) {
            setReferral((String) variable);
        }
        else if (BR.phone == variableId) {
            setPhone((String) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReferral(@Nullable String Referral) {
        this.mReferral = Referral;
        synchronized(this) {
            // OR-ing keeps the bits earlier setters set before any rebind ran, so several changes
            // made before one pass are all applied.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told of the change before the view update is scheduled.
        notifyPropertyChanged(BR.referral);
        super.requestRebind();
    }

    @Nullable
    public String getReferral() {
        return mReferral;
    }

    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a setter that runs while the views
        // below are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String referral = mReferral;
        String phone = mPhone;
        String name = mName;

        // 0x9 means referral or full rebind. For example, after setReferral alone the flags are
        // 0x1: 0x1 & 0x9 is nonzero, while 0x1 & 0xc and 0x1 & 0xa are zero, so only mboundView3
        // is written.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, referral);
        }
        // 0xc is name (0x4) plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.name, name);
        }
        // 0xa is phone (0x2) plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.phone, phone);
        }
        // Watchers are attached only on a full rebind, which the constructor triggers, so each
        // EditText gets its inverse listener then rather than on every setter call.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.name, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_login into the given parent, attaching it only when
        // attachToRoot is true, and returns the binding created for it.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates and wraps the result through bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root that does not carry this layout tag, such as one inflated from another layout,
        // is rejected with a RuntimeException naming the tag it had.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
