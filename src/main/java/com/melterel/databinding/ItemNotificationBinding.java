/*
 * Fills a notification row from one Notification object: banner image, title, message, promo code,
 * relative date, and whether a video button shows. setNotification stores the object, sets bit 0x1
 * and requests a rebind, and executeBindings reads every value in one pass and applies them
 * together. Three views are shown or hidden from the data: the image by hasImage(), the promo text
 * by whether the code is non-null, and the button by hasYoutubeLink(). The button is public, and
 * this binding only sets its visibility.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.melterel.network.models.Notification;
import com.melterel.utilities.DataBinding;

public class ItemNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no ids, so all seven views are found by their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final Button openYoutube;
    @Nullable
    private Notification mNotification;
    /**
     * Bit 0x1 is the notification and 0x2 a full rebind; -1 marks every bit dirty at the start.
     */
    private long mDirtyFlags = -1;

    public ItemNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the image at 1, four texts at 2 to 5, and the button at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.openYoutube = (Button) bindings[6];
        // Each mapped view's tag is cleared after lookup, so no binding marker stays on it.
        this.openYoutube.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-rebind bit, which the 0x3 mask in executeBindings picks up.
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
        if (BR.notification == variableId) {
            // The cast accepts null; an object of another type throws ClassCastException.
            setNotification((Notification) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotification(@Nullable Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told first, and then the pass that updates the views is
        // scheduled.
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Nullable
    public Notification getNotification() {
        return mNotification;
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
            // Copying and clearing under the lock means a setNotification that runs afterwards
            // sets its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        Notification notification = mNotification;
        String notificationImage = null;
        // These defaults, false and null, are what the views receive when notification is null.
        boolean notificationHasImage = false;
        int notificationHasImageViewVISIBLEViewGONE = 0;
        String notificationTitle = null;
        String notificationMessage = null;
        String notificationPromoCode = null;
        boolean notificationPromoCodeJavaLangObjectNull = false;
        int notificationPromoCodeJavaLangObjectNullViewVISIBLEViewGONE = 0;
        String notificationGetRelativeDate = null;
        boolean notificationHasYoutubeLink = false;
        int notificationHasYoutubeLinkViewVISIBLEViewGONE = 0;

        // The mask 0x3 matches both the variable bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (notification != null) {
                // read notification.image
                notificationImage = notification.getImage();
                // read notification.hasImage()
                notificationHasImage = notification.hasImage();
                // read notification.title
                notificationTitle = notification.getTitle();
                // read notification.message
                notificationMessage = notification.getMessage();
                // read notification.promoCode
                notificationPromoCode = notification.getPromoCode();
                // read notification.getRelativeDate()
                notificationGetRelativeDate = notification.getRelativeDate();
                // read notification.hasYoutubeLink()
                notificationHasYoutubeLink = notification.hasYoutubeLink();
            }
            // Visibility is worked out outside the null check, so a null notification leaves the
            // image, the promo text and the button all GONE.
            notificationHasImageViewVISIBLEViewGONE = notificationHasImage ? View.VISIBLE : View.GONE;
            // Only a null promo code hides its view; an empty string is non-null, so the view
            // stays VISIBLE.
            notificationPromoCodeJavaLangObjectNull = (notificationPromoCode) != (null);
            notificationPromoCodeJavaLangObjectNullViewVISIBLEViewGONE = notificationPromoCodeJavaLangObjectNull ? View.VISIBLE : View.GONE;
            notificationHasYoutubeLinkViewVISIBLEViewGONE = notificationHasYoutubeLink ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image string is passed to DataBinding.bannerImage, even when null, before the
            // view's visibility is set.
            DataBinding.bannerImage(this.mboundView1, notificationImage);
            this.mboundView1.setVisibility(notificationHasImageViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, notificationTitle);
            TextViewBindingAdapter.setText(this.mboundView3, notificationMessage);
            TextViewBindingAdapter.setText(this.mboundView4, notificationPromoCode);
            // Example: a notification with a promo code but no image and no video link shows the
            // promo view, hides the image and hides the button.
            this.mboundView4.setVisibility(notificationPromoCodeJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView5, notificationGetRelativeDate);
            // The button's text and click handling are not set here; only its visibility depends
            // on the data.
            this.openYoutube.setVisibility(notificationHasYoutubeLinkViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, which may be null, and returns the binding.
        return DataBindingUtil.<ItemNotificationBinding>inflate(inflater, R.layout.item_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_notification, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/item_notification_0 passes; any other view, including one with
        // a null tag, throws a RuntimeException that shows the tag.
        if (!"layout/item_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationBinding(bindingComponent, view);
    }
}
