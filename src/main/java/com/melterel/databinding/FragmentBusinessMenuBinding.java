/*
 * Binds the fragment_business_menu layout to typed view fields, exposing its RecyclerView as list
 * and carrying no data variables. The static factories either inflate the layout and pass the
 * result to bind, or bind a view that already exists. bind accepts only a root tagged
 * layout/fragment_business_menu_0 and throws otherwise. The constructor maps the views through the
 * base class and then marks itself dirty, so the first executeBindings pass only clears that flag,
 * because there are no expressions to evaluate.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;

public class FragmentBusinessMenuBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is always the root, and
     * the static block puts R.id.list at slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentBusinessMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 2 sizes the array to hold the root plus the one id-mapped view. This count and
        // the static map must change together when the layout gains or loses an id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker tag that bind checked, so setRootTag can record this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

    /**
     * Only one dirty bit exists, because nothing else can change. requestRebind lets the base
     * class schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * With nothing bound, the only work is to read and clear the flags under the lock, which turns
     * hasPendingBindings false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id although the layout declares no variables, so the result cannot
     * tell a caller whether an id was known.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static FragmentBusinessMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout params to the inflated root even when attachToRoot is false.
        return DataBindingUtil.<FragmentBusinessMenuBinding>inflate(inflater, R.layout.fragment_business_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBusinessMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_business_menu, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBusinessMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check refuses a view from another layout, whose children would otherwise be cast
        // to the wrong widget types.
        if ("layout/fragment_business_menu_0".equals(view.getTag())) {
            return new FragmentBusinessMenuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
