/*
 * Gives typed access to the shimmer_layout_polls layout, whose root is a ShimmerFrameLayout held
 * in both fields. inflate creates the view from the layout resource and passes it to bind, which
 * is also the entry point for a view built elsewhere.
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

public final class ShimmerLayoutPollsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerMainLayout;

  private ShimmerLayoutPollsBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ShimmerLayoutPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters here; the view is attached by addView
    // below if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_layout_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutPollsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ShimmerFrameLayout raises ClassCastException here.
    ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerLayoutPollsBinding((ShimmerFrameLayout) rootView, shimmerMainLayout);
  }
}
