/*
 * Shows one dish row: the name goes into one text view and a formatted price into another, both
 * taken from the dish variable. setDish stores the object, sets bit 0x1, notifies listeners and
 * requests a rebind. executeBindings then reads the name and builds the price from a string
 * resource, using the dish's price and currency. A null dish sends null to both texts. No views
 * have ids, so mapBindings finds all three by their binding tags.
 */
package com.melterel.databinding;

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

/**
 * An item of a partner's menu category: its name and price.
 */
public class ItemMenuSettingItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, because no view in this layout is looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private NewMenuDish mDish;
    /**
     * -1 marks every bit dirty until the first pass.
     */
    private long mDirtyFlags = -1;

    public ItemMenuSettingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root LinearLayout at 0, the name at 1 and the price at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // Each mapped view's binding tag is cleared after lookup.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is dish, bit 2 a full rebind.
            this.mDirtyFlags = 0x2L;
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
        if (BR.dish == variableId) {
            // The cast accepts null, which clears the row; an object of another type throws
            // ClassCastException.
            setDish((NewMenuDish) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDish(@Nullable NewMenuDish Dish) {
        this.mDish = Dish;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then schedules the rebind that applies the new dish.
        notifyPropertyChanged(BR.dish);
        super.requestRebind();
    }

    @Nullable
    public NewMenuDish getDish() {
        return mDish;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses a single dish object.
        NewMenuDish dish = mDish;
        String dishName = null;
        String dishPrice = null;
        // 0x3 covers the dish bit and the full-rebind bit, so either one rebuilds both strings.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dish != null) {
                // read dish.getName()
                dishName = dish.getName();
                // read @string/price_iqd
                dishPrice = mboundView2.getResources().getString(R.string.price_iqd, dish.getDishPrice(), dish.getCurrency());
            }
        }
        // The same mask guards the writes, so both views update together in a single step.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dishName);
            // With a null dish, both the name and price views receive null.
            TextViewBindingAdapter.setText(this.mboundView2, dishPrice);
        }
    }

    @NonNull
    public static ItemMenuSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMenuSettingItemBinding>inflate(inflater, R.layout.item_menu_setting_item, root, attachToRoot, bindingComponent);
    }
}
