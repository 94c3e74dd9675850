package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterel.v2.R;

import java.util.Objects;

/**
 * The Class LayoutDatePickerBinding.
 */
public final class LayoutDatePickerBinding implements ViewBinding {

  @NonNull private final DatePicker rootView;


  /**
   * Refers to the same DatePicker as rootView; the layout consists of that one view.
   */
  @NonNull public final DatePicker datePicker;

  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private LayoutDatePickerBinding(@NonNull DatePicker rootView,
      @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  /**
   * Returns root.
   *
   * @return the root view.
   */
  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   *
   * @return the layout date picker binding.
   */
  @NonNull
  public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the layout date picker binding.
   */
  @NonNull
  public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent only shapes layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_date_picker, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the layout date picker binding.
   */
  @NonNull
  public static LayoutDatePickerBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // A root that is not a DatePicker throws ClassCastException here, before any binding exists.
      DatePicker datePicker = (DatePicker) rootView;

      return new LayoutDatePickerBinding((DatePicker) rootView, datePicker);
  }
}
