/*
 * Binds the order history screen, which takes no variables and has no expressions of its own. The
 * constructor pulls the header image, info card and list into slots 2 to 4 by view id, and places
 * the included toolbar binding in slot 1. Dirty bit 0x1 marks a toolbar change and 0x2 a full
 * invalidate. Every rebind only runs the toolbar's pending bindings.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.BR;
import com.melterel.R;

public class ActivityOrderHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView headerImage;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final RecyclerView list;
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityOrderHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, which is local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Five slots: the root in 0, the toolbar binding in 1 and the id-only views in 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headerImage = (ImageView) bindings[2];
        this.included = (ToolbarTransparentBinding) bindings[1];
        this.setContainedBinding(this.included);
        this.infoCard = (CardView) bindings[3];
        this.list = (RecyclerView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to place the root in slot 0.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the toolbar is bound in the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing, replacing any pending bits.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes its bindings run again when executeBindingsOn
        // reaches it.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending own bits take priority; otherwise the answer comes from the toolbar binding
            // alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar child gets the same lifecycle owner as this binding.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncluded(ToolbarTransparentBinding Included, int fieldId) {
        // Only a whole-object change sets bit 0x1 and counts as handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is cleared like any other binding's, but no view here depends on its
            // bits, so only the child runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }
    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent and returns the binding attached to the new root.
        return DataBindingUtil.<ActivityOrderHistoryBinding>inflate(inflater, R.layout.activity_order_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes the detached root through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_order_history, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout has a different tag, and binding it throws here.
        if (!"layout/activity_order_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderHistoryBinding(bindingComponent, view);
    }
    static {
        // The toolbar is included inside slot 0, the root layout, and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_transparent"},
            new int[] {1},
            new int[] {R.layout.toolbar_transparent});
        // Views with an id but no expression get slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.info_card, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
}
