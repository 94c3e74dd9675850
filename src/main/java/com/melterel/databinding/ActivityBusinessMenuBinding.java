/*
 * Combines two included child bindings, a toolbar and a menu fragment, under a root LinearLayout.
 * The parent has no expressions of its own: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on the parent and then on both children. A child reporting a
 * whole-object change through onFieldChange only raises a bit on the parent. Static factories
 * inflate the layout or wrap a correctly tagged view.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melterel.BR;
import com.melterel.R;

/**
 * Binds the activity_business_menu layout: the business toolbar and the menu list, both included.
 * No variables; bits 0x1 and 0x2 are full changes of the two includes, 0x4 a full invalidate.
 */
public class ActivityBusinessMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ToolbarBusinessBinding included;
    @NonNull
    public final FragmentBusinessMenuBinding menuContent;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityBusinessMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of local observable field slots. onFieldChange uses slot 0 for the
        // toolbar and slot 1 for the menu content.
        super(bindingComponent, root, 2);
        // 3 slots: the root at 0 and the two included bindings at 1 and 2, as listed in sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.included = (ToolbarBusinessBinding) bindings[1];
        // Registers the toolbar as a child of this binding, so its rebind requests are routed
        // through this parent.
        this.setContainedBinding(this.included);
        this.menuContent = (FragmentBusinessMenuBinding) bindings[2];
        this.setContainedBinding(this.menuContent);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Cascading the invalidation means a full rebind of this layout also redraws both included
        // layouts.
        included.invalidateAll();
        menuContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent can be clean while a child still has work, so both children are checked as
        // well.
        return included.hasPendingBindings() || menuContent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout itself declares no variables. Every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that both included bindings use the same lifecycle as the
        // parent.
        included.setLifecycleOwner(lifecycleOwner);
        menuContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change from either child counts. For example, localFieldId 1 with
        // BR._all sets 0x2 and returns true. A specific property id returns false, and the flags
        // stay unchanged.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= (localFieldId == 0) ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since no view here depends on them. The
            // children then run their own pending bindings, toolbar first, then the menu.
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
        executeBindingsOn(menuContent);
    }

    @NonNull
    public static ActivityBusinessMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBusinessMenuBinding>inflate(inflater, R.layout.activity_business_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBusinessMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_business_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBusinessMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_business_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessMenuBinding(bindingComponent, view);
    }

    static {
        // Although written last, this block runs during class initialization, before any
        // constructor, so mapBindings always sees the include table. Index 0 means both includes
        // are direct children of the root and fill slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_business", "fragment_business_menu"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_business, R.layout.fragment_business_menu});
        sViewsWithIds = null;
    }
}
