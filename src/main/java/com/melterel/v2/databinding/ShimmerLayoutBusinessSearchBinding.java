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
 * The Class ShimmerLayoutBusinessSearchBinding.
 */
public final class ShimmerLayoutBusinessSearchBinding implements ViewBinding {

  @NonNull private final ShimmerFrameLayout rootView;


  /**
   * Same ShimmerFrameLayout as rootView; both names reach the one root container.
   */
  @NonNull public final ShimmerFrameLayout shimmerMainLayout;

  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerLayoutBusinessSearchBinding(@NonNull ShimmerFrameLayout rootView,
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
   * @return the shimmer layout business search binding.
   */
  @NonNull
  public static ShimmerLayoutBusinessSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent-based layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer layout business search binding.
   */
  @NonNull
  public static ShimmerLayoutBusinessSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.shimmer_layout_business_search, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer layout business search binding.
   */
  @NonNull
  public static ShimmerLayoutBusinessSearchBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // The root must be a ShimmerFrameLayout or this cast throws ClassCastException; no child
      // lookup is done.
      ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

      return new ShimmerLayoutBusinessSearchBinding((ShimmerFrameLayout) rootView, shimmerMainLayout);
  }
}
