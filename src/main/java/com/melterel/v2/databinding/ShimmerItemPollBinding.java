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
 * The Class ShimmerItemPollBinding.
 */
public final class ShimmerItemPollBinding implements ViewBinding {

  /**
   * Holds the root only; the layout binds no children.
   */
  @NonNull private final LinearLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerItemPollBinding(@NonNull LinearLayout rootView) {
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
   * @return the shimmer item poll binding.
   */
  @NonNull
  public static ShimmerItemPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer item poll binding.
   */
  @NonNull
  public static ShimmerItemPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.shimmer_item_poll, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer item poll binding.
   */
  @NonNull
  public static ShimmerItemPollBinding bind(@NonNull View rootView) {
      // A null rootView fails here with the message "rootView".
      Objects.requireNonNull(rootView, "rootView");
      // Any root other than a LinearLayout throws ClassCastException at this cast.
      return new ShimmerItemPollBinding((LinearLayout) rootView);
  }
}
