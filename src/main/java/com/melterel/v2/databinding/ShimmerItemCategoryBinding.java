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
 * The Class ShimmerItemCategoryBinding.
 */
public final class ShimmerItemCategoryBinding implements ViewBinding {

  /**
   * Only the root is held; the layout binds no children by ID.
   */
  @NonNull private final LinearLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ShimmerItemCategoryBinding(@NonNull LinearLayout rootView) {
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
   * @return the shimmer item category binding.
   */
  @NonNull
  public static ShimmerItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the shimmer item category binding.
   */
  @NonNull
  public static ShimmerItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent contributes layout params only, and the view is attached below.
    View root = inflater.inflate(R.layout.shimmer_item_category, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the shimmer item category binding.
   */
  @NonNull
  public static ShimmerItemCategoryBinding bind(@NonNull View rootView) {
      // Null input fails here with the message "rootView", before any cast.
      Objects.requireNonNull(rootView, "rootView");
      // Any root other than a LinearLayout throws ClassCastException at this cast.
      return new ShimmerItemCategoryBinding((LinearLayout) rootView);
  }
}
