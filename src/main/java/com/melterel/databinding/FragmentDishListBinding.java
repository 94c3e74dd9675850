/*
 * Binds the fragment_dish_list layout to typed view fields: an EditText exposed as search and a
 * RecyclerView exposed as list, with no data variables. Inflation goes through DataBindingUtil or
 * through LayoutInflater followed by bind. bind rejects any root not tagged
 * layout/fragment_dish_list_0 by throwing a RuntimeException. After construction the binding is
 * marked dirty once, and executeBindings only resets that mark.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;

public class FragmentDishListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set so a pending bind is reported until the first executeBindings, and
     * invalidateAll later narrows it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final EditText search;

    public FragmentDishListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root LinearLayout, 1 for search and 2 for list, matching the
        // indices the static block registers for those ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root once it has been mapped, leaving the root's
        // tag for setRootTag.
        this.mboundView0.setTag(null);
        this.search = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Both child views are found by id, and the index stored here decides which bindings slot
        // each cast reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    /**
     * The value 1 is the only dirty bit used here. requestRebind asks the base class to run
     * executeBindings later.
     */
    public void invalidateAll() {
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
     * No view is written. Reading and zeroing the flags under the lock is what makes
     * hasPendingBindings return false afterwards.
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
     * Reports success for any id even though the layout has no variables to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static FragmentDishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root gives the inflated layout its layout params even when it is not
        // attached.
        return DataBindingUtil.<FragmentDishListBinding>inflate(inflater, R.layout.fragment_dish_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDishListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root has no container layout params. The result then passes
        // through bind, which checks the tag.
        return bind(inflater.inflate(R.layout.fragment_dish_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDishListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDishListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails this check and causes an exception instead of wrong
        // casts below.
        if ("layout/fragment_dish_list_0".equals(view.getTag())) {
            return new FragmentDishListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
