/*
 * Binds an item_active_order_dish row to a NewMenuDish, showing the quantity as text in the first
 * view and the name in the second. The dish is observed. The constructor declares one observable
 * slot, setDish registers the dish at slot 0, and a change notice comes back through onFieldChange
 * and onChangeDish, which set dirty bit 1. invalidateAll sets bit 2 instead. executeBindings
 * clears the bits under the lock and rewrites both views when either bit is set.
 */
package com.melterel.databinding;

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
import com.melterel.network.models.NewMenuDish;

public class ItemActiveOrderDishBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private NewMenuDish mDish;
    /**
     * Bit 1 marks the dish as new or changed and bit 2 a full refresh. -1 leaves all bits pending
     * until invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemActiveOrderDishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots. setDish uses slot 0, so watching more objects
        // means raising this count.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
            case BR.dish:
                setDish((NewMenuDish) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDish(@Nullable NewMenuDish Dish) {
        // Registering before storing moves the change listener from the previous dish to the new
        // one. Passing null drops the old registration without adding another.
        updateRegistration(0, Dish);
        this.mDish = Dish;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.dish);
        super.requestRebind();
    }

    @Nullable
    public NewMenuDish getDish() {
        return this.mDish;
    }

    /**
     * localFieldId is the slot given to updateRegistration, and only slot 0 is used. A true result
     * tells the base class to schedule a rebind, while false leaves the row as it is.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDish((NewMenuDish) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDish(NewMenuDish Dish, int fieldId) {
        // BR._all means all properties changed, and only then is the row marked dirty. Other
        // single-property notices are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String dishQuantity;
        String dishName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewMenuDish dishPojo = this.mDish;
        String quantityText = null;
        // Quantity becomes text through String.valueOf, so a quantity of 3 is shown as 3. The name
        // is passed through unchanged.
        if ((3 & dirtyFlags) != 0) {
            if (dishPojo != null) {
                dishQuantity = String.valueOf(dishPojo.getQuantity());
                dishName = dishPojo.getName();
            } else {
                // Without a dish the quantity is shown as zero
                dishQuantity = String.valueOf(0);
                dishName = null;
            }
            quantityText = dishQuantity;
        } else {
            // When neither bit is set, quantityText and dishName stay null, but neither reaches a
            // view because the next check fails too.
            dishName = null;
        }
        if ((3 & dirtyFlags) != 0) {
            // Runs after both a notice from the dish and a setDish call. For example, flags 1 from
            // onChangeDish pass mask 3 and rewrite both texts.
            TextViewBindingAdapter.setText(this.mboundView1, quantityText);
            TextViewBindingAdapter.setText(this.mboundView2, dishName);
        }
    }

    @NonNull
    public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemActiveOrderDishBinding>inflate(inflater, R.layout.item_active_order_dish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_active_order_dish, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActiveOrderDishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderDishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views from other layouts, and the RuntimeException message
        // includes the tag that was found.
        if ("layout/item_active_order_dish_0".equals(view.getTag())) {
            return new ItemActiveOrderDishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
