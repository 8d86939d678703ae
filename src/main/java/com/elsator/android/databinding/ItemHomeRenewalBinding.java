/*
 * Holds typed references to the item_home_renewal layout, whose LinearLayout root contains an
 * image view and five text views. Callers inflate through either inflate overload or pass an
 * existing view to bind, and all paths end in bind. bind checks the children in a fixed order and
 * throws a NullPointerException naming the first absent one. The root is exposed both through
 * getRoot and as the public rootContainer, so both refer to one view.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemHomeRenewalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed here as AppCompatTextView, not as a button, so bind expects a text view under this id.
   */
  @NonNull
  public final AppCompatTextView followBtn;

  @NonNull
  public final AppCompatImageView ivInfoError;

  /**
   * Same instance as the private rootView, taken from a cast in bind and not from a lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle2;

  private ItemHomeRenewalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView followBtn, @NonNull AppCompatImageView ivInfoError,
      @NonNull LinearLayout rootContainer, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvDays, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle2) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.ivInfoError = ivInfoError;
    this.rootContainer = rootContainer;
    this.tvAmount = tvAmount;
    this.tvDays = tvDays;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this call, so the returned view is the layout root and not the
    // parent. Attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.item_home_renewal, parent, false);
    // A null parent combined with a true flag throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRenewalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.followBtn;
      AppCompatTextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.ivInfoError;
      AppCompatImageView ivInfoError = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoError == null) {
        break missingId;
      }

      // The root is cast because findChildViewById only searches below the given view. A root that
      // is not a LinearLayout throws ClassCastException here, before tvAmount, tvDays, tvTitle and
      // tvTitle2 are checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDays;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The second cast fills the private root field, so rootView and rootContainer are the same
      // LinearLayout.
      return new ItemHomeRenewalBinding((LinearLayout) rootView, followBtn, ivInfoError,
          rootContainer, tvAmount, tvDays, tvTitle, tvTitle2);
    }
    // For example, if tvTitle2 is the only absent view, the five earlier lookups succeed and the
    // message names tvTitle2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
