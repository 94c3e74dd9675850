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
 * The Class ShimmerItemMarketItemsRowBinding.
 */
public final class ShimmerItemMarketItemsRowBinding implements ViewBinding {

  /**
   * Only the root is held; this layout binds no children.
   */
  @NonNull private final LinearLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerItemMarketItemsRowBinding(@NonNull LinearLayout rootView) {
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
   * @return the shimmer item market items row binding.
   */
  @NonNull
  public static ShimmerItemMarketItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-based layout params reach the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer item market items row binding.
   */
  @NonNull
  public static ShimmerItemMarketItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent shapes layout params only, and attaching is done below.
    View root = inflater.inflate(R.layout.shimmer_item_market_items_row, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer item market items row binding.
   */
  @NonNull
  public static ShimmerItemMarketItemsRowBinding bind(@NonNull View rootView) {
      // A null rootView fails here with the message "rootView".
      Objects.requireNonNull(rootView, "rootView");
      // A root other than a LinearLayout throws ClassCastException here.
      return new ShimmerItemMarketItemsRowBinding((LinearLayout) rootView);
  }
}
