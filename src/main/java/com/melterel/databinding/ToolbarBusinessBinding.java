/*
 * Gives typed access to an app bar layout that holds a Toolbar and a NiceSpinner, and has no data
 * variables. Both child views are found by their ids through sViewsWithIds and exposed as public
 * fields, while only the root AppBarLayout has its tag cleared. The flag cycle runs without
 * touching the views: invalidateAll sets bit 1, and executeBindings reads and clears it.
 * setVariable accepts any id and onFieldChange never reports a change.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.melterel.R;

import org.angmarch.views.NiceSpinner;

public class ToolbarBusinessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final AppBarLayout appBarLayout;
    @NonNull
    public final NiceSpinner areaSpinner;
    @NonNull
    public final Toolbar toolbar;
    private long mDirtyFlags = -1L;

    static {
        // View ids mapped to their indexes in the bindings array
        sViewsWithIds.put(R.id.toolbar, 1);
        // Index 2 must agree with the NiceSpinner cast in the constructor, and index 1 with the
        // Toolbar cast.
        sViewsWithIds.put(R.id.areaSpinner, 2);
    }

    public ToolbarBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: the root at 0, the toolbar at 1 and the spinner at 2. Only the
        // indexes matter, not the order of the assignments below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.areaSpinner = (NiceSpinner) bindings[2];
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        // Stores this binding on the root view so it can be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set although no variable is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole effect, so that hasPendingBindings returns false
            // after a pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ToolbarBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the layout is inflated through DataBindingUtil, which may attach it
        // to that parent.
        return DataBindingUtil.<ToolbarBusinessBinding>inflate(inflater, R.layout.toolbar_business, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.toolbar_business, null, false), bindingComponent);
    }

    @NonNull
    public static ToolbarBusinessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBusinessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/toolbar_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ToolbarBusinessBinding(bindingComponent, view);
        }
    }
}
