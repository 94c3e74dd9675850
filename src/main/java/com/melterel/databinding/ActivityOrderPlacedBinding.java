/*
 * Provides static inflate and bind entry points that either inflate activity_order_placed or wrap
 * an existing root after checking its layout tag, and then resolve four views by slot. Because the
 * layout binds no expressions, the dirty flag only marks a first pass that clears it.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.melterel.R;

/**
 * Binds the activity_order_placed layout: the placed order's number and total. No variables.
 */
public class ActivityOrderPlacedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final TextView orderTotal;
    @NonNull
    public final Button done;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so hasPendingBindings is true at once. invalidateAll later sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityOrderPlacedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, and 1 to 3 are the order number, total and done button at the
        // indexes set in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.orderNumber = (TextView) bindings[1];
        this.orderTotal = (TextView) bindings[2];
        this.done = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since no per-variable bits exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass. The screen's text views are filled by whoever holds
        // these fields, not by the binding.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds the binding for the new root.
        return DataBindingUtil.<ActivityOrderPlacedBinding>inflate(inflater, R.layout.activity_order_placed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_order_placed, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderPlacedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPlacedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact layout tag causes a RuntimeException instead of a binding with
        // wrong casts.
        if (!"layout/activity_order_placed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderPlacedBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts. Changing one number here means changing
        // the matching index there.
        sViewsWithIds.put(R.id.orderNumber, 1);
        sViewsWithIds.put(R.id.orderTotal, 2);
        sViewsWithIds.put(R.id.done, 3);
    }
}
