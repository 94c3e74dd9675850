/*
 * Binds one item_about row to an AboutItem. The first text view shows the item's key, the second
 * its text, and a click on the row calls the item's handleClick with the root view's context.
 * setAbout, or setVariable with BR.about, stores the item, sets dirty bit 1 and schedules a
 * rebind, while invalidateAll sets bit 2, which also installs the click listener. executeBindings
 * snapshots and clears those bits under the lock, then writes only what they call for. The item is
 * not observed, so edits inside it show only after it is set again.
 */
package com.melterel.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.R;
import com.melterel.network.response.AboutItem;

public class ItemAboutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private AboutItem mAbout;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 1 means the AboutItem was replaced and bit 2 means a full refresh. -1 keeps every bit
     * set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Built once and reused for every item, this listener forwards clicks to
        // _internalCallbackOnClick with source id 1.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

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
        switch (variableId) {
            // Unknown ids return false.
            case BR.about:
                setAbout((AboutItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No change registration is made for the item, so only another call here refreshes the texts.
     * The flag update shares the lock that executeBindings uses to clear the flags.
     */
    public void setAbout(@Nullable AboutItem About) {
        this.mAbout = About;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.about);
        super.requestRebind();
    }

    @Nullable
    public AboutItem getAbout() {
        return this.mAbout;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String aboutText;
        String aboutKey = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AboutItem aboutPojo = this.mAbout;
        // Mask 3 catches either bit. After construction and a first setAbout the flags are 2 | 1 =
        // 3, so the texts and the listener are all written. A later setAbout alone gives 1, so
        // only the texts change.
        if ((3 & dirtyFlags) != 0) {
            if (aboutPojo != null) {
                aboutKey = aboutPojo.getKey();
                aboutText = aboutPojo.getText();
            } else {
                // A null item leaves both key and text null, which clears both views.
                aboutText = null;
            }
        } else {
            aboutText = null;
        }
        if ((2 & dirtyFlags) != 0) {
            // The listener is set only on a full refresh, because the same callback object serves
            // whatever item is current.
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, aboutKey);
            TextViewBindingAdapter.setText(this.mboundView2, aboutText);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mAbout when the click happens, so a click after setAbout but before the rebind
        // already goes to the new item. With no item, the click does nothing.
        AboutItem aboutPojo = this.mAbout;
        boolean aboutItemHandleClickJavaLangObjectNull = aboutPojo != null;
        if (aboutItemHandleClickJavaLangObjectNull) {
            aboutPojo.handleClick(getRoot().getContext());
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAboutBinding>inflate(inflater, R.layout.item_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_about, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_about_0".equals(view.getTag())) {
            return new ItemAboutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
