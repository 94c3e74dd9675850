package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterel.v2.R;

import java.util.Objects;

/**
 * The Class ShimmerItemOrderBinding.
 */
public final class ShimmerItemOrderBinding implements ViewBinding {

  /**
   * Root only; no child views are bound.
   */
  @NonNull private final LinearLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerItemOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns root.
   *
   * @return the root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   *
   * @return the shimmer item order binding.
   */
  @NonNull
  public static ShimmerItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer item order binding.
   */
  @NonNull
  public static ShimmerItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the addView below attaches the view once.
    View root = inflater.inflate(R.layout.shimmer_item_order, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer item order binding.
   */
  @NonNull
  public static ShimmerItemOrderBinding bind(@NonNull View rootView) {
      // A null rootView throws NullPointerException with the message "rootView".
      Objects.requireNonNull(rootView, "rootView");
      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ShimmerItemOrderBinding((LinearLayout) rootView);
  }
}
