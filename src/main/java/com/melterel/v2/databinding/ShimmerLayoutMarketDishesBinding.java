/*
 * Wraps the shimmer_layout_market_dishes layout in a binding whose getRoot and shimmerMainLayout
 * both return the one ShimmerFrameLayout at the layout's root. Callers get it either by inflating
 * through one of the two inflate overloads or by passing an existing root to bind.
 */
package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melterel.v2.R;

public final class ShimmerLayoutMarketDishesBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMainLayout;

  private ShimmerLayoutMarketDishesBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMainLayout) {
    // Both fields hold the same reference, because bind passes the root twice.
    this.rootView = rootView;
    this.shimmerMainLayout = shimmerMainLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutMarketDishesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutMarketDishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_layout_market_dishes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutMarketDishesBinding bind(@NonNull View rootView) {
    // The explicit check keeps the @NonNull contract even for callers that ignore the annotation,
    // failing with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerLayoutMarketDishesBinding((ShimmerFrameLayout) rootView, shimmerMainLayout);
  }
}
