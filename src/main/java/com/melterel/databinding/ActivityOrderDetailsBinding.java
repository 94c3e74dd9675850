/*
 * Binds the order details screen to one Order and to eight included child bindings: seven receipt
 * rows and a toolbar. The inflate and bind methods check the root's layout tag, and the
 * constructor fills the fields from the slot array that mapBindings builds using the static
 * tables. setOrder and the onChange handlers only set bits in mDirtyFlags, under the object's
 * lock, and ask for a rebind. executeBindings later snapshots those bits, pushes order values to
 * the banner, id text, rating views and discount row, then runs each child's pending bindings.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.BR;
import com.melterel.Networking.Models.Business;
import com.melterel.Networking.Models.Order;
import com.melterel.R;
import com.melterel.network.requests.PlaceOrderRequest;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Exposes the views a screen needs directly; views that only show order values stay private and
 * are driven by executeBindings.
 */
public class ActivityOrderDetailsBinding extends ViewDataBinding {
    /**
     * Maps a parent slot to the included layouts inside it; filled once in the static block and
     * read by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ItemReceiptCustomBinding businessName;
    @Nullable
    public final ItemReceiptCustomBinding city;
    @NonNull
    public final MelterelButton confirm;
    @Nullable
    public final ItemReceiptCustomBinding date;
    @Nullable
    public final ItemReceiptCustomBinding deliveryFee;
    @Nullable
    public final ItemReceiptCustomBinding discount;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout messagesContainer;
    @Nullable
    public final ItemReceiptCustomBinding status;
    @Nullable
    public final ItemReceiptCustomBinding totalPrice;
    /**
     * Bits 0x1 to 0x80 mark one child binding each, 0x100 the order variable and 0x200 a full
     * invalidate; -1 starts with every bit set. Bits 0x400 to 0x2000 are only ever set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ImageView bannerView;
    @NonNull
    private final TextView orderIdText;
    @NonNull
    private final LinearLayout headerContainer;
    @NonNull
    private final LinearLayout ratingContainer;
    @NonNull
    private final MaterialRatingBar ratingBar;
    @Nullable
    private Order mOrder;

    public ActivityOrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the count of observed local fields, matching the ids 0 to 7 that onFieldChange
        // dispatches.
        super(bindingComponent, root, 8);
        // Returns 19 slots: 0 is the root, 1 to 6 are tagged views, 7 to 14 are the included
        // bindings and 15 to 18 are id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.businessName = (ItemReceiptCustomBinding) bindings[8];
        // Records this binding as the child's container, which is done for each of the eight
        // included bindings.
        this.setContainedBinding(this.businessName);
        this.city = (ItemReceiptCustomBinding) bindings[11];
        this.setContainedBinding(this.city);
        this.confirm = (MelterelButton) bindings[17];
        this.date = (ItemReceiptCustomBinding) bindings[10];
        this.setContainedBinding(this.date);
        this.deliveryFee = (ItemReceiptCustomBinding) bindings[12];
        this.setContainedBinding(this.deliveryFee);
        this.discount = (ItemReceiptCustomBinding) bindings[13];
        this.setContainedBinding(this.discount);
        this.included = (ToolbarTransparentBinding) bindings[7];
        this.setContainedBinding(this.included);
        this.infoCard = (CardView) bindings[15];
        this.list = (RecyclerView) bindings[16];
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to place this view in its slot.
        this.rootFrame.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.bannerView = (ImageView) bindings[2];
        this.bannerView.setTag(null);
        this.orderIdText = (TextView) bindings[3];
        this.orderIdText.setTag(null);
        this.headerContainer = (LinearLayout) bindings[4];
        this.headerContainer.setTag(null);
        this.ratingContainer = (LinearLayout) bindings[5];
        this.ratingContainer.setTag(null);
        this.ratingBar = (MaterialRatingBar) bindings[6];
        this.ratingBar.setTag(null);
        this.messagesContainer = (LinearLayout) bindings[18];
        this.status = (ItemReceiptCustomBinding) bindings[9];
        this.setContainedBinding(this.status);
        this.totalPrice = (ItemReceiptCustomBinding) bindings[14];
        this.setContainedBinding(this.totalPrice);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        // Starts with everything dirty so the first pass writes every view, even before any order
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier pending bits are replaced by 0x200. 0x200 falls
            // within the 0x300 mask, so the next pass rereads the order even when setOrder was
            // never called.
            mDirtyFlags = 0x200L;
        }
        // Children are invalidated too, so the executeBindingsOn calls at the end of the next pass
        // rewrite them as well.
        included.invalidateAll();
        businessName.invalidateAll();
        status.invalidateAll();
        date.invalidateAll();
        city.invalidateAll();
        deliveryFee.invalidateAll();
        discount.invalidateAll();
        totalPrice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first under the lock; the children are then asked in turn, and
            // the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        if (businessName.hasPendingBindings()) {
            return true;
        }
        if (status.hasPendingBindings()) {
            return true;
        }
        if (date.hasPendingBindings()) {
            return true;
        }
        if (city.hasPendingBindings()) {
            return true;
        }
        if (deliveryFee.hasPendingBindings()) {
            return true;
        }
        if (discount.hasPendingBindings()) {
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
        // Any other id returns false, so the caller sees it was not accepted.
        if (BR.order == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the lock is taken; only the dirty bit 0x100 is set inside it.
     * notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
     * executeBindings rather than running it here.
     */
    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Nullable
    public Order getOrder() {
        return this.mOrder;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each of the eight children gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
        businessName.setLifecycleOwner(lifecycleOwner);
        status.setLifecycleOwner(lifecycleOwner);
        date.setLifecycleOwner(lifecycleOwner);
        city.setLifecycleOwner(lifecycleOwner);
        deliveryFee.setLifecycleOwner(lifecycleOwner);
        discount.setLifecycleOwner(lifecycleOwner);
        totalPrice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow their own numbering (0 is city, 4 is the toolbar), not the
        // field declaration order. Each case sets one distinct bit, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeCity((ItemReceiptCustomBinding) object, fieldId);
            case 1:
                return onChangeStatus((ItemReceiptCustomBinding) object, fieldId);
            case 2:
                return onChangeDate((ItemReceiptCustomBinding) object, fieldId);
            case 3:
                return onChangeTotalPrice((ItemReceiptCustomBinding) object, fieldId);
            case 4:
                return onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            case 5:
                return onChangeBusinessName((ItemReceiptCustomBinding) object, fieldId);
            case 6:
                return onChangeDeliveryFee((ItemReceiptCustomBinding) object, fieldId);
            case 7:
                return onChangeDiscount((ItemReceiptCustomBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks bit 0x1 and returns true. Any specific field id
     * is ignored and returns false; the seven handlers below follow the same pattern with their
     * own bits.
     */
    private boolean onChangeCity(ItemReceiptCustomBinding City, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(ItemReceiptCustomBinding Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDate(ItemReceiptCustomBinding Date, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalPrice(ItemReceiptCustomBinding TotalPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncluded(ToolbarTransparentBinding Included, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusinessName(ItemReceiptCustomBinding BusinessName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeliveryFee(ItemReceiptCustomBinding DeliveryFee, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDiscount(ItemReceiptCustomBinding Discount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means changes made while this pass runs set
            // fresh bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int orderShouldShowRatingViewVISIBLEViewGONE = 0;
        boolean orderShouldShowRating = false;
        float orderMGetRatingFloat = 0f;
        String orderMId = null;
        boolean orderOrderDataIsDiscounted = false;
        String businessHeaderUrl = null;
        PlaceOrderRequest.Data orderOrderData = null;
        int orderOrderDataIsDiscountedViewVISIBLEViewGONE = 0;
        Business orderOrderDataBusiness = null;
        Order order = mOrder;
        // 0x300 covers 0x100 (setOrder) and 0x200 (invalidateAll). For example, setOrder alone
        // gives 0x100 & 0x300 = 0x100, so the order is reread. A child-only change such as 0x1
        // gives 0 and skips straight to the child bindings.
        if ((dirtyFlags & 0x300L) != 0) {
            // A null order leaves the defaults: null id text, rating 0, rating container GONE and
            // discount row GONE.
            if (order != null) {
                // read order.id
                orderMId = order.getId();
                // read order.getRatingFloat()
                orderMGetRatingFloat = order.getRatingFloat();
                // read order.orderData
                orderOrderData = order.getOrderData();
                // read order.shouldShowRating()
                orderShouldShowRating = order.shouldShowRating();
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (orderShouldShowRating) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // orderData can be null even for a non-null order; then isDiscounted stays false and
            // business stays null.
            if (orderOrderData != null) {
                // read order.orderData.isDiscounted
                orderOrderDataIsDiscounted = orderOrderData.isDiscounted();
                // read order.orderData.business
                orderOrderDataBusiness = orderOrderData.getBusiness();
            }
            if ((dirtyFlags & 0x300L) != 0) {
                if (orderOrderDataIsDiscounted) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            // read order.shouldShowRating()?View.VISIBLE:View.GONE
            orderShouldShowRatingViewVISIBLEViewGONE = orderShouldShowRating ? View.VISIBLE : View.GONE;
            // read order.orderData.isDiscounted?View.VISIBLE:View.GONE
            orderOrderDataIsDiscountedViewVISIBLEViewGONE = orderOrderDataIsDiscounted ? View.VISIBLE : View.GONE;
            // With no business, a null header URL is passed on to bannerImage.
            if (orderOrderDataBusiness != null) {
                // read order.orderData.business.headerUrl
                businessHeaderUrl = orderOrderDataBusiness.getHeaderUrl();
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The discount row's visibility is set on the included binding's root from here, not
            // by the child binding itself.
            this.discount.getRoot().setVisibility(orderOrderDataIsDiscountedViewVISIBLEViewGONE);
            DataBinding.bannerImage(this.bannerView, businessHeaderUrl);
            TextViewBindingAdapter.setText(this.orderIdText, orderMId);
            this.ratingContainer.setVisibility(orderShouldShowRatingViewVISIBLEViewGONE);
            RatingBarBindingAdapter.setRating(this.ratingBar, orderMGetRatingFloat);
        }
        // Children run after this binding's own views, in the same order that invalidateAll uses.
        executeBindingsOn(included);
        executeBindingsOn(businessName);
        executeBindingsOn(status);
        executeBindingsOn(date);
        executeBindingsOn(city);
        executeBindingsOn(deliveryFee);
        executeBindingsOn(discount);
        executeBindingsOn(totalPrice);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; the overload with a component does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent and returns the binding attached to the new root.
        return DataBindingUtil.<ActivityOrderDetailsBinding>inflate(inflater, R.layout.activity_order_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root through bind, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.activity_order_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, or an untagged
        // one, throws before the constructor runs.
        if (!"layout/activity_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailsBinding(bindingComponent, view);
    }
    static {
        // Sets up 19 slots, matching the size passed to mapBindings. The seven receipt rows are
        // included inside slot 4, the header container, and land in slots 8 to 14 in the order
        // businessName, status, date, city, deliveryFee, discount, totalPrice.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(4,
            new String[] {"item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom",
                "item_receipt_custom", "item_receipt_custom", "item_receipt_custom"},
            new int[] {8, 9, 10, 11, 12, 13, 14},
            new int[] {R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom,
                R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom,
                R.layout.item_receipt_custom});
        // The toolbar is included inside slot 1, the content layout, and lands in slot 7.
        sIncludes.setIncludes(1,
            new String[] {"toolbar_transparent"},
            new int[] {7},
            new int[] {R.layout.toolbar_transparent});
        // Views that have an id but no binding expression fill slots 15 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_card, 15);
        sViewsWithIds.put(R.id.list, 16);
        sViewsWithIds.put(R.id.confirm, 17);
        sViewsWithIds.put(R.id.messagesContainer, 18);
    }
}
