package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melterel.v2.R;

/**
 * The Class ActivitySplashScreenBinding.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final ComposeView composeView;

  @NonNull public final LottieAnimationView splashAnimation;


  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ActivitySplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull LottieAnimationView splashAnimation) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.splashAnimation = splashAnimation;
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
   * @return the activity splash screen binding.
   */
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the activity splash screen binding.
   */
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the activity splash screen binding.
   */
  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names whichever child was not found.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      // compose_view is checked first; if both children are missing, only compose_view is
      // reported.
      if (composeView == null) {
        break missingId;
      }

      id = R.id.splashAnimation;
      LottieAnimationView splashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimation == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivitySplashScreenBinding((FrameLayout) rootView, composeView, splashAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails here rather than yielding a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
