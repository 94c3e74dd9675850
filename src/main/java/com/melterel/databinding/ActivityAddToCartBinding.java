/*
 * Holds typed references to the add-to-cart screen's views and the included toolbar's own binding.
 * The constructor maps eleven slots of the view tree using the static tables at the end of the
 * class, links the toolbar binding as a child and marks itself dirty. Invalidation, pending
 * checks, lifecycle owner and rebinding are all passed on to the toolbar binding, so parent and
 * child stay in step.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.melterel.BR;
import com.melterel.R;

/**
 * Binds the activity_add_to_cart layout: one dish, its extras, a count and the add button. No variables.
 */
public class ActivityAddToCartBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the include tagged "toolbar"; the toolbar's own views are reached through
     * it.
     */
    @NonNull
    public final ToolbarBinding included;
    /**
     * This and the view fields after it come from slots 2 to 10, in the order listed in
     * sViewsWithIds.
     */
    @NonNull
    public final TextView dishName;
    @NonNull
    public final TextView dishDescription;
    @NonNull
    public final LinearLayout extrasContainer;
    @NonNull
    public final EditText comments;
    @NonNull
    public final Button minus;
    @NonNull
    public final TextView count;
    @NonNull
    public final Button plus;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    public final Button addToCart;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set until invalidateAll narrows them to 0x2, so the binding counts as pending from
     * the start.
     */
    private long mDirtyFlags = -1;

    public ActivityAddToCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field slot, the local id 0 that onFieldChange handles.
        super(bindingComponent, root, 1);
        // Eleven slots: 0 is the root, 1 the included toolbar, 2 to 10 the views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.included = (ToolbarBinding) bindings[1];
        // Makes the toolbar binding a child of this one, so a rebind it requests is passed up to
        // this binding.
        setContainedBinding(this.included);
        this.dishName = (TextView) bindings[2];
        this.dishDescription = (TextView) bindings[3];
        this.extrasContainer = (LinearLayout) bindings[4];
        this.comments = (EditText) bindings[5];
        this.minus = (Button) bindings[6];
        this.count = (TextView) bindings[7];
        this.plus = (Button) bindings[8];
        this.totalPrice = (TextView) bindings[9];
        this.addToCart = (Button) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole-binding bit, 0x1 the toolbar field bit; after a field change the
            // flags are 0x1, after invalidateAll 0x2, and either non-zero value counts as pending.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so executeBindingsOn below has work for the toolbar.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the toolbar binding still has work.
        return included.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included views follow the same lifecycle owner as the screen.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) of field 0 marks this binding dirty; any other
        // field id is ignored and reported as unhandled.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read; no view of this layout gets a value.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this rebind.
        executeBindingsOn(included);
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil with the layout id lets it build this binding for the
        // inflated view.
        return DataBindingUtil.<ActivityAddToCartBinding>inflate(inflater, R.layout.activity_add_to_cart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_add_to_cart, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddToCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddToCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here with a RuntimeException instead of a bad cast in
        // the constructor.
        if (!"layout/activity_add_to_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddToCartBinding(bindingComponent, view);
    }

    static {
        // Sized to the same eleven slots the constructor maps.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits inside slot 0, the root, is tagged "toolbar", lands in slot 1 and is
        // inflated from R.layout.toolbar.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to the slot the constructor reads it from; changing a slot here needs
        // the matching cast changed too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dishName, 2);
        sViewsWithIds.put(R.id.dishDescription, 3);
        sViewsWithIds.put(R.id.extrasContainer, 4);
        sViewsWithIds.put(R.id.comments, 5);
        sViewsWithIds.put(R.id.minus, 6);
        sViewsWithIds.put(R.id.count, 7);
        sViewsWithIds.put(R.id.plus, 8);
        sViewsWithIds.put(R.id.totalPrice, 9);
        sViewsWithIds.put(R.id.addToCart, 10);
    }
}
