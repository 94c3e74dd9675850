package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterel.v2.R;

import java.util.Objects;

/**
 * The Class LayoutTimePickerBinding.
 */
public final class LayoutTimePickerBinding implements ViewBinding {

  @NonNull private final TimePicker rootView;


  /**
   * Same TimePicker as rootView; the layout is that single view.
   */
  @NonNull public final TimePicker timePicker;

  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private LayoutTimePickerBinding(@NonNull TimePicker rootView,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
  }

  /**
   * Returns root.
   *
   * @return the root view.
   */
  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   *
   * @return the layout time picker binding.
   */
  @NonNull
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent-based layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the layout time picker binding.
   */
  @NonNull
  public static LayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to addView below so it happens
    // once.
    View root = inflater.inflate(R.layout.layout_time_picker, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the layout time picker binding.
   */
  @NonNull
  public static LayoutTimePickerBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // A root that is not a TimePicker throws ClassCastException here.
      TimePicker timePicker = (TimePicker) rootView;

      return new LayoutTimePickerBinding((TimePicker) rootView, timePicker);
  }
}
