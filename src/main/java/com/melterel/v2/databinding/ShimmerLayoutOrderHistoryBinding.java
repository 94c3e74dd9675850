/*
 * Inflates the shimmer_layout_order_history layout or wraps an existing instance of it, exposing
 * its ShimmerFrameLayout root as both getRoot and shimmerMainLayout. Every way of creating the
 * binding passes through bind, so its null check and cast apply whichever entry point is used.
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

public final class ShimmerLayoutOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMainLayout;

  private ShimmerLayoutOrderHistoryBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ShimmerLayoutOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached and inflated without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_layout_order_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutOrderHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a ShimmerFrameLayout.
    ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerLayoutOrderHistoryBinding((ShimmerFrameLayout) rootView, shimmerMainLayout);
  }
}
