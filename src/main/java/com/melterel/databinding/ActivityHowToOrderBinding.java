/*
 * Wraps an already inflated view tree and resolves its toolbar, pager and button into final fields
 * once, in the constructor. The rebind cycle inherited from ViewDataBinding still runs, but
 * nothing in the layout is bound, so each pass only clears a dirty flag.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melterel.R;

/**
 * The instruction pages: a toolbar, the pager and the next button. No variables.
 */
public class ActivityHowToOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button next;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Starts as -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll call replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public ActivityHowToOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once into a 4-slot array. Slot 0 is the root, and slots 1 to 3 are the
        // views whose ids sViewsWithIds maps to those indexes, so each cast below must use the
        // index the static block assigned.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next = (Button) bindings[3];
        this.pager = (ViewPager2) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the mapBindings array. There are no included layouts,
        // so sIncludes stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.next, 3);
    }

    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings reading and clearing
        // the same flag on another thread.
        synchronized (this) {
            this.mDirtyFlags = 1;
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

    /**
     * Takes and clears the flag under the lock. No view is written because the layout has no bound
     * expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any id and stores nothing, because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
