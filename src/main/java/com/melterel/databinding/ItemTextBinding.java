/*
 * Shows a ListItem's name in a layout whose root is itself the TextView. setItem stores the item,
 * sets bit 1 and requests a rebind. executeBindings clears the flags and writes the name when bit
 * 1 or the full-rebind bit 2 is set. The item is not observed, so renaming the same ListItem
 * object does not refresh the view until setItem or invalidateAll is called again.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.R;
import com.melterel.utilities.ListItem;

public class ItemTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Public so callers can reach the TextView directly; it is also the layout's root view.
     */
    @NonNull
    public final TextView message;
    @Nullable
    private ListItem mItem;
    private long mDirtyFlags = -1L;

    public ItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped: index 0, which is the root passed in.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.message = (TextView) bindings[0];
        this.message.setTag(null);
        // Stores this binding on the root view so it can be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only the item variable is accepted. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((ListItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable ListItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 1 marks the item as changed; invalidateAll uses bit 2 instead, and both lead to
            // the same write.
            this.mDirtyFlags |= 1L;
        }

        // Tells listeners on this binding that the item variable changed, then schedules
        // executeBindings.
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ListItem getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ListItem item = this.mItem;
        String itemName = null;
        if ((dirtyFlags & 3L) != 0L) {
            // A null item leaves itemName null, and that null is handed to the text adapter.
            if (item != null) {
                itemName = item.getName();
            }

            // Written whenever bit 1 or bit 2 was pending, so a full rebind always refreshes the
            // name.
            TextViewBindingAdapter.setText(this.message, itemName);
        }

    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the layout is inflated through DataBindingUtil, which may attach it
        // to that parent.
        return DataBindingUtil.<ItemTextBinding>inflate(inflater, R.layout.item_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.item_text, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/item_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemTextBinding(bindingComponent, view);
        }
    }
}
