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
 * The Class ShimmerItemMarketCategoriesRowBinding.
 */
public final class ShimmerItemMarketCategoriesRowBinding implements ViewBinding {

  /**
   * Holds only the root; no child views of this layout are bound.
   */
  @NonNull private final LinearLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerItemMarketCategoriesRowBinding(@NonNull LinearLayout rootView) {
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
   * @return the shimmer item market categories row binding.
   */
  @NonNull
  public static ShimmerItemMarketCategoriesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer item market categories row binding.
   */
  @NonNull
  public static ShimmerItemMarketCategoriesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params and attaching happens below.
    View root = inflater.inflate(R.layout.shimmer_item_market_categories_row, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer item market categories row binding.
   */
  @NonNull
  public static ShimmerItemMarketCategoriesRowBinding bind(@NonNull View rootView) {
      // A null rootView fails here with the message "rootView".
      Objects.requireNonNull(rootView, "rootView");
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ShimmerItemMarketCategoriesRowBinding((LinearLayout) rootView);
  }
}
