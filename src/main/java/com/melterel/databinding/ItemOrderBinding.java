/*
 * Binds one Order onto the item_order layout, a card whose four text views show the business name,
 * date, status text and a formatted total. setOrder stores the order and sets a dirty bit. The
 * framework later calls executeBindings, which takes and clears the bits under the lock, reads the
 * values through null-checked getters and writes them to the views. Instances come from the static
 * inflate and bind factories, which check that the view came from this layout. No observable
 * fields are tracked, so changes inside an Order reach the views only when setOrder or
 * invalidateAll is called again.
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
import com.melterel.Networking.Models.Business;
import com.melterel.Networking.Models.Order;
import com.melterel.R;
import com.melterel.network.requests.PlaceOrderRequest;

import java.util.Locale;

public class ItemOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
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
    @Nullable
    private Order mOrder;
    /**
     * Bit 0x1 marks a new order and 0x2 a full invalidation. Starting at -1 sets every bit, so the
     * binding counts as pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the five tagged views of the layout into indexes 0 to 4. Their binding tags are
        // cleared afterwards, and the root is tagged with this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR is enough, because 0x2 falls inside the 0x3 mask
            // that executeBindings tests, so every view is refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.order == variableId) {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        // The bit is set before requestRebind schedules a pass, so that pass sees it.
        // notifyPropertyChanged then tells any listeners on this binding that order changed.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags in one locked step means a setOrder that arrives
            // during this pass dirties the binding again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String orderBusname = null;
        String orderDate = null;
        String orderStatustext = null;
        PlaceOrderRequest.Data orderOrderData = null;
        int orderOrderDataTotal = 0;
        Business orderOrderDataBusiness = null;
        String orderOrderDataBusinessCurrency = null;
        String totalText = null;
        Order order = mOrder;

        // Mask 0x3 covers both setOrder (0x1) and invalidateAll (0x2), so either one recomputes
        // all four texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                // read order.busname
                orderBusname = order.getBusname();
                // read order.date
                orderDate = order.getDate();
                // read order.statustext
                orderStatustext = order.getStatustext();
                // read order.orderData
                orderOrderData = order.getOrderData();
            }
            // A null order or null orderData leaves the total at 0 and the business null, and a
            // null business leaves the currency null. These defaults still go into the format
            // call.
            if (orderOrderData != null) {
                // read order.orderData.total
                orderOrderDataTotal = orderOrderData.getTotal();
                // read order.orderData.business
                orderOrderDataBusiness = orderOrderData.getBusiness();
            }
            if (orderOrderDataBusiness != null) {
                // read order.orderData.business.currency
                orderOrderDataBusinessCurrency = orderOrderDataBusiness.getCurrency();
            }
            // read String.format(Locale.ENGLISH, @string/price_iqd_int, order.orderData.total, order.orderData.business.currency)
            totalText = String.format(Locale.ENGLISH, mboundView4.getResources().getString(R.string.price_iqd_int), orderOrderDataTotal, orderOrderDataBusinessCurrency);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null order every text is set to null, which clears any earlier values from
            // the views.
            TextViewBindingAdapter.setText(this.mboundView1, orderBusname);
            TextViewBindingAdapter.setText(this.mboundView2, orderDate);
            TextViewBindingAdapter.setText(this.mboundView3, orderStatustext);
            TextViewBindingAdapter.setText(this.mboundView4, totalText);
        }
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only if asked, and creates
        // this binding for it.
        return DataBindingUtil.<ItemOrderBinding>inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then checks the tag and
        // binds the view directly.
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. A view from any other layout fails here with a
        // RuntimeException instead of a cast error later.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
}
