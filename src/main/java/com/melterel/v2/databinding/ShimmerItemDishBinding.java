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
 * The Class ShimmerItemDishBinding.
 */
public final class ShimmerItemDishBinding implements ViewBinding {

  /**
   * Root only; no child views of this layout are bound.
   */
  @NonNull private final LinearLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerItemDishBinding(@NonNull LinearLayout rootView) {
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
   * @return the shimmer item dish binding.
   */
  @NonNull
  public static ShimmerItemDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer item dish binding.
   */
  @NonNull
  public static ShimmerItemDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches the view exactly once.
    View root = inflater.inflate(R.layout.shimmer_item_dish, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer item dish binding.
   */
  @NonNull
  public static ShimmerItemDishBinding bind(@NonNull View rootView) {
      // Null rootView throws NullPointerException with the message "rootView".
      Objects.requireNonNull(rootView, "rootView");
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ShimmerItemDishBinding((LinearLayout) rootView);
  }
}
