/*
 * Holds the complaint string for the suggestion form and exposes the toolbar and the send button.
 * The constructor maps the four views and schedules a full pass. That pass writes the current text
 * into the field and attaches a listener that sends each edit back through setComplaint.
 * setComplaint in turn requests another pass. No layout is included and no field is observed.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.R;

/**
 * The suggestion or complaint form. The variable complaint is bound both ways to the text field,
 * so what the user types reaches getComplaint().
 */
public class ActivityComplaintBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Only the toolbar (slot 2) and the send button (slot 3) are listed here; slots 0 and 1 are
     * the root and the bound text field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    public final Button send;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private String mComplaint;
    /**
     * -1 marks every bit dirty until invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each edit of the field. setComplaint sets bit 0x1 and schedules a pass that
        // writes the same text back.
        @Override
        public void onChange() {
            // Inverse of complaint
            //         is setComplaint((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            setComplaint(((String) (callbackArg_0)));
        }
    };

    public ActivityComplaintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed slots, and four view slots in the array.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.send = (Button) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.send, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is complaint, bit 2 a full rebind.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * With no child bindings, only this binding's flags count.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A non-String value for BR.complaint throws
        // ClassCastException.
        if (BR.complaint == variableId) {
            setComplaint((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComplaint(@Nullable String Complaint) {
        // The field is stored before the bit is set, so the scheduled pass reads the new text.
        this.mComplaint = Complaint;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.complaint);
        super.requestRebind();
    }

    @Nullable
    public String getComplaint() {
        return mComplaint;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made during the pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String complaint = mComplaint;
        // 0x3 is the complaint bit or the full-rebind bit; either one rewrites the field.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, complaint);
        }
        // The watcher is attached only on a full rebind, not on every setComplaint.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
        }
    }
}
