/*
 * Gives the order-tracking screen typed handles to eleven views found by id: an order number,
 * three status rows each made of an ImageView and a TextView, two divider views and two buttons.
 * Callers get a binding either by inflating the layout through the static inflate overloads or by
 * wrapping an existing root with bind, which checks the root's layout tag first. The layout has no
 * bound expressions, so the rebind cycle only clears one flag.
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

import com.melterel.R;
import com.melterel.ui.MelterelButton;

public class ActivityOrderTrackingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids 1 to 11 are assigned here. The constructor relies on these exact indexes when it
        // casts each array entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderNumber, 1);
        sViewsWithIds.put(R.id.orderAcceptedStatus, 2);
        sViewsWithIds.put(R.id.orderAcceptedAt, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.orderDriverArrivedStatus, 5);
        sViewsWithIds.put(R.id.orderDriverArrivedAt, 6);
        sViewsWithIds.put(R.id.divider2, 7);
        sViewsWithIds.put(R.id.orderDispatchStatus, 8);
        sViewsWithIds.put(R.id.orderDispatchAt, 9);
        sViewsWithIds.put(R.id.callDriver, 10);
        sViewsWithIds.put(R.id.trackOrder, 11);
    }
    @NonNull
    public final MelterelButton callDriver;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView orderAcceptedAt;
    @NonNull
    public final ImageView orderAcceptedStatus;
    @NonNull
    public final TextView orderDispatchAt;
    @NonNull
    public final ImageView orderDispatchStatus;
    @NonNull
    public final TextView orderDriverArrivedAt;
    @NonNull
    public final ImageView orderDriverArrivedStatus;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final MelterelButton trackOrder;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at first, and invalidateAll replaces that with 1 before the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityOrderTrackingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 is the root and 1 to 11 follow the ids registered above. A layout
        // missing one of these ids leaves its slot null, and the matching field is null despite
        // the annotation.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.callDriver = (MelterelButton) bindings[10];
        this.divider1 = (View) bindings[4];
        this.divider2 = (View) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is found by tag here, so only it needs its tag cleared.
        this.mboundView0.setTag(null);
        this.orderAcceptedAt = (TextView) bindings[3];
        this.orderAcceptedStatus = (ImageView) bindings[2];
        this.orderDispatchAt = (TextView) bindings[9];
        this.orderDispatchStatus = (ImageView) bindings[8];
        this.orderDriverArrivedAt = (TextView) bindings[6];
        this.orderDriverArrivedStatus = (ImageView) bindings[5];
        this.orderNumber = (TextView) bindings[1];
        this.trackOrder = (MelterelButton) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one flag and asks for a pass, which executeBindings will later clear.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, yet every id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, and no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_order_tracking into the parent, attaching it only if
        // attachToRoot is true.
        return DataBindingUtil.<ActivityOrderTrackingBinding>inflate(inflater, R.layout.activity_order_tracking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is still checked.
        return bind(inflater.inflate(R.layout.activity_order_tracking, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderTrackingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderTrackingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout tag raises a RuntimeException that reports the tag it had.
        if (!"layout/activity_order_tracking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderTrackingBinding(bindingComponent, view);
    }
}
