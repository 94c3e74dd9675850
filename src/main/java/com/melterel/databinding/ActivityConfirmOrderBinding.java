/*
 * Binds the order confirmation screen: a business's header image and name, a list, a confirm
 * button, a transparent toolbar, and four receipt rows that each reuse the item_receipt_custom
 * layout. setBusiness stores the business and requests a rebind. executeBindings reads the header
 * URL and primary name from it, passes them to DataBinding.bannerImage and the name text view,
 * then lets each of the five included bindings run its own pass. The receipt rows are public, so
 * callers fill them directly. This binding tracks whether they changed and forwards invalidation,
 * pending checks and the lifecycle owner to every one of them.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.BR;
import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

public class ActivityConfirmOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: root 0, image 1, name 2, receipt container 3, toolbar 4, receipt rows 5 to 8,
        // confirm 9, list 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root in slot 0 contains the toolbar include, placed in slot 4.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_transparent"},
            new int[] {4},
            new int[] {R.layout.toolbar_transparent});
        // The four receipt rows sit inside the container in slot 3 and take slots 5 to 8 in order.
        // The constructor reads 5 as discount, 6 as deliveryFee, 7 as tax and 8 as totalPrice, so
        // reordering these entries changes which field gets which row.
        sIncludes.setIncludes(3,
            new String[] {"item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom,
                R.layout.item_receipt_custom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm, 9);
        sViewsWithIds.put(R.id.list, 10);
    }
    @NonNull
    public final MelterelButton confirm;
    /**
     * Receipt row in array slot 6, observed as localFieldId 1.
     */
    @NonNull
    public final ItemReceiptCustomBinding deliveryFee;
    /**
     * Receipt row in array slot 5, observed as localFieldId 0.
     */
    @NonNull
    public final ItemReceiptCustomBinding discount;
    /**
     * Toolbar in array slot 4, observed as localFieldId 2.
     */
    @NonNull
    public final ToolbarTransparentBinding included;
    @NonNull
    public final RecyclerView list;
    /**
     * Receipt row in array slot 7, observed as localFieldId 3.
     */
    @NonNull
    public final ItemReceiptCustomBinding tax;
    /**
     * Receipt row in array slot 8, observed as localFieldId 4.
     */
    @NonNull
    public final ItemReceiptCustomBinding totalPrice;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private Business mBusiness;
    /**
     * Bits: 0x1 discount, 0x2 deliveryFee, 0x4 toolbar, 0x8 tax, 0x10 totalPrice, 0x20 business,
     * 0x40 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observed slots, one per included binding, numbered as in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.confirm = (MelterelButton) bindings[9];
        this.deliveryFee = (ItemReceiptCustomBinding) bindings[6];
        // Each include is registered as a contained binding, so its changes and lifecycle follow
        // this one.
        setContainedBinding(this.deliveryFee);
        this.discount = (ItemReceiptCustomBinding) bindings[5];
        setContainedBinding(this.discount);
        this.included = (ToolbarTransparentBinding) bindings[4];
        setContainedBinding(this.included);
        this.list = (RecyclerView) bindings[10];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        // Tags on slots 0 to 3 are cleared once the views are mapped.
        this.mboundView3.setTag(null);
        this.tax = (ItemReceiptCustomBinding) bindings[7];
        setContainedBinding(this.tax);
        this.totalPrice = (ItemReceiptCustomBinding) bindings[8];
        setContainedBinding(this.totalPrice);
        setRootTag(root);
        // Schedules the first pass, which reads the business and redraws every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies in the 0x60 mask, so the next pass reads the business again.
            mDirtyFlags = 0x40L;
        }
        // All five children are invalidated, so each one redraws on its own pass.
        included.invalidateAll();
        discount.invalidateAll();
        deliveryFee.invalidateAll();
        tax.invalidateAll();
        totalPrice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in a fixed order, and the first pending one makes this binding
        // pending.
        if (included.hasPendingBindings()) {
            return true;
        }
        if (discount.hasPendingBindings()) {
            return true;
        }
        if (deliveryFee.hasPendingBindings()) {
            return true;
        }
        if (tax.hasPendingBindings()) {
            return true;
        }
        if (totalPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a Business throws ClassCastException at
        // the cast.
        if (BR.business == variableId) {
            setBusiness((Business) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBusiness(@Nullable Business Business) {
        this.mBusiness = Business;
        synchronized(this) {
            // Bit 0x20 marks the business as changed for the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.business);
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return mBusiness;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
        discount.setLifecycleOwner(lifecycleOwner);
        deliveryFee.setLifecycleOwner(lifecycleOwner);
        tax.setLifecycleOwner(lifecycleOwner);
        totalPrice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These case numbers are observed slots, which differ from the array slots: discount is
        // slot 5 in the array but field 0 here.
        switch (localFieldId) {
            case 0 :
                return onChangeDiscount((ItemReceiptCustomBinding) object, fieldId);
            case 1 :
                return onChangeDeliveryFee((ItemReceiptCustomBinding) object, fieldId);
            case 2 :
                return onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            case 3 :
                return onChangeTax((ItemReceiptCustomBinding) object, fieldId);
            case 4 :
                return onChangeTotalPrice((ItemReceiptCustomBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDiscount(ItemReceiptCustomBinding Discount, int fieldId) {
        // Only a whole-object change sets a bit. The child bits 0x1 to 0x10 are not tested in
        // executeBindings; the pass they trigger clears them and runs the children's own passes.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeliveryFee(ItemReceiptCustomBinding DeliveryFee, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncluded(ToolbarTransparentBinding Included, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTax(ItemReceiptCustomBinding Tax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalPrice(ItemReceiptCustomBinding TotalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setBusiness made during the pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String businessHeaderUrl = null;
        String businessPrimaryName = null;
        Business business = mBusiness;

        // 0x60 is business (0x20) or full rebind (0x40). After setBusiness alone, dirtyFlags is
        // 0x20 and 0x20 & 0x60 is 0x20, so both values are read. After only a tax change, 0x8 &
        // 0x60 is 0, and the header and name keep their values.
        if ((dirtyFlags & 0x60L) != 0) {
            // With a null business both values stay null and are still passed on below.
            if (business != null) {
                // read business.headerUrl
                businessHeaderUrl = business.getHeaderUrl();
                // read business.getPrimaryName()
                businessPrimaryName = business.getPrimaryName();
            }
        }
        // Same mask as above, so the image and name are written only when the values were just
        // read.
        if ((dirtyFlags & 0x60L) != 0) {
            DataBinding.bannerImage(this.mboundView1, businessHeaderUrl);
            TextViewBindingAdapter.setText(this.mboundView2, businessPrimaryName);
        }
        // The children's passes run on every call, after this binding's own views.
        executeBindingsOn(included);
        executeBindingsOn(discount);
        executeBindingsOn(deliveryFee);
        executeBindingsOn(tax);
        executeBindingsOn(totalPrice);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityConfirmOrderBinding>inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_confirm_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without this exact tag throws instead of being bound.
        if (!"layout/activity_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
    }
}
