/*
 * Binds one Business to the views of the item_business layout, which callers create through the
 * static inflate and bind methods. setBusiness, or setVariable with the business id, stores the
 * business, sets bit 1 in a shared dirty mask and asks for a rebind; invalidateAll sets bit 2
 * instead. executeBindings later snapshots and clears that mask under the object lock and reads
 * the business once. When either bit is set it writes the text, rating, image and visibility of
 * the business-dependent views, and only when bit 2 is set does it write the badge backgrounds.
 */
package com.melterel.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.melterel.BR;
import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.utilities.BusinessesUtils;
import com.melterel.utilities.DataBinding;
import com.melterel.utilities.MelterelConfig;

/**
 * Holds final references to the layout's views, all found once in the constructor; only header,
 * promo and wallet are exposed to callers.
 */
public class ItemBusinessBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the header view's id to slot 12 of the bindings array, so mapBindings finds it by id
     * rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView header;
    @NonNull
    public final AppCompatTextView promo;
    @NonNull
    public final AppCompatTextView wallet;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView10;
    @NonNull
    private final View mboundView11;
    @NonNull
    private final RatingBar mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final AppCompatTextView mboundView9;
    @Nullable
    private Business mBusiness;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 2. Bit 1 means the business changed and bit 2 means a full
     * rebind; executeBindings sets higher bits only in its local copy.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 12);
    }

    public ItemBusinessBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);

        // Collects 13 views from the tree: the bound views fill slots 0 to 11, and the header,
        // found by id, fills slot 12.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.header = (CardView) bindings[12];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each bound view's tag is cleared once its reference is held, as is done for every view
        // below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.promo = (AppCompatTextView) bindings[6];
        this.promo.setTag(null);
        this.wallet = (AppCompatTextView) bindings[5];
        this.wallet.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(view);

        // Schedules the first pass with bit 2 set, so every view, backgrounds included, is written
        // even before any business is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending bit 1. This loses nothing, because bit
            // 2 also passes the 0x3 business check in executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the lock because setters and executeBindings change it from
        // separate calls.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // business is the only variable this layout accepts. Any other id returns false and
        // leaves the binding untouched. A value that is not a Business fails on the cast.
        if (BR.business == variableId) {
            this.setBusiness((Business) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBusiness(@Nullable Business business) {
        // The field is written outside the lock, which guards only the mask; executeBindings reads
        // mBusiness after taking its snapshot.
        this.mBusiness = business;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding, then schedules executeBindings instead of writing
        // the views now.
        this.notifyPropertyChanged(BR.business);
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return this.mBusiness;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing the mask in one locked step means a setBusiness
            // arriving during this pass sets bit 1 again. That triggers another pass instead of
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Business business = this.mBusiness;
        String headerURL = null;
        float rank = 0.0F;
        String secondaryName = null;
        String primaryName = null;
        String currency = null;
        String shipping = null;
        boolean freeDelivery = false;
        String discountText = null;
        String minimumText = null;
        int closedVisibility = 0;
        int rankingVisibility = 0;
        int promoVisibility = 0;
        int tawseelVisibility = 0;
        int discountVisibility = 0;
        int walletVisibility = 0;

        // True for bit 1 or bit 2. With a null business every value keeps its default: the closed
        // overlay is visible, the rating, promo, discount and mboundView3 badge are hidden, and
        // rank is 0.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            boolean isOpen = false;
            boolean promoOffer = false;
            String minimum = null;
            boolean tawseel = false;
            boolean discountOffer = false;
            String formattedDiscount = null;
            boolean showRanking = false;
            if (business != null) {
                headerURL = business.getHeaderUrl();
                rank = business.getRank();
                secondaryName = business.getSecondaryName();
                isOpen = business.isOpen();
                primaryName = business.getPrimaryName();
                promoOffer = business.isPromoOffer();
                minimum = business.getMinimum();
                tawseel = business.isTawseel();
                discountOffer = business.isDiscountOffer();
                formattedDiscount = business.getFormattedDiscount();
                currency = business.getCurrency();
                shipping = business.getShipping();
                showRanking = business.showRanking();
            }
            // The paired bits set here mark branches only in the local copy; the visibilities
            // below are computed directly from the booleans.
            if (isOpen) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
            if (promoOffer) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            if (tawseel) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            if (discountOffer) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
            if (showRanking) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            // This is called even when business is null, so for that case the wallet badge's
            // visibility also rests on BusinessesUtils.
            final boolean showWallet = BusinessesUtils.showWallet(business);
            if (showWallet) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            // the overlay is shown only while the business is closed
            closedVisibility = isOpen ? View.GONE : View.VISIBLE;
            // Hidden badges take no space in the layout.
            promoVisibility = promoOffer ? View.VISIBLE : View.GONE;
            tawseelVisibility = tawseel ? View.VISIBLE : View.GONE;
            discountVisibility = discountOffer ? View.VISIBLE : View.GONE;
            // With a null business, formattedDiscount, minimum and currency stay null and are
            // passed to String.format as null.
            discountText = String.format(this.mboundView4.getResources().getString(R.string.discount_placeholder), formattedDiscount);
            minimumText = String.format(this.mboundView9.getResources().getString(R.string.minimum_order), minimum, currency);
            // Delivery counts as free only when shipping is exactly the string "0". For example,
            // "0" gives true, while "5", "0.00" or null give false.
            freeDelivery = String.valueOf(0).equals(shipping);
            rankingVisibility = showRanking ? View.VISIBLE : View.GONE;
            walletVisibility = showWallet ? View.VISIBLE : View.GONE;
            // Bit 0x40000 marks paid delivery; it is read below to decide whether the fee text is
            // built.
            if (freeDelivery) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        }

        Drawable tawseelBackground = null;
        Drawable discountBackground = null;
        Drawable promoBackground = null;
        Drawable walletBackground = null;
        // Backgrounds depend only on MelterelConfig.SYRIA, not on the business. They are rebuilt
        // only on a full rebind (bit 2), so setBusiness alone keeps the drawables from the last
        // full pass.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // safeUnbox turns a null SYRIA into false, which selects the plain accent drawables.
            final boolean syria = ViewDataBinding.safeUnbox(MelterelConfig.SYRIA);
            if (syria) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000L;
            }
            // Each of the four badges gets its own drawable, loaded against its own view.
            discountBackground = syria ? this.getDrawableFromResource(this.mboundView4, R.drawable.ic_offer_background_accent_syria)
                    : this.getDrawableFromResource(this.mboundView4, R.drawable.ic_offer_background_accent);
            walletBackground = syria ? this.getDrawableFromResource(this.wallet, R.drawable.ic_offer_background_accent_syria)
                    : this.getDrawableFromResource(this.wallet, R.drawable.ic_offer_background_accent);
            tawseelBackground = syria ? this.getDrawableFromResource(this.mboundView3, R.drawable.ic_offer_background_accent_syria)
                    : this.getDrawableFromResource(this.mboundView3, R.drawable.ic_offer_background_accent);
            promoBackground = syria ? this.getDrawableFromResource(this.promo, R.drawable.ic_offer_background_accent_syria)
                    : this.getDrawableFromResource(this.promo, R.drawable.ic_offer_background_accent);
        }

        // The fee text is formatted only for paid delivery. For example, shipping "5" formats
        // delivery_fee_with_price with "5" and the currency, while shipping "0" skips this and
        // free_delivery is used instead. A null business also lands here, with null shipping and
        // currency.
        String deliveryText = (dirtyFlags & 0x40000L) != 0x0L
                ? String.format(this.mboundView10.getResources().getString(R.string.delivery_fee_with_price), shipping, currency)
                : null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (freeDelivery) {
                deliveryText = this.mboundView10.getResources().getString(R.string.free_delivery);
            }
        } else {
            // Without bit 1 or bit 2 the text is never applied, because the setter block below is
            // skipped as well.
            deliveryText = null;
        }

        // mboundView11 is the closed overlay and mboundView3 is the tawseel badge; their
        // visibilities come from isOpen and tawseel above.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Loading the header image is left to DataBinding.bannerImage, which receives a null
            // URL when no business is set.
            DataBinding.bannerImage(this.mboundView1, headerURL);
            TextViewBindingAdapter.setText(this.mboundView10, deliveryText);
            this.mboundView11.setVisibility(closedVisibility);
            RatingBarBindingAdapter.setRating(this.mboundView2, rank);
            this.mboundView2.setVisibility(rankingVisibility);
            this.mboundView3.setVisibility(tawseelVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, discountText);
            this.mboundView4.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, primaryName);
            TextViewBindingAdapter.setText(this.mboundView8, secondaryName);
            TextViewBindingAdapter.setText(this.mboundView9, minimumText);
            this.promo.setVisibility(promoVisibility);
            this.wallet.setVisibility(walletVisibility);
        }
        // Backgrounds are written only on a full rebind, matching the only pass in which they were
        // loaded above.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.mboundView3, tawseelBackground);
            ViewBindingAdapter.setBackground(this.mboundView4, discountBackground);
            ViewBindingAdapter.setBackground(this.promo, promoBackground);
            ViewBindingAdapter.setBackground(this.wallet, walletBackground);
        }
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the overload below inflates item_business under the
        // given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root supplies the layout parameters, and the view is added to it only when attachToRoot
        // is true.
        return DataBindingUtil.<ItemBusinessBinding>inflate(inflater, R.layout.item_business, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates without a parent, so no parent layout parameters apply, then goes through bind,
        // which checks the root tag.
        return bind(inflater.inflate(R.layout.item_business, null, false), component);
    }

    @NonNull
    public static ItemBusinessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBusinessBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the root of item_business carries this tag; any other view is rejected with a
        // RuntimeException before a binding is built.
        if (!"layout/item_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBusinessBinding(component, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so there is never a field change to report.
        return false;
    }
}
