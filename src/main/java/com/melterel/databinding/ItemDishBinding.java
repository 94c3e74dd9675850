/*
 * Binds one NewMenuDish to the item_dish row: the ba3bo9a view, image, name, description and
 * price. The static inflate and bind methods create or check the layout, and the constructor then
 * maps its six tagged views. setDish stores the dish, observes it for change events, sets a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock, computes each shown value from the dish, the Cart and MelterelConfig.SYRIA, and
 * writes them to the views in one pass.
 */
package com.melterel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melterel.BR;
import com.melterel.network.models.NewMenuDish;

/**
 * Dirty bits used here: 0x1 means the dish was set or reported a whole-object change, 0x2 means a
 * full redraw. Mask 0x3 is true when either is set. Higher bits only record which branch
 * executeBindings took; of these, only 0x20 is read again.
 */
public class ItemDishBinding extends ViewDataBinding {
    /**
     * Null includes and null id table mean mapBindings collects only the views tagged in the
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View ba3bo9a;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private NewMenuDish mDish;

    public ItemDishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setDish fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // Six binding slots; indexes 0 to 5 follow the layout's tags, so each cast below depends
        // on the layout keeping that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ba3bo9a = (android.view.View) bindings[4];
        // setTag(null) clears the binding tag mapBindings used to find this view.
        this.ba3bo9a.setTag(null);
        this.description = (android.widget.TextView) bindings[3];
        this.description.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.price = (android.widget.TextView) bindings[5];
        this.price.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules a first
        // full bind while mDish is still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, which replaces the all-ones start
                // value with the single full-redraw bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock with executeBindings, so the answer reflects either a finished bind or a
        // pending one.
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
        // Only BR.dish is accepted. Any other id returns false so the caller knows this layout has
        // no such variable. A value of the wrong type fails the cast.
        if (BR.dish == variableId) {
            setDish((NewMenuDish) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDish(@Nullable NewMenuDish Dish) {
        // Moves observable slot 0 to this dish, so the dish's change events reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Dish);
        this.mDish = Dish;
        synchronized(this) {
            // Bit 0x1 alone passes the 0x3 mask, so only the dish-dependent work runs on the next
            // bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dish);
        // Schedules executeBindings rather than running it now, so several setter calls made
        // before the frame are merged into one bind.
        super.requestRebind();
    }
    @Nullable
    public NewMenuDish getDish() {
        return mDish;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDish((NewMenuDish) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDish(NewMenuDish Dish, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty and returns true. A
        // change to a single property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during the bind
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dishDescription = null;
        java.lang.String iqdPriceDish = null;
        int accentColor = 0;
        boolean dishInCart = false;
        boolean dishDescriptionIsEmpty = false;
        int descriptionVisibility = 0;
        int backgroundColor = 0;
        java.lang.String currencyDish = null;
        java.lang.String dishImage = null;
        java.lang.String dishName = null;
        com.melterel.network.models.NewMenuDish dish = mDish;
        java.lang.String dishPriceString = null;
        boolean syria = false;


        // Runs on either a new dish (0x1) or a full redraw (0x2). With a null dish, every string
        // stays null, but Cart is still queried with null.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read dish.getDishPrice()
                    dishPriceString = (dish != null) ? dish.getDishPrice() : null;
                    // read dish.getDescription()
                    dishDescription = (dish != null) ? dish.getDescription() : null;
                    // read dish.getCurrency()
                    currencyDish = (dish != null) ? dish.getCurrency() : null;
                    // read dish.getImage()
                    dishImage = (dish != null) ? dish.getImage() : null;
                    // read dish.getName()
                    dishName = (dish != null) ? dish.getName() : null;
                // read Cart.hasDishIgnoreExtras(dish)
                dishInCart = com.melterel.utilities.Cart.hasDishIgnoreExtras(dish);
                    if((dirtyFlags & 0x3L) != 0) {
                        // Bit 0x20 records the in-cart branch, and the accent-colour block below
                        // runs only when it is set.
                        if(dishInCart) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read dish.getDescription().isEmpty()
                    dishDescriptionIsEmpty = (dishDescription) != null ? dishDescription.isEmpty() : false;
                    // A null description counts as not empty. For example, a null description
                    // leaves the view VISIBLE with null text, while "" hides it with GONE.
                    if((dirtyFlags & 0x3L) != 0) {
                        if(dishDescriptionIsEmpty) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                    // read String.format(price.getResources().getString(R.string.price_iqd), dishPriceString, currencyDish)
                    iqdPriceDish = java.lang.String.format(price.getResources().getString(com.melterel.R.string.price_iqd), dishPriceString, currencyDish);
                    // read dishDescriptionIsEmpty ? View.GONE : View.VISIBLE
                    descriptionVisibility = dishDescriptionIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // the accent color is only needed when the dish is in the cart
        if ((dirtyFlags & 0x20L) != 0) {



                // read MelterelConfig.SYRIA
                syria = androidx.databinding.ViewDataBinding.safeUnbox(com.melterel.utilities.MelterelConfig.SYRIA);
            // Records which colour resource the SYRIA flag chose.
            if((dirtyFlags & 0x20L) != 0) {
                if(syria) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Resolves the accent colour from ba3bo9a's context, using the SYRIA variant when
                // the config flag unboxes to true.
                accentColor = getColorFromResource(ba3bo9a, syria ? com.melterel.R.color.colorAccentSyria : com.melterel.R.color.colorAccent);
        }
        // accentColor is still 0 unless the 0x20 block ran. It is read only when dishInCart is
        // true, which is exactly when 0x20 was set, so the 0 never reaches the view.
        if ((dirtyFlags & 0x3L) != 0) {



            if((dirtyFlags & 0x3L) != 0) {
                if(dishInCart) {
                        backgroundColor = accentColor;
                }
                else {
                        // A dish not in the cart gets the divider colour, read fresh on every
                        // bind.
                        backgroundColor = getColorFromResource(ba3bo9a, com.melterel.R.color.divider);
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The colour int is wrapped as a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ba3bo9a, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, dishDescription);
            this.description.setVisibility(descriptionVisibility);
            // The image URL string, possibly null, goes to the project's squareImage helper.
            com.melterel.utilities.DataBinding.squareImage(this.image, dishImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dishName);
            // The price text is the price_iqd format string filled with the price string and the
            // currency, in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, iqdPriceDish);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
	public static ItemDishBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Uses the app-wide default DataBindingComponent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

    @NonNull
    public static ItemDishBinding inflate(@NonNull android.view.LayoutInflater inflater,
    		 @Nullable DataBindingComponent bindingComponent) {
    	// Inflates with no parent, so no layout params come from a container. bind then verifies
    	// the root tag.
    	return bind(inflater.inflate(com.melterel.R.layout.item_dish, null, false), bindingComponent);
    }

	@NonNull
    public static ItemDishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static ItemDishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding itself, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.<ItemDishBinding>inflate(inflater, com.melterel.R.layout.item_dish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_dish carries this tag. Any other view, including one from a different
        // layout, fails with a RuntimeException that shows the tag actually found.
        if ("layout/item_dish_0".equals(view.getTag())) {
            return new ItemDishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
