/*
 * Inflates or wraps the shimmer_layout_main_activity layout and exposes its root, a
 * ShimmerFrameLayout, through a typed binding. Both inflate overloads end in bind, which checks
 * for null, casts the root and builds the binding, so the one-argument form is the same as passing
 * a null parent and no attach.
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

public final class ShimmerLayoutMainActivityBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMainLayout;

  private ShimmerLayoutMainActivityBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ShimmerLayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout parameters
    // without the inflater attaching the view; with a null parent the root gets no such
    // parameters.
    View root = inflater.inflate(R.layout.shimmer_layout_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutMainActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerLayoutMainActivityBinding((ShimmerFrameLayout) rootView, shimmerMainLayout);
  }
}
