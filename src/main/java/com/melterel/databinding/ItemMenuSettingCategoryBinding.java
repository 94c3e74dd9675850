/*
 * Binds one RestCategory to the item_menu_setting_category card: a label showing the category name
 * and a switch showing whether it is enabled. The inflate and bind methods produce a tag-checked
 * card, the constructor maps the three tagged views, and setCategory stores the category and
 * schedules a rebind. executeBindings takes and clears the dirty bits under the lock and writes
 * both values together. Data flows one way in this class: the switch's checked state is set from
 * the category, and nothing here reads a toggle back into it.
 */
package com.melterel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melterel.BR;
import com.melterel.Networking.Models.RestCategory;

public class ItemMenuSettingCategoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.Switch enabledSwitch;
    @NonNull
    private final android.widget.TextView categoryLabel;
    // variables
    @Nullable
    private RestCategory mCategory;

    public ItemMenuSettingCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so edits made inside a RestCategory are not tracked.
        super(bindingComponent, root, 0);
        // Three slots: the card at 0, the label at 1 and the switch at 2, matching the layout's
        // tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.enabledSwitch = (android.widget.Switch) bindings[2];
        this.enabledSwitch.setTag(null);
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.categoryLabel = (android.widget.TextView) bindings[1];
        this.categoryLabel.setTag(null);
        setRootTag(root);
        // Schedules a first bind while mCategory is null, which leaves the switch unchecked and
        // the label empty.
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
        // Only BR.category is handled. Other ids return false, and a value that is not a
        // RestCategory fails the cast.
        if (BR.category == variableId) {
            setCategory((RestCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable RestCategory Category) {

        // Stores only the reference. After changing the category's enabled flag, callers must set
        // it again for the switch to follow.
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x1 passes the 0x3 mask, so the next bind rewrites both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        // Defers the update to executeBindings, so several setter calls before the next frame make
        // one bind.
        super.requestRebind();
    }
    @Nullable
    public RestCategory getCategory() {
        return mCategory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. Changes arriving mid-bind are therefore
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean categoryEnabled = false;
        java.lang.String categoryName = null;
        com.melterel.Networking.Models.RestCategory category = mCategory;

        // With a null category, enabled falls back to false and the name to null.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read category.getEnabled()
                    categoryEnabled = (category != null) ? category.getEnabled() : false;
                    // read category.getName()
                    categoryName = (category != null) ? category.getName() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The switch is set on every pass with dirty bits, including after a full redraw, so
            // it always matches the category's current enabled value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, categoryEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryLabel, categoryName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
	public static ItemMenuSettingCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Uses the app-wide default DataBindingComponent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

    @NonNull
    public static ItemMenuSettingCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater,
    		 @Nullable DataBindingComponent bindingComponent) {
    	// Inflates without a parent, then bind checks the root tag.
    	return bind(inflater.inflate(com.melterel.R.layout.item_menu_setting_category, null, false), bindingComponent);
    }

	@NonNull
    public static ItemMenuSettingCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static ItemMenuSettingCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemMenuSettingCategoryBinding>inflate(inflater, com.melterel.R.layout.item_menu_setting_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_menu_setting_category carries this tag. Any other view throws a
        // RuntimeException naming the tag found.
        if ("layout/item_menu_setting_category_0".equals(view.getTag())) {
            return new ItemMenuSettingCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
