/*
 * Binds one NewMenuCategory's name and image to the item_menu row. The inflate and bind methods
 * produce a tag-checked root, the constructor maps the three tagged views, and setMenu stores the
 * category and schedules a rebind. executeBindings takes and clears the dirty bits under the lock,
 * then writes the name text and passes the image string to the squareImage helper. The category is
 * not observed, so changes inside it appear only after setMenu is called again.
 */
package com.melterel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melterel.BR;
import com.melterel.network.models.NewMenuCategory;

public class ItemMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView menuImage;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView menuNameView;
    // variables
    @Nullable
    private NewMenuCategory mMenu;
    public ItemMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so changes inside the category are not tracked.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the image at 1 and the name text at 2, matching the layout's
        // tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuNameView = (android.widget.TextView) bindings[2];
        this.menuNameView.setTag(null);
        this.menuImage = (android.widget.ImageView) bindings[1];
        this.menuImage.setTag(null);
        setRootTag(root);
        // Schedules a first bind while mMenu is null, so the name starts empty and squareImage
        // receives null.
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
        // Only BR.menu is handled. Other ids return false, and a value that is not a
        // NewMenuCategory fails the cast.
        if (BR.menu == variableId) {
            setMenu((NewMenuCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenu(@Nullable NewMenuCategory Menu) {

        // Stores only the reference; the object's later edits need another setMenu to be shown.
        this.mMenu = Menu;
        synchronized(this) {
            // Bit 0x1 passes the 0x3 mask, so the next bind rewrites both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
        // Defers the work to executeBindings, so several calls before the next frame collapse into
        // one bind.
        super.requestRebind();
    }
    @Nullable
    public NewMenuCategory getMenu() {
        return mMenu;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. Bits set during the bind are therefore
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuName = null;
        com.melterel.network.models.NewMenuCategory menu = mMenu;
        java.lang.String menuImage = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null category skips both reads, so the name text is cleared and squareImage
            // receives null.
            if(menu != null) {
                // read menu.getName()
                menuName = menu.getName();
                // read menu.getImage()
                menuImage = menu.getImage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written whenever the category changed or a full redraw was requested.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuNameView, menuName);
            com.melterel.utilities.DataBinding.squareImage(this.menuImage, menuImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
	public static ItemMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		// Uses the app-wide default DataBindingComponent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

    @NonNull
    public static ItemMenuBinding inflate(@NonNull android.view.LayoutInflater inflater,
    		 @Nullable DataBindingComponent bindingComponent) {
    	// Inflates without a parent, then bind checks the item_menu root tag.
    	return bind(inflater.inflate(com.melterel.R.layout.item_menu, null, false), bindingComponent);
    }

	@NonNull
    public static ItemMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static ItemMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ItemMenuBinding>inflate(inflater, com.melterel.R.layout.item_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_menu carries this tag. Any other view throws a RuntimeException
        // that shows the tag it found.
        if ("layout/item_menu_0".equals(view.getTag())) {
            return new ItemMenuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
