/*
 * Binds the activity_business_dish layout to two variables: the Business's header URL feeds a
 * banner image, and the NewMenuCategory's name feeds a text view. The showOrder button is exposed
 * by id only. Each setter stores its object, sets its own dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock and updates only the views
 * whose inputs changed. Static inflate and bind factories create instances, and bind checks the
 * root tag before wrapping a view.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.network.models.NewMenuCategory;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

public class ActivityBusinessDishBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // showOrder has no binding expression, so it is found by its id and placed in slot 3,
        // after the three tagged views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.showOrder, 3);
    }
    @NonNull
    public final MelterelButton showOrder;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private Business mBusiness;
    @Nullable
    private NewMenuCategory mCategory;
    /**
     * Bit 0x1 means the business changed, 0x2 means the category changed, and 0x4 means a full
     * rebind. The initial all-ones value is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1;

    public ActivityBusinessDishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // No setTag(null) call follows because this view was located by id, not by a binding tag.
        this.showOrder = (MelterelButton) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough to refresh both views, because both masks in executeBindings
            // include this bit.
            mDirtyFlags = 0x4L;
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
        if (BR.business == variableId) {
            setBusiness((Business) variable);
        }
        else if (BR.category == variableId) {
            setCategory((NewMenuCategory) variable);
        }
        else {
            // An id that matches neither variable returns false, telling the caller that this
            // layout does not use that variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setBusiness(@Nullable Business Business) {
        this.mBusiness = Business;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing this binding object itself. The views are updated through
        // the dirty bit and the rebind request, not through this call.
        notifyPropertyChanged(BR.business);
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return mBusiness;
    }

    public void setCategory(@Nullable NewMenuCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Nullable
    public NewMenuCategory getCategory() {
        return mCategory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter running during the
            // update sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String businessHeaderUrl = null;
        String categoryName = null;
        Business business = mBusiness;
        NewMenuCategory category = mCategory;

        // 0x5 matches the business bit or the full-rebind bit. For example, after only
        // setCategory, dirtyFlags is 0x2: 0x2 & 0x5 is 0, so the banner is not reloaded, while 0x2
        // & 0x6 is 2, so the name text is refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            // When business is null, businessHeaderUrl stays null, and that null is still passed
            // to bannerImage below.
            if (business != null) {
                // read business.headerUrl
                businessHeaderUrl = business.getHeaderUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null category leaves categoryName null, which clears the text view below.
            if (category != null) {
                // read category.name
                categoryName = category.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image is loaded through the project's own DataBinding.bannerImage helper rather
            // than a framework adapter.
            DataBinding.bannerImage(this.mboundView1, businessHeaderUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, categoryName);
        }
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBusinessDishBinding>inflate(inflater, R.layout.activity_business_dish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_business_dish, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBusinessDishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessDishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's compiler-assigned tag, throwing with the tag
        // actually found.
        if (!"layout/activity_business_dish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessDishBinding(bindingComponent, view);
    }
}
