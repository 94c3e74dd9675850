package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melterel.v2.R;

import java.util.Objects;

/**
 * The Class ShimmerLayoutBusinessActivityBinding.
 */
public final class ShimmerLayoutBusinessActivityBinding implements ViewBinding {

  @NonNull private final ShimmerFrameLayout rootView;


  /**
   * Same ShimmerFrameLayout as rootView; the layout's root is the shimmer container itself.
   */
  @NonNull public final ShimmerFrameLayout shimmerMainLayout;

  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerLayoutBusinessActivityBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerMainLayout) {
    this.rootView = rootView;
    this.shimmerMainLayout = shimmerMainLayout;
  }

  /**
   * Returns root.
   *
   * @return the root view.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   *
   * @return the shimmer layout business activity binding.
   */
  @NonNull
  public static ShimmerLayoutBusinessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer layout business activity binding.
   */
  @NonNull
  public static ShimmerLayoutBusinessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent supplies layout params only, and attaching happens once,
    // below.
    View root = inflater.inflate(R.layout.shimmer_layout_business_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer layout business activity binding.
   */
  @NonNull
  public static ShimmerLayoutBusinessActivityBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // A root of any other type throws ClassCastException here; nothing beneath the root is
      // looked up.
      ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

      return new ShimmerLayoutBusinessActivityBinding((ShimmerFrameLayout) rootView, shimmerMainLayout);
  }
}
