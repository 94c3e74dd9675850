package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melterel.v2.R;

import java.util.Objects;

/**
 * The Class LayoutLocationPickerBinding.
 */
public final class LayoutLocationPickerBinding implements ViewBinding {

  @NonNull private final RecyclerView rootView;


  /**
   * Same RecyclerView as rootView; getRoot() and this field return the one list view.
   */
  @NonNull public final RecyclerView locationList;

  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private LayoutLocationPickerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView locationList) {
    this.rootView = rootView;
    this.locationList = locationList;
  }

  /**
   * Returns root.
   *
   * @return the root view.
   */
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   *
   * @return the layout location picker binding.
   */
  @NonNull
  public static LayoutLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the layout location picker binding.
   */
  @NonNull
  public static LayoutLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_location_picker, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the layout location picker binding.
   */
  @NonNull
  public static LayoutLocationPickerBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // The root must be a RecyclerView, else ClassCastException; no child lookup is done since
      // the list is the root.
      RecyclerView locationList = (RecyclerView) rootView;

      return new LayoutLocationPickerBinding((RecyclerView) rootView, locationList);
  }
}
