/*
 * Binds the shimmer_layout_market_categories layout, whose root view is itself a
 * ShimmerFrameLayout, to a typed holder. inflate reads the layout and hands the result to bind,
 * and bind may also be called on its own with a view that already exists.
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

public final class ShimmerLayoutMarketCategoriesBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMainLayout;

  private ShimmerLayoutMarketCategoriesBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMainLayout) {
    this.rootView = rootView;
    this.shimmerMainLayout = shimmerMainLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutMarketCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutMarketCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_layout_market_categories, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutMarketCategoriesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and this field are the same object; a root of any other type fails here with
    // ClassCastException before a binding is built.
    ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerLayoutMarketCategoriesBinding((ShimmerFrameLayout) rootView,
        shimmerMainLayout);
  }
}
