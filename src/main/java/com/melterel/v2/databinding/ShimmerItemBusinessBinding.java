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
 * The Class ShimmerItemBusinessBinding.
 */
public final class ShimmerItemBusinessBinding implements ViewBinding {

  /**
   * Only the root is held; no child views are bound.
   */
  @NonNull private final LinearLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerItemBusinessBinding(@NonNull LinearLayout rootView) {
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
   * @return the shimmer item business binding.
   */
  @NonNull
  public static ShimmerItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer item business binding.
   */
  @NonNull
  public static ShimmerItemBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.shimmer_item_business, parent, false);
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
   * @return the shimmer item business binding.
   */
  @NonNull
  public static ShimmerItemBusinessBinding bind(@NonNull View rootView) {
      // A null rootView fails here with the message "rootView".
      Objects.requireNonNull(rootView, "rootView");
      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ShimmerItemBusinessBinding((LinearLayout) rootView);
  }
}
