package com.melterel.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melterel.v2.R;

import java.util.Objects;

/**
 * The Class ItemLocationBinding.
 */
public final class ItemLocationBinding implements ViewBinding {

  @NonNull private final TextView rootView;


  /**
   * Same object as rootView: the layout's root view is itself the name TextView.
   */
  @NonNull public final TextView name;

  /**
   * The Constructor.
   *
   * @param rootView rootView.
   */
  private ItemLocationBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  /**
   * Returns root.
   *
   * @return the root view.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   *
   * @return the item location binding.
   */
  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   *
   * @param inflater the inflater.
   * @param parent parent.
   * @param attachToParent the attach to parent.
   *
   * @return the item location binding.
   */
  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds.
   *
   * @param rootView the rootView.
   *
   * @return the item location binding.
   */
  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      // The root doubles as the name view, so no child lookup is needed; a non-TextView root
      // throws ClassCastException here.
      TextView name = (TextView) rootView;

      return new ItemLocationBinding((TextView) rootView, name);
  }
}
