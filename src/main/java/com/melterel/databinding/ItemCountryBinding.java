/*
 * Shows one country row, with the Location name in a TextView and a check image that is visible
 * only when selected is true. Each variable has its own dirty bit, 0x1 for the country and 0x2 for
 * selected, while invalidateAll uses 0x4. executeBindings tests 0x5 for the name and 0x6 for the
 * check. Changing one variable rewrites only its own view, and a full refresh rewrites both.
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
import com.melterel.Networking.Models.Location;
import com.melterel.R;

public class ItemCountryBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The emoji view is reached by id at slot 3 and gets no bound value here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emoji, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.TextView emoji;
    // variables
    @Nullable
    private Location mCountry;
    @Nullable
    private Boolean mSelected;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves four slots under root: slot 1 is the name, slot 2 the check image, slot 0 the root
     * row.
     */
    public ItemCountryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emoji = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x5 and the 0x6 checks, so a full refresh rewrites the
                // name and the check.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the country and selected variables are taken. Other ids return false.
        if (BR.country == variableId) {
            // A value that is not a Location throws ClassCastException; null leaves the name
            // empty.
            setCountry((Location) variable);
        }
        else if (BR.selected == variableId) {
            // A value that is not a Boolean throws ClassCastException; null is accepted and counts
            // as not selected.
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, so the check image is not rewritten by this change.
     */
    public void setCountry(@Nullable Location Country) {
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.country);
        super.requestRebind();
    }
    @Nullable
    public Location getCountry() {
        return mCountry;
    }
    /**
     * Sets only bit 0x2, so the name text is not rewritten by this change.
     */
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    /**
     * No observable fields are tracked, so a rename inside the Location object needs setCountry
     * again to show.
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
        java.lang.String countryName = null;
        boolean selected = false;
        Location Country = mCountry;
        Boolean Selected = mSelected;
        int selectedVisibility = 0;

        // Example: after setCountry alone the bits are 0x1, which passes 0x5 but not 0x6, so only
        // the name is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            if(Country != null) {
                countryName = Country.getName();
            }
        }
        if((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null selected hides the check.
            selected = ViewDataBinding.safeUnbox(Selected);
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(selected) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // the check mark only shows on the selected country
            selectedVisibility = selected ? View.VISIBLE : View.GONE;
        }

        // The name is written only when bit 0x1 or 0x4 is set, matching the check that computed
        // it.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, countryName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The check image is written only when bit 0x2 or 0x4 is set.
            mboundView2.setVisibility(selectedVisibility);
        }
    }
    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_country detached from any parent, then goes through bind so the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.item_country, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.<ItemCountryBinding>inflate(inflater, R.layout.item_country, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCountryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCountryBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/item_country_0. Any other tag, including null, throws
        // RuntimeException.
        if (!"layout/item_country_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCountryBinding(bindingComponent, view);
    }

}
