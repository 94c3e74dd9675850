/*
 * Shows the chosen city and area in two text views of the location picker and exposes the picker's
 * other views, including a transparent toolbar include. setCity and setArea, or setVariable with
 * BR.city or BR.area, store the string, set a dirty bit and request a rebind. executeBindings then
 * writes only the text views whose bits are set, and on every call lets the toolbar binding run
 * its own pass. A full invalidation sets the one bit that both text bindings test, so the first
 * pass after construction writes both strings, even when they are null.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melterel.BR;
import com.melterel.R;

public class ActivityChooseLocationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: root 0, city text 1, area text 2, toolbar 3, and the four views with
        // ids at 4 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root in slot 0 contains one include, toolbar_transparent, placed in slot 3.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_transparent"},
            new int[] {3},
            new int[] {R.layout.toolbar_transparent});
        // Slots 1 and 2 are not listed here; they are the bound text views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.chooseCity, 5);
        sViewsWithIds.put(R.id.chooseArea, 6);
        sViewsWithIds.put(R.id.startSearch, 7);
    }
    @NonNull
    public final ImageView background;
    @NonNull
    public final LinearLayout chooseArea;
    @NonNull
    public final LinearLayout chooseCity;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Text view that receives mCity.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Text view that receives mArea.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final Button startSearch;
    @Nullable
    private String mCity;
    @Nullable
    private String mArea;
    /**
     * Bits: 0x1 toolbar change, 0x2 city, 0x4 area, 0x8 full rebind. The starting value -1 marks
     * all of them dirty.
     */
    private long mDirtyFlags = -1;

    public ActivityChooseLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, taken by the toolbar binding as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.background = (ImageView) bindings[4];
        this.chooseArea = (LinearLayout) bindings[6];
        this.chooseCity = (LinearLayout) bindings[5];
        this.included = (ToolbarTransparentBinding) bindings[3];
        setContainedBinding(this.included);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags on slots 0 to 2 are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.startSearch = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks tested in executeBindings, so both texts are written on the
            // next pass.
            mDirtyFlags = 0x8L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass keeps this binding pending even when its own flags are clear.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id that matches neither variable leaves both fields alone and returns false. A
        // non-String value for a matching id throws ClassCastException at the cast.
        if (BR.city == variableId) {
            setCity((String) variable);
        }
        else if (BR.area == variableId) {
            setArea((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCity(@Nullable String City) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new value.
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.city);
        super.requestRebind();
    }

    @Nullable
    public String getCity() {
        return mCity;
    }

    public void setArea(@Nullable String Area) {
        // Same order as setCity, using bit 0x4 for the area.
        this.mArea = Area;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.area);
        super.requestRebind();
    }

    @Nullable
    public String getArea() {
        return mArea;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the toolbar, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncluded(ToolbarTransparentBinding Included, int fieldId) {
        // Only a whole-object change of the toolbar sets bit 0x1; executeBindings clears that bit
        // and then runs the toolbar's pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the pass
            // sets bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String city = mCity;
        String area = mArea;

        // 0xa is city (0x2) plus full rebind (0x8), and 0xc is area (0x4) plus full rebind. After
        // only setCity, dirtyFlags is 0x2: 0x2 & 0xa is 0x2, so the city text is written, while
        // 0x2 & 0xc is 0, so the area text keeps its value.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, city);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, area);
        }
        // The toolbar runs its own pass on every call, whatever bits were set here.
        executeBindingsOn(included);
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChooseLocationBinding>inflate(inflater, R.layout.activity_choose_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_choose_location, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChooseLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without this exact tag throws instead of being bound.
        if (!"layout/activity_choose_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseLocationBinding(bindingComponent, view);
    }
}
