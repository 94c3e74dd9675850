/*
 * Binds an item_active_order card to an ActiveOrder, writing its id, driver name, driver mobile
 * and address into four text views in that order. setActiveOrder, or setVariable with
 * BR.activeOrder, stores the order, sets dirty bit 1, notifies property listeners and schedules a
 * rebind. invalidateAll sets bit 2 instead. executeBindings snapshots and clears the flags inside
 * the lock, then copies all four values whenever either bit is set. The order is not registered
 * for change notices, so a changed field inside the same order appears only after the order is set
 * again or the binding is invalidated.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.R;
import com.melterel.network.models.ActiveOrder;

public class ItemActiveOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ActiveOrder mActiveOrder;
    /**
     * Bit 1 marks a new order and bit 2 a full refresh. -1 keeps everything pending until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemActiveOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, one per tagged view: the root card at 0 and the four text views at 1 to 4.
        // sViewsWithIds is null because no view is reached by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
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
            case BR.activeOrder:
                setActiveOrder((ActiveOrder) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The flag is set inside the same lock that executeBindings uses to read and clear it. A
     * change is therefore either seen by the current pass or kept for the next one.
     */
    public void setActiveOrder(@Nullable ActiveOrder ActiveOrder) {
        this.mActiveOrder = ActiveOrder;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.activeOrder);
        super.requestRebind();
    }

    @Nullable
    public ActiveOrder getActiveOrder() {
        return this.mActiveOrder;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String orderAddress;
        String driverName;
        String orderId;
        String driverMobile;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActiveOrder activeOrderPojo = this.mActiveOrder;
        // With flags 2 from invalidateAll and no order set, the order is null. All four values
        // stay null, so the views are cleared.
        if ((3 & dirtyFlags) != 0) {
            if (activeOrderPojo != null) {
                orderAddress = activeOrderPojo.getAddress();
                driverName = activeOrderPojo.getDriverName();
                orderId = activeOrderPojo.getId();
                driverMobile = activeOrderPojo.getDriverMobile();
            } else {
                orderAddress = null;
                driverName = null;
                orderId = null;
                driverMobile = null;
            }
        } else {
            // When neither bit is set, the values are null but never written, because the same
            // mask check below skips the views.
            orderAddress = null;
            driverName = null;
            orderId = null;
            driverMobile = null;
        }
        if ((3 & dirtyFlags) != 0) {
            // Views 1 to 4 receive id, driver name, driver mobile and address in that order.
            // Swapping two lines swaps what the card shows.
            TextViewBindingAdapter.setText(this.mboundView1, orderId);
            TextViewBindingAdapter.setText(this.mboundView2, driverName);
            TextViewBindingAdapter.setText(this.mboundView3, driverMobile);
            TextViewBindingAdapter.setText(this.mboundView4, orderAddress);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemActiveOrderBinding>inflate(inflater, R.layout.item_active_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_active_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActiveOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view throws before the
        // casts in the constructor could fail.
        if ("layout/item_active_order_0".equals(view.getTag())) {
            return new ItemActiveOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
