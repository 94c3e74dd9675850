/*
 * Binds a single string to the one TextView inside a FrameLayout row. setText stores the string,
 * sets bit 1 under the lock and requests a rebind, while invalidateAll sets bit 2 instead.
 * executeBindings takes and clears the flags, then writes the stored text when either bit is set.
 * No observable object is watched, so the shown text changes only through setText or setVariable.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.BR;
import com.melterel.R;

public class ItemSearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView textView;
    @Nullable
    private String mText;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with bit 2.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed-field slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Two views are mapped: index 0 is the root FrameLayout, and index 1 is the TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        // Stores this binding on the root view so it can be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; executeBindings treats it the same as a text change.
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
     * Only the text variable is accepted. Any other id returns false, so the caller can tell it
     * was ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.text == variableId) {
            this.setText((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells listeners on this binding that the text variable changed, then schedules
        // executeBindings.
        this.notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return this.mText;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock lets a setText that races with this pass leave its bit for
            // the next pass.
            this.mDirtyFlags = 0L;
        }

        String text = this.mText;
        // Mask 3 covers bit 1 from setText and bit 2 from invalidateAll; a null text is passed on
        // to the adapter unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }

    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchResultBinding>inflate(inflater, R.layout.item_search_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.item_search_result, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException.
        if (!"layout/item_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemSearchResultBinding(bindingComponent, view);
        }
    }
}
