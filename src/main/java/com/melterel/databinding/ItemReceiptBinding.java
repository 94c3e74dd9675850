/*
 * Binds one receipt row to a NewMenuDish, filling in the quantity, name, selected extras and a
 * formatted price, and showing or hiding the extras line. Setters and change callbacks only OR
 * bits into mDirtyFlags under the object lock and then ask for a rebind. executeBindings later
 * takes and clears those bits in one locked step, and writes only the views whose bits are set.
 * The dish is watched in observed-field slot 0, so its property changes arrive through
 * onFieldChange and onChangeDish. A whole-dish change refreshes every view, while a total change
 * refreshes only the price.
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

import java.util.Locale;

public class ItemReceiptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView quantityView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView extrasView;
    @NonNull
    private final TextView priceView;
    @Nullable
    private NewMenuDish mDish;
    /**
     * Starting with every bit set makes the binding count as pending; the constructor's
     * invalidateAll then narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ItemReceiptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setDish fills as slot 0.
        super(bindingComponent, root, 1);
        // Maps the layout's five views into an array; each cast below depends on its index holding
        // that view type.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityView = (TextView) bindings[1];
        this.quantityView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.extrasView = (TextView) bindings[3];
        this.extrasView.setTag(null);
        this.priceView = (TextView) bindings[4];
        this.priceView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 4 means full rebind. Bit 1 means the dish was replaced or all of its properties changed.
     * Bit 2 means the dish's total changed.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dish == variableId) {
            this.setDish((NewMenuDish) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setDish(@Nullable NewMenuDish Dish) {
        // Moves the slot-0 listener to the new dish before the field is replaced, so that later
        // property changes of this dish reach onChangeDish.
        this.updateRegistration(0, Dish);
        this.mDish = Dish;
        synchronized (this) {
            // Bit 1 rebinds every field taken from the dish, the same as a whole-object change.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.dish);
        super.requestRebind();
    }

    @Nullable
    public NewMenuDish getDish() {
        return this.mDish;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field; any other slot is reported as not handled.
                return this.onChangeDish((NewMenuDish) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * BR._all marks the whole dish as changed. BR.total only sets bit 2, which refreshes the price
     * alone.
     */
    private boolean onChangeDish(NewMenuDish Dish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == BR.total) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            // Any other property id returns false and leaves the flags untouched.
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change that arrives while
            // views are being written sets fresh bits and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NewMenuDish dish = this.mDish;
        int dishQuantity = 0;
        int dishTotal = 0;
        String quantityText = null;
        String extrasText = null;
        String nameText = null;
        String priceText = null;
        boolean showOptions = false;
        int extrasVisibility = 0;
        // Mask 7 covers bits 1, 2 and 4, so any pending change rebuilds the price; mask 5 leaves
        // out bit 2. Example: a total-only change gives flags 2, where 2 & 7 is nonzero but 2 & 5
        // is zero, so only the price is computed and set.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                // With a null dish the defaults stay: quantity 0, null name and extras, and no
                // options, so the extras view becomes GONE and the quantity reads "0".
                if (dish != null) {
                    showOptions = dish.shouldShowOptions();
                    dishQuantity = dish.getQuantity();
                    nameText = dish.getName();
                    extrasText = dish.getSelectedExtrasText();
                }

                if ((dirtyFlags & 5L) != 0L) {
                    if (showOptions) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }

                extrasVisibility = showOptions ? View.VISIBLE : View.GONE;
                quantityText = String.valueOf(dishQuantity);
            }

            if (dish != null) {
                priceText = dish.getCurrency();
                dishTotal = dish.getTotal();
            }

            // The price string resource is filled with the total and then the currency, formatted
            // under Locale.ENGLISH so the number does not follow the device locale; with a null
            // dish these are 0 and null.
            priceText = String.format(Locale.ENGLISH, priceView.getResources().getString(R.string.price_iqd_int), dishTotal, priceText);
        }

        // These four writes use values computed only under mask 5, so this test must keep the same
        // mask.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.quantityView, quantityText);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.extrasView, extrasText);
            this.extrasView.setVisibility(extrasVisibility);
        }

        // A dish change or a full rebind rewrites the price too, not only a total change.
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }

    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the layout is inflated through DataBindingUtil, which may attach it
        // to that parent.
        return DataBindingUtil.<ItemReceiptBinding>inflate(inflater, R.layout.item_receipt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.item_receipt, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReceiptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's tag; a view from any other layout is rejected
        // with a RuntimeException before any cast.
        if (!"layout/item_receipt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemReceiptBinding(bindingComponent, view);
        }
    }
}
