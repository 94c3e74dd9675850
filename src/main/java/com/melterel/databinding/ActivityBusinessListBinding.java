/*
 * Binds the activity_business_list layout to one optional variable, a tracking order, that drives
 * a small status panel. When an order is set, the panel shows the order's restaurant name and
 * formatted status; when the order is null, the panel is hidden. The two RecyclerViews, the bottom
 * navigation and the panel's button and close icon have no expressions and are only exposed as
 * fields. setTrackingOrder sets a dirty bit and requests a rebind, and executeBindings recomputes
 * the panel from the snapshot of the flags.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melterel.BR;
import com.melterel.Networking.Response.TrackOrderResponse;
import com.melterel.R;

public class ActivityBusinessListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five views have no binding expressions. They are located by id into slots 4 to 8,
        // after the four tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.businessesList, 4);
        sViewsWithIds.put(R.id.categoriesList, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.tButton, 7);
        sViewsWithIds.put(R.id.tClose, 8);
    }
    @NonNull
    public final RecyclerView businessesList;
    @NonNull
    public final RecyclerView categoriesList;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final LinearLayout tButton;
    @NonNull
    public final ImageView tClose;
    @NonNull
    public final BottomNavigationView tabs;
    @Nullable
    private TrackOrderResponse.Orders mTrackingOrder;
    /**
     * Bit 0x1 means trackingOrder changed, and 0x2 means a full rebind. The initial all-ones value
     * is replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1;

    public ActivityBusinessListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Views found by id keep their own tags, so only the tagged views in slots 0 to 3 have
        // their tags cleared.
        this.businessesList = (RecyclerView) bindings[4];
        this.categoriesList = (RecyclerView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tButton = (LinearLayout) bindings[7];
        this.tClose = (ImageView) bindings[8];
        this.tabs = (BottomNavigationView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Because the mask in executeBindings is 0x3, this bit alone refreshes the whole
            // panel.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.trackingOrder == variableId) {
            setTrackingOrder((TrackOrderResponse.Orders) variable);
        }
        else {
            // Any id other than trackingOrder returns false, and the stored order is left
            // untouched.
            variableSet = false;
        }
        return variableSet;
    }

    public void setTrackingOrder(@Nullable TrackOrderResponse.Orders TrackingOrder) {
        this.mTrackingOrder = TrackingOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding object. The panel itself is refreshed by the dirty bit
        // and the rebind request on the next lines.
        notifyPropertyChanged(BR.trackingOrder);
        super.requestRebind();
    }

    @Nullable
    public TrackOrderResponse.Orders getTrackingOrder() {
        return mTrackingOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together under the lock ensures that a setter called
            // during the update schedules another pass.
            mDirtyFlags = 0;
        }
        TrackOrderResponse.Orders trackingOrder = mTrackingOrder;
        boolean trackingOrderJavaLangObjectNull = false;
        int trackingOrderJavaLangObjectNullViewVISIBLEViewGONE = 0;
        String trackingOrderRestName = null;
        String trackingOrderGetStatusFormattedContext = null;

        // 0x3 matches either bit. A call to setTrackingOrder gives 0x1, and 0x1 & 0x3 is 1, so the
        // panel is recomputed; after invalidateAll, 0x2 & 0x3 is 2, with the same result.
        if ((dirtyFlags & 0x3L) != 0) {
            // read trackingOrder != null
            trackingOrderJavaLangObjectNull = (trackingOrder) != (null);
            // read trackingOrder != null ? View.VISIBLE : View.GONE
            trackingOrderJavaLangObjectNullViewVISIBLEViewGONE = trackingOrderJavaLangObjectNull ? View.VISIBLE : View.GONE;
            // The two strings are read only for a non-null order. Otherwise both stay null.
            if (trackingOrder != null) {
                // read trackingOrder.restName
                trackingOrderRestName = trackingOrder.getRestName();
                // read trackingOrder.getStatusFormatted(context)
                trackingOrderGetStatusFormattedContext = trackingOrder.getStatusFormatted(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written together. With a null order, the panel is hidden and
            // both texts are set to null, so no stale name or status remains.
            this.mboundView1.setVisibility(trackingOrderJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, trackingOrderRestName);
            TextViewBindingAdapter.setText(this.mboundView3, trackingOrderGetStatusFormattedContext);
        }
    }

    @NonNull
    public static ActivityBusinessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBusinessListBinding>inflate(inflater, R.layout.activity_business_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBusinessListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and returned detached. The caller attaches it.
        return bind(inflater.inflate(R.layout.activity_business_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBusinessListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's compiler-assigned tag; any other view throws here
        // before the constructor runs.
        if (!"layout/activity_business_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessListBinding(bindingComponent, view);
    }
}
