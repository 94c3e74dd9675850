/*
 * Binds one Business to a small business card view. The card shows a header image, rating, names,
 * minimum order, delivery fee and the discount, tawseel, promo and wallet badges. Setting the
 * business through setVariable or setBusiness sets bit 0x1 in mDirtyFlags and asks for a rebind,
 * while invalidateAll sets bit 0x2 instead. executeBindings later takes and clears those bits
 * under the object lock, derives every displayed value from the business in one pass, then writes
 * them to the views. Text and visibility follow either bit, but the badge backgrounds depend only
 * on the SYRIA config flag and are applied only when bit 0x2 is set.
 */
package com.melterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ItemBusinessSmallBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the header card is listed here, at slot 12, because it has no bound value; the
        // bound views at slots 0 to 11 are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final androidx.cardview.widget.CardView header;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Delivery fee line, holding either the free-delivery string or the formatted fee.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * Overlay that is visible only while the business is not open.
     */
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Rating bar, filled from the business rank and hidden unless the business asks for its
     * ranking to show.
     */
    @NonNull
    private final android.widget.RatingBar mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView promo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView wallet;
    // variables
    @Nullable
    private Business mBusiness;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves 13 view slots under root, keeps the typed views, tags the root with this binding
     * and schedules the first bind. The casts require the layout to place these exact view types
     * at slots 0 to 12, with promo at 6 and wallet at 5.
     */
    public ItemBusinessSmallBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.header = (androidx.cardview.widget.CardView) bindings[12];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag only served to locate it, so it is cleared once the slot is
        // resolved.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.promo = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.promo.setTag(null);
        this.wallet = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.wallet.setTag(null);
        // Stores this binding on the root so a later lookup of the binding from that view finds
        // this instance.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2, which acts as a full refresh: 0x2 also passes the 0x3
     * business check, so both the business values and the config backgrounds are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a setter or invalidateAll ran since the last
     * executeBindings.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the business variable is taken. Any other id returns false, so the caller knows the
        // value was not stored.
        if (BR.business == variableId) {
            // A value that is not a Business throws ClassCastException here. Null is accepted and
            // renders the defaults, for example rating 0, the closed overlay visible and every
            // badge hidden.
            setBusiness((Business) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the business, sets bit 0x1 and notifies observers of the business property before
     * asking for a rebind; the views change only when executeBindings runs, not during this call.
     */
    public void setBusiness(@Nullable Business Business) {
        this.mBusiness = Business;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.business);
        super.requestRebind();
    }
    @Nullable
    public Business getBusiness() {
        return mBusiness;
    }

    /**
     * No observable fields are tracked, so a change made inside the Business object does not
     * rebind the card; setBusiness must be called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // bind sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Business business = mBusiness;
        java.lang.String businessHeaderUrl = null;
        float businessRank = 0f;
        java.lang.String businessSecondaryName = null;
        java.lang.String businessPrimaryName = null;
        java.lang.String businessShipping = null;
        java.lang.String businessCurrency = null;
        java.lang.String discountText = null;
        java.lang.String minimumOrderText = null;
        java.lang.String deliveryFeeText = null;
        boolean freeDelivery = false;
        int closedOverlayVisibility = 0;
        int rankingVisibility = 0;
        int tawseelVisibility = 0;
        int discountVisibility = 0;
        int promoVisibility = 0;
        int walletVisibility = 0;
        android.graphics.drawable.Drawable discountBackground = null;
        android.graphics.drawable.Drawable walletBackground = null;
        android.graphics.drawable.Drawable tawseelBackground = null;
        android.graphics.drawable.Drawable promoBackground = null;

        // Either bit 0x1 (new business) or bit 0x2 (full refresh) means every business-derived
        // value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean businessOpen = false;
            boolean businessPromoOffer = false;
            java.lang.String businessMinimum = null;
            boolean businessTawseel = false;
            boolean businessDiscountOffer = false;
            java.lang.String businessFormattedDiscount = null;
            boolean businessShowRanking = false;
            boolean showWallet = false;

            // With a null business each value keeps its default above. All the boolean flags stay
            // false, so the closed overlay shows and the promo, tawseel, discount and ranking
            // views are hidden.
            if (business != null) {
                businessHeaderUrl = business.getHeaderUrl();
                businessRank = business.getRank();
                businessSecondaryName = business.getSecondaryName();
                businessOpen = business.isOpen();
                businessPrimaryName = business.getPrimaryName();
                businessPromoOffer = business.isPromoOffer();
                businessMinimum = business.getMinimum();
                businessTawseel = business.isTawseel();
                businessDiscountOffer = business.isDiscountOffer();
                businessFormattedDiscount = business.getFormattedDiscount();
                businessCurrency = business.getCurrency();
                businessShipping = business.getShipping();
                businessShowRanking = business.showRanking();
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(businessOpen) {
                    dirtyFlags |= 0x800000L ;
                }
                else {
                    dirtyFlags |= 0x400000L ;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(businessPromoOffer) {
                    dirtyFlags |= 0x200L ;
                }
                else {
                    dirtyFlags |= 0x100L ;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(businessTawseel){
                    dirtyFlags |= 0x200000L  ;
                }
                else {
                    dirtyFlags |= 0x100000L ;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if (businessDiscountOffer) {
                    dirtyFlags |= 0x20000L ;
                }
                else {
                    dirtyFlags |= 0x10000L ;
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(businessShowRanking) {
                    dirtyFlags |= 0x8L ;
                }
                else {
                    dirtyFlags |= 0x4L ;
                }
            }

            // The business is passed here even when it is null.
            showWallet = BusinessesUtils.showWallet(business);

            if((dirtyFlags & 0x3L) != 0) {
                if (showWallet) {
                    dirtyFlags |= 0x8000L ;
                }
                else {
                    dirtyFlags |= 0x4000L ;
                }
            }

            // the overlay is shown while the business is closed
            closedOverlayVisibility = businessOpen ? View.GONE : View.VISIBLE;
            promoVisibility = businessPromoOffer ? View.VISIBLE : View.GONE;
            tawseelVisibility = businessTawseel ? View.VISIBLE : View.GONE;
            discountVisibility = businessDiscountOffer ? View.VISIBLE : View.GONE;
            // Fills the discount template with the formatted discount; the template is read
            // through the discount view's resources.
            discountText = String.format(mboundView4.getResources().getString(R.string.discount_placeholder), businessFormattedDiscount);
            // The minimum amount and the currency fill the minimum_order template as its first and
            // second arguments.
            minimumOrderText = String.format(mboundView9.getResources().getString(R.string.minimum_order), businessMinimum, businessCurrency);
            // Delivery counts as free only when shipping is exactly the string "0". For example
            // "0.0" or a null shipping value counts as paid.
            freeDelivery = String.valueOf(0).equals(businessShipping);
            rankingVisibility = businessShowRanking ? View.VISIBLE : View.GONE;
            walletVisibility = showWallet ? View.VISIBLE : View.GONE;

            // Bit 0x40000 marks a paid delivery and decides below whether the fee template is
            // formatted.
            if((dirtyFlags & 0x3L) != 0) {
                if (freeDelivery) {
                    dirtyFlags |= 0x80000L ;
                }
                else {
                    dirtyFlags |= 0x40000L ;
                }
            }
        }
        // The backgrounds depend only on the config flag, not on the business. They are rebuilt on
        // a full refresh (bit 0x2) and not when setBusiness alone sets bit 0x1.
        if((dirtyFlags & 0x2L) != 0) {
            // Syria builds use their own badge background
            boolean configIsSyria = ViewDataBinding.safeUnbox(MelterelConfig.SYRIA);

            if((dirtyFlags & 0x2L) != 0) {
                if(configIsSyria) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L ;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L ;
                        dirtyFlags |= 0x400L ;
                        dirtyFlags |= 0x1000L ;
                }
            }

                // Each of the four badges takes the accent background variant that matches the
                // config flag.
                discountBackground = configIsSyria? getDrawableFromResource(mboundView4, R.drawable.ic_offer_background_accent_syria) : getDrawableFromResource(mboundView4, R.drawable.ic_offer_background_accent);
                walletBackground = configIsSyria? getDrawableFromResource(wallet, R.drawable.ic_offer_background_accent_syria) : getDrawableFromResource(wallet, R.drawable.ic_offer_background_accent);
                tawseelBackground = configIsSyria? getDrawableFromResource(mboundView3, R.drawable.ic_offer_background_accent_syria) : getDrawableFromResource(mboundView3, R.drawable.ic_offer_background_accent);
                promoBackground = configIsSyria? getDrawableFromResource(promo, R.drawable.ic_offer_background_accent_syria) : getDrawableFromResource(promo, R.drawable.ic_offer_background_accent);
            }

        // 0x40000L: delivery is not free, so the fee is shown
        if((dirtyFlags & 0x40000L) != 0) {
                // Example: shipping "5" and currency "USD" fill the delivery_fee_with_price
                // template as its two arguments.
                deliveryFeeText = String.format(mboundView10.getResources().getString(R.string.delivery_fee_with_price), businessShipping, businessCurrency);
        }

        // When the business values were recomputed and delivery is free, the free-delivery string
        // replaces the fee text. If neither bit 0x1 nor 0x2 is set the text becomes null but is
        // never applied, because the view writes below need the same bits.
        if ((dirtyFlags & 0x3L) != 0) {
            if(freeDelivery) {
                deliveryFeeText = mboundView10.getResources().getString(R.string.free_delivery);
            }
        }
        else {
            deliveryFeeText = null;
        }

        // Views are written only after every value is computed. The header URL is handed to
        // DataBinding.bannerImage, and the rating is set even when the bar is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBinding.bannerImage(mboundView1, businessHeaderUrl);
            TextViewBindingAdapter.setText(mboundView10, deliveryFeeText);
            mboundView11.setVisibility(closedOverlayVisibility);
            RatingBarBindingAdapter.setRating(mboundView2, businessRank);
            mboundView2.setVisibility(rankingVisibility);
            mboundView3.setVisibility(tawseelVisibility);
            TextViewBindingAdapter.setText(mboundView4, discountText);
            mboundView4.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(mboundView7, businessPrimaryName);
            TextViewBindingAdapter.setText(mboundView8, businessSecondaryName);
            TextViewBindingAdapter.setText(mboundView9, minimumOrderText);
            promo.setVisibility(promoVisibility);
            wallet.setVisibility(walletVisibility);
        }
        // Backgrounds are applied only on a full refresh, after the business-driven writes above.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(mboundView3, tawseelBackground);
            ViewBindingAdapter.setBackground(mboundView4, discountBackground);
            ViewBindingAdapter.setBackground(promo, promoBackground);
            ViewBindingAdapter.setBackground(wallet, walletBackground);
        }
    }

    /**
     * Inflates with the default binding component and no parent.
     */
    @NonNull
    public static ItemBusinessSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBusinessSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_business_small detached from any parent, then goes through bind so the
        // root tag is checked.
        return bind(inflater.inflate(R.layout.item_business_small, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBusinessSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBusinessSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for that root.
        return androidx.databinding.DataBindingUtil.<ItemBusinessSmallBinding>inflate(inflater, R.layout.item_business_small, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBusinessSmallBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root tagged layout/item_business_small_0. Any other tag, including null,
     * throws RuntimeException before a binding is built.
     */
    @NonNull
    public static ItemBusinessSmallBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_business_small_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBusinessSmallBinding(bindingComponent, view);
    }
}
