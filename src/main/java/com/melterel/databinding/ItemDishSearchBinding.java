/*
 * Binds one DishSearch result to the item_dish_search row: restaurant name, category name, image,
 * dish name, description and formatted price. The inflate and bind methods produce a tag-checked
 * view, the constructor maps seven tagged views plus ba3bo9a, and setDish stores the result and
 * requests a rebind. executeBindings then takes and clears the dirty bits under the lock, reads
 * every field from the result, and writes all the texts, visibility and image together. Changes
 * inside a DishSearch object are not observed; to show new values, setDish must be called again.
 */
package com.melterel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melterel.BR;
import com.melterel.network.models.DishSearch;

public class ItemDishSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ba3bo9a has an id but no binding expression, so it is registered here by id at slot 7 rather
     * than found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 7 lies past the seven tagged slots 0 to 6, which is why mapBindings below is given
        // 8.
        sViewsWithIds.put(com.melterel.R.id.ba3bo9a, 7);
    }
    // views
    @NonNull
    public final android.view.View ba3bo9a;
    @NonNull
    public final android.widget.TextView catName;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView restName;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private DishSearch mDish;

    public ItemDishSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: the result object is stored but never watched for changes.
        super(bindingComponent, root, 0);
        // Eight slots: indexes 0 to 6 come from layout tags and 7 from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Its tag is not cleared because it was found by id, not through a binding tag.
        this.ba3bo9a = (android.view.View) bindings[7];
        this.catName = (android.widget.TextView) bindings[2];
        this.catName.setTag(null);
        this.description = (android.widget.TextView) bindings[5];
        this.description.setTag(null);
        this.image = (android.widget.ImageView) bindings[3];
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[4];
        this.name.setTag(null);
        this.price = (android.widget.TextView) bindings[6];
        this.price.setTag(null);
        this.restName = (android.widget.TextView) bindings[1];
        this.restName.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll schedules a first bind
        // with a null result.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so the all-ones start value becomes the single full-redraw
                // bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the object lock with executeBindings and setDish.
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
        // Only BR.dish is handled. Other ids return false, and a value that is not a DishSearch
        // fails the cast.
        if (BR.dish == variableId) {
            setDish((DishSearch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDish(@Nullable DishSearch Dish) {

        // Only the reference is stored, with no observer, so later changes inside the object are
        // not shown until setDish is called again.
        this.mDish = Dish;
        synchronized(this) {
            // Bit 0x1 marks the result as changed and passes the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dish);
        // Schedules the bind for later, so repeated calls before then cost one pass.
        super.requestRebind();
    }
    @Nullable
    public DishSearch getDish() {
        return mDish;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setDish arriving mid-bind therefore
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dishPriceString = null;
        java.lang.String dishDescription = null;
        com.melterel.network.models.DishSearch dish = mDish;
        boolean dishDescriptionIsEmpty = false;
        int descriptionVisibility = 0;
        java.lang.String dishPrice = null;
        java.lang.String dishImage = null;
        java.lang.String businessName = null;
        java.lang.String dishName = null;
        java.lang.String dishCategoryName = null;
        java.lang.String currency = null;


        // A new result (0x1) or a full redraw (0x2) recomputes everything. With a null result, all
        // strings stay null and the description stays visible.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read dish.getDishName()
                    dishName = (dish != null) ? dish.getDishName() : null;
                    // read dish.getDescription()
                    dishDescription = (dish != null) ? dish.getDescription() : null;
                    // read dish.getCurrency()
                    currency = (dish != null) ? dish.getCurrency() : null;
                    // read dish.getPrice()
                    dishPrice = (dish != null) ? dish.getPrice() : null;
                    // read dish.getBusinessName()
                    businessName = (dish != null) ? dish.getBusinessName() : null;
                    // read dish.getCategoryName()
                    dishCategoryName = (dish != null) ? dish.getCategoryName() : null;
                    // read dish.getImage()
                    dishImage = (dish != null) ? dish.getImage() : null;


                    // read dishDescription.isEmpty()
                    dishDescriptionIsEmpty = (dishDescription) != null ? dishDescription.isEmpty() : false;
                    // 0x8 or 0x4 only records whether the description was empty. A null
                    // description is treated as not empty.
                    if((dirtyFlags & 0x3L) != 0) {
                        if(dishDescriptionIsEmpty) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                    // read String.format(price.getResources().getString(R.string.price_iqd), dishPrice, currency)
                    dishPriceString = java.lang.String.format(price.getResources().getString(com.melterel.R.string.price_iqd), dishPrice, currency);
                    // read dishDescriptionIsEmpty ? View.GONE : View.VISIBLE
                    descriptionVisibility = dishDescriptionIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // All six views are written together, so each pass brings every text in line with the
        // current result.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.catName, dishCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, dishDescription);
            // An empty description hides the view with GONE, removing its space from the layout; a
            // non-empty or null description shows it.
            this.description.setVisibility(descriptionVisibility);
            com.melterel.utilities.DataBinding.squareImage(this.image, dishImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dishName);
            // The price text is price_iqd formatted with the price then the currency. A null
            // result gives the format string filled with "null" values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, dishPriceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restName, businessName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
	public static ItemDishSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Uses the app-wide default DataBindingComponent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

    @NonNull
    public static ItemDishSearchBinding inflate(@NonNull android.view.LayoutInflater inflater,
    		 @Nullable DataBindingComponent bindingComponent) {
    	// Inflates without a parent, then bind checks that the root carries the item_dish_search
    	// tag.
    	return bind(inflater.inflate(com.melterel.R.layout.item_dish_search, null, false), bindingComponent);
    }

	@NonNull
    public static ItemDishSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static ItemDishSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemDishSearchBinding>inflate(inflater, com.melterel.R.layout.item_dish_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDishSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_dish_search has this tag. Any other view throws, and the message
        // includes the tag found.
        if ("layout/item_dish_search_0".equals(view.getTag())) {
            return new ItemDishSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
