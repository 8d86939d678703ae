/*
 * Binds the root and five text views of the item_pre_post_expiry_vishal_banner layout to typed
 * fields. As in the other bindings, inflate produces the view tree and bind finds each required
 * text view by ID. bind returns a binding only when all five are found, and otherwise throws with
 * the name of the first missing ID. The root view itself serves as rootContainer.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemPrePostExpiryVishalBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAmtTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitleTag;

  private ItemPrePostExpiryVishalBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvAmtTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull AppCompatTextView tvTitleTag) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.tvAmtTitle = tvAmtTitle;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitleTag = tvTitleTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrePostExpiryVishalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is free to be added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrePostExpiryVishalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_pre_post_expiry_vishal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrePostExpiryVishalBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any id is assigned. That is still sound, because the throw path after
      // the block is reached only through a break, and every break follows an assignment to id.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvAmtTitle;
      AppCompatTextView tvAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmtTitle == null) {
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

      // tvTitle2 and tvTitle3 are separate IDs that must each exist in the layout; dropping
      // tvTitle3 from it makes bind throw with a message ending in id/tvTitle3.
      id = R.id.tvTitle3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitleTag;
      AppCompatTextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag == null) {
        break missingId;
      }

      return new ItemPrePostExpiryVishalBannerBinding((ConstraintLayout) rootView, rootContainer,
          tvAmtTitle, tvTitle, tvTitle2, tvTitle3, tvTitleTag);
    }
    // id holds the ID of the view whose lookup just returned null; it is converted to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
