package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterel.v2.R;

import java.util.Objects;

/**
 * The Class ActivityChooseLocationBinding.
 */
public final class ActivityChooseLocationBinding implements ViewBinding {

  /**
   * Holds only the root; this layout exposes no child views by ID.
   */
  @NonNull private final FrameLayout rootView;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ActivityChooseLocationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns root.
   *
   * @return the root view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   *
   * @return the activity choose location binding.
   */
  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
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
   * @return the activity choose location binding.
   */
  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so parent only supplies layout params; attaching happens once,
    // below.
    View root = inflater.inflate(R.layout.activity_choose_location, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the activity choose location binding.
   */
  @NonNull
  public static ActivityChooseLocationBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityChooseLocationBinding((FrameLayout) rootView);
  }
}
