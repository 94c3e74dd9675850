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
 * The Class ShimmerLayoutDishSearchBinding.
 */
public final class ShimmerLayoutDishSearchBinding implements ViewBinding {

  @NonNull private final ShimmerFrameLayout rootView;


  /**
   * Refers to the same ShimmerFrameLayout as rootView; the layout is that container.
   */
  @NonNull public final ShimmerFrameLayout shimmerMainLayout;

  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerLayoutDishSearchBinding(@NonNull ShimmerFrameLayout rootView,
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
   * @return the shimmer layout dish search binding.
   */
  @NonNull
  public static ShimmerLayoutDishSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from one.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer layout dish search binding.
   */
  @NonNull
  public static ShimmerLayoutDishSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.shimmer_layout_dish_search, parent, false);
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
   * @return the shimmer layout dish search binding.
   */
  @NonNull
  public static ShimmerLayoutDishSearchBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // A root that is not a ShimmerFrameLayout throws ClassCastException; nothing below the root
      // is looked up.
      ShimmerFrameLayout shimmerMainLayout = (ShimmerFrameLayout) rootView;

      return new ShimmerLayoutDishSearchBinding((ShimmerFrameLayout) rootView, shimmerMainLayout);
  }
}
