/*
 * Wraps the inflated activity_track_order_map_gms view tree and keeps its included toolbar binding
 * rebinding in step with it. The static tables in the static block tell mapBindings which slot
 * each view fills, and the constructor reads those slots and then calls invalidateAll to schedule
 * a first pass. The layout has no variables of its own, so a pass only clears this binding's dirty
 * bits and forwards the work to the toolbar binding. Instances come from the inflate overloads, or
 * from bind on a view that carries this layout's root tag.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.melterel.BR;
import com.melterel.R;
import com.melterel.ui.TrackingMapView;

/**
 * Binds the activity_track_order_map_gms layout: the tracked order's positions, status and call button. No variables.
 */
public class ActivityTrackOrderMapGmsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ToolbarBinding included;
    @NonNull
    public final TrackingMapView map;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final Button callDriver;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a change reported by the toolbar binding and 0x2 a full rebind. Starting at -1
     * sets every bit, so a new object counts as pending.
     */
    private long mDirtyFlags = -1;

    public ActivityTrackOrderMapGmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which onFieldChange sees as local field id 0.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the toolbar include and slots 2 to 4 the views listed in
        // sViewsWithIds. The count 5 has to match those tables, or the casts below get the wrong
        // objects.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.included = (ToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child so its rebinds and lifecycle follow this one.
        setContainedBinding(this.included);
        this.map = (TrackingMapView) bindings[2];
        this.orderStatus = (TextView) bindings[3];
        this.callDriver = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root is mapped, its layout tag is cleared, which removes the marker that bind
        // checked.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is absorbed into the full rebind.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so both bindings rebuild on the next pass.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; the child is asked only when this binding
        // has nothing pending.
        return included.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variable ids, so any id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar binding so its observers follow one lifecycle.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only an all-properties change in slot 0, the toolbar, sets a bit; any other id returns
        // false and is ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so a change that arrives during its pass
            // sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }

    @NonNull
    public static ActivityTrackOrderMapGmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrackOrderMapGmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds this binding for it.
        return DataBindingUtil.<ActivityTrackOrderMapGmsBinding>inflate(inflater, R.layout.activity_track_order_map_gms, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTrackOrderMapGmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrackOrderMapGmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_track_order_map_gms, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTrackOrderMapGmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrackOrderMapGmsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact root tag, including one with a null tag, throws before any
        // binding is built.
        if (!"layout/activity_track_order_map_gms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrackOrderMapGmsBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside slot 0, and its binding goes into slot 1 under the tag toolbar.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 2 to 4, which matches the casts in the constructor.
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.orderStatus, 3);
        sViewsWithIds.put(R.id.callDriver, 4);
    }
}
