/*
 * Takes two int variables and writes them, joined by a slash, into the layout's unnamed text view.
 * setPage and setAllPages each store their value, set their dirty bit, notify property listeners
 * and request a rebind. executeBindings then reads both stored values together, so a page and a
 * total set one after the other can show up in a single pass. The image and text views are public
 * and found by id, and this binding never writes to them.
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

import com.melterel.BR;
import com.melterel.R;

/**
 * One instruction page: its picture and text (found by id) and the counter "page / allPages".
 */
public class FragmentInstructionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView text;
    /**
     * Both ints default to 0, so a pass that runs before any setter call shows "0 / 0".
     */
    private int mPage;
    private int mAllPages;
    private long mDirtyFlags = -1;

    public FragmentInstructionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, the counter text at 1 (it has no id), and the image at 2 and
        // the text at 3 (both by id).
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the counter view's binding tag once it has been mapped.
        this.mboundView1.setTag(null);
        this.text = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.text, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is page, bit 2 allPages, bit 4 a full rebind.
            this.mDirtyFlags = 4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.page == variableId) {
            // The cast unboxes the value, so null throws NullPointerException and an object that
            // is not an Integer throws ClassCastException.
            setPage((int) variable);
        } else if (BR.allPages == variableId) {
            setAllPages((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(int Page) {
        this.mPage = Page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the change first, and then the view update is
        // scheduled.
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    public int getPage() {
        return mPage;
    }

    public void setAllPages(int AllPages) {
        this.mAllPages = AllPages;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.allPages);
        super.requestRebind();
    }

    public int getAllPages() {
        return mAllPages;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read outside the lock; a setter that runs meanwhile sets its bit again
        // and causes another pass.
        int page = mPage;
        int allPages = mAllPages;
        String pageAllPages = null;
        // The mask 0x7 covers page, allPages and a full rebind, so any one of them rebuilds the
        // whole string. For example, page 2 with allPages 5 gives "2 / 5".
        if ((dirtyFlags & 0x7L) != 0) {
            // read (page) + (" / ") + (allPages)
            pageAllPages = ((page) + (" / ")) + (allPages);
        }
        // The same mask guards the write, so the text is set only after the string has been built,
        // and it is never null here.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, pageAllPages);
        }
    }

    @NonNull
    public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentInstructionBinding>inflate(inflater, R.layout.fragment_instruction, root, attachToRoot, bindingComponent);
    }
}
