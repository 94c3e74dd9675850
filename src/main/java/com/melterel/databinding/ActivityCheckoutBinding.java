/*
 * Binds the checkout screen's views once, at construction, and keeps them as public fields. It
 * holds no data of its own, so a rebind only clears its dirty state and hands off to the toolbar
 * binding it includes. The static block gives each view id and the toolbar include a slot in the
 * bindings array, and the constructor reads every slot by that index. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to the included
 * toolbar binding. Instances come from inflate or bind, and bind throws for a view whose root tag
 * does not match this layout.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binds the activity_checkout layout: buyer, address note, promo code, wallet, order later and total. No variables.
 */
public class ActivityCheckoutBinding extends ViewDataBinding {
    /**
     * Describes the single toolbar include, which sits under slot 0 (the root) and fills slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slots 2 to 14 come from
     * this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The toolbar include, registered as a contained binding so that its passes run inside this
     * binding's passes.
     */
    @NonNull
    public final ToolbarBinding included;
    @NonNull
    public final LinearLayout customerContainer;
    @NonNull
    public final EditText customerName;
    @NonNull
    public final EditText customerPhone;
    @NonNull
    public final TextView address;
    @NonNull
    public final EditText nearestPoint;
    @NonNull
    public final EditText promoCode;
    @NonNull
    public final Button checkPromo;
    @NonNull
    public final TextView promoMessage;
    @NonNull
    public final CheckBox useWallet;
    @NonNull
    public final CheckBox orderLater;
    @NonNull
    public final EditText expectedTime;
    @NonNull
    public final TextView total;
    @NonNull
    public final Button placeOrder;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 means the toolbar binding reported a change and 0x2 means a full rebind. The
     * starting value -1 marks everything dirty until the constructor's invalidateAll sets it to
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityCheckoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which the included toolbar binding takes as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // 15 slots in all: root 0, toolbar 1 and the thirteen ids at 2 to 14. A cast below fails
        // if the layout's views do not match these positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.included = (ToolbarBinding) bindings[1];
        // Registering links the toolbar binding's lifecycle and change notices to this one.
        setContainedBinding(this.included);
        this.customerContainer = (LinearLayout) bindings[2];
        this.customerName = (EditText) bindings[3];
        this.customerPhone = (EditText) bindings[4];
        this.address = (TextView) bindings[5];
        this.nearestPoint = (EditText) bindings[6];
        this.promoCode = (EditText) bindings[7];
        this.checkPromo = (Button) bindings[8];
        this.promoMessage = (TextView) bindings[9];
        this.useWallet = (CheckBox) bindings[10];
        this.orderLater = (CheckBox) bindings[11];
        this.expectedTime = (EditText) bindings[12];
        this.total = (TextView) bindings[13];
        this.placeOrder = (Button) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass before any caller changes anything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, since 0x2 already stands for every binding.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass redraws the toolbar as well.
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
        // Even with nothing dirty here, a pending change in the toolbar keeps this binding
        // pending.
        return included.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar follows the same lifecycle owner as this binding.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) from the toolbar in observed slot 0 marks this
        // binding dirty; any other slot or field id returns false.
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
            // No view here depends on a variable, so the flags are simply cleared, and the child's
            // own pass draws the toolbar.
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_checkout, attaches it to root only if
        // attachToRoot is true, and returns the matching binding.
        return DataBindingUtil.<ActivityCheckoutBinding>inflate(inflater, R.layout.activity_checkout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_checkout, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCheckoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_checkout carries this tag. Any other view, including one with no
        // tag, throws before construction.
        if (!"layout/activity_checkout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckoutBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Root slot 0 contains one include named toolbar, placed in slot 1 and inflated from
        // R.layout.toolbar.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customerContainer, 2);
        sViewsWithIds.put(R.id.customerName, 3);
        sViewsWithIds.put(R.id.customerPhone, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.nearestPoint, 6);
        sViewsWithIds.put(R.id.promoCode, 7);
        sViewsWithIds.put(R.id.checkPromo, 8);
        sViewsWithIds.put(R.id.promoMessage, 9);
        sViewsWithIds.put(R.id.useWallet, 10);
        sViewsWithIds.put(R.id.orderLater, 11);
        sViewsWithIds.put(R.id.expectedTime, 12);
        sViewsWithIds.put(R.id.total, 13);
        sViewsWithIds.put(R.id.placeOrder, 14);
    }
}
