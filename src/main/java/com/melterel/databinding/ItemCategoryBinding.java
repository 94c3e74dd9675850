/*
 * Shows one BusinessCategory as a card with its name and, only when the category is selected, a
 * selection marker and its children count. setCategory sets bit 0x1 and requests a rebind, while
 * invalidateAll replaces the pending bits with 0x2. executeBindings takes and clears those bits
 * under the lock, reads the category once and writes the title, the count text and the visibility
 * that the marker and count share.
 */
package com.melterel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.Networking.Models.BusinessCategory;
import com.melterel.R;

public class ItemCategoryBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // contentCard and image are reached by id at slots 4 and 5; they get no bound values, and
        // their tags are left as they are.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentCard, 4);
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final androidx.cardview.widget.CardView contentCard;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private BusinessCategory mCategory;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves six slots under root: slot 2 is the title, slot 1 the selection marker, slot 3 the
     * count, and slot 0 the root frame.
     */
    public ItemCategoryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentCard = (androidx.cardview.widget.CardView) bindings[4];
        this.image = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 check in executeBindings, so a full refresh rewrites
                // every bound view.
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
        // Only the category variable is taken. Other ids return false.
        if (BR.category == variableId) {
            // A value that is not a BusinessCategory throws ClassCastException. Null gives an
            // empty title, the count "0" and both selection views hidden.
            setCategory((BusinessCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the category, sets bit 0x1 and notifies observers of the category property before
     * asking for a rebind.
     */
    public void setCategory(@Nullable BusinessCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Nullable
    public BusinessCategory getCategory() {
        return mCategory;
    }

    /**
     * No observable fields are tracked, so toggling selection inside the category object does not
     * rebind; setCategory must be called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits in the same locked step keeps a setter that runs during this bind from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusinessCategory category = mCategory;
        java.lang.String categoryName = null;
        java.lang.String childrenCountText = null;
        int selectedVisibility = 0;

        // Either a new category (0x1) or a full refresh (0x2) recomputes the values; with a null
        // category they stay at null, 0 and false.
        if ((dirtyFlags & 0x3L) != 0) {
            int categoryChildrenCount = 0;
            boolean categorySelected = false;

            if (category != null) {
                categoryName = category.getName();
                categoryChildrenCount = category.getChildrenCount();
                categorySelected = category.isSelected();
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(categorySelected) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // The count is converted even when it will be hidden; for example 3 children gives
            // "3".
            childrenCountText = String.valueOf(categoryChildrenCount);
            // the selection marker and children count only show on the selected category
            selectedVisibility = categorySelected ? View.VISIBLE : View.GONE;
        }
        // The marker and the count take the same visibility, so they always appear and disappear
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setVisibility(selectedVisibility);
            TextViewBindingAdapter.setText(mboundView3, childrenCountText);
            mboundView3.setVisibility(selectedVisibility);
            TextViewBindingAdapter.setText(title, categoryName);
        }
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_category detached from any parent, then goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.item_category, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.<ItemCategoryBinding>inflate(inflater, R.layout.item_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/item_category_0. Any other tag, including null, throws
        // RuntimeException.
        if (!"layout/item_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryBinding(bindingComponent, view);
    }
}
