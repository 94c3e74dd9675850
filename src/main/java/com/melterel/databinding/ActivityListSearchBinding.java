/*
 * Gives the city and area picker screens typed handles to their toolbar, search field and list,
 * looked up once when the binding is built. With nothing bound, a rebind pass only resets the
 * single dirty flag that invalidateAll sets.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;

/**
 * The searchable list of the city and area pickers: a toolbar, a search field and the list. No
 * variables.
 */
public class ActivityListSearchBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText search;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds -1, every bit set, until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityListSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: index 0 is the root, and 1 to 3 come from the id-to-index pairs in
        // sViewsWithIds, so the casts here must use the same numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used on the root view.
        this.mboundView0.setTag(null);
        this.search = (EditText) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Registers toolbar, search and list by id. Without these entries mapBindings would leave
        // slots 1 to 3 null and the casts would yield null fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    public void invalidateAll() {
        // Sets the flag under the lock, then schedules a pass that executeBindings will run.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings clears the flag.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        // Reads and zeroes the flag under the lock. There is nothing to write into the views.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every id as set even though no variable exists to hold it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
