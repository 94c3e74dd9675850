/*
 * Binds a code entry field both ways to the code string and exposes the activate button and a text
 * view. setCode stores the value and requests a rebind, which copies it into the field. The
 * inverse listener, attached to the field during a full rebind, reads the typed text back and
 * passes it to setCode, so getCode returns what the user entered. There are no included layouts
 * and no observed objects, so onFieldChange returns false for every input.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ActivityCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes. Four slots: root 0, the code field 1, activate 2 and text 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activate, 2);
        sViewsWithIds.put(R.id.text, 3);
    }
    @NonNull
    public final MelterelButton activate;
    @NonNull
    public final TextView text;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @Nullable
    private String mCode;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the field's text changes. The current text, read as a String, goes through
        // setCode, which sets bit 0x1 and schedules a pass that writes that same text back to the
        // field.
        @Override
        public void onChange() {
            // Inverse of code
            //         android:text
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            if ((ActivityCodeBinding.this) != (null)) {
                ActivityCodeBinding.this.setCode(callbackArg_0);
            }
        }
    };
    /**
     * Bits: 0x1 means the code changed and 0x2 means a full rebind. The starting value -1 marks
     * everything dirty until invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, since nothing this binding holds is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activate = (MelterelButton) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.text = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 covers both the text write and the watcher setup in executeBindings.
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
        // With no child bindings, only this binding's own flags decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A non-String value for BR.code throws ClassCastException.
        if (BR.code == variableId) {
            setCode((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCode(@Nullable String Code) {
        // The field is written before the dirty bit, so the scheduled pass reads the new code.
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.code);
        super.requestRebind();
    }

    @Nullable
    public String getCode() {
        return mCode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setCode made during the pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String code = mCode;

        // 0x3 is the code bit or the full-rebind bit; either one rewrites the field.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, code);
        }
        // Only a full rebind (0x2) attaches the watcher. That happens on the first pass after
        // construction and after each invalidateAll, not after setCode.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCodeBinding>inflate(inflater, R.layout.activity_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_code, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this root tag throws before a binding is built.
        if (!"layout/activity_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCodeBinding(bindingComponent, view);
    }
}
