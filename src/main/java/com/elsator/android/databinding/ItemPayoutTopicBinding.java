/*
 * Binds the item_payout_topic layout: a LinearLayout root, also exposed as rootContainer, holding
 * a tvBenefit text view and a vBar view. inflate creates the tree and defers to bind, which
 * requires both children and throws with the name of the first one missing.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemPayoutTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias of the root, assigned by a cast in bind.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvBenefit;

  @NonNull
  public final View vBar;

  private ItemPayoutTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull AppCompatTextView tvBenefit,
      @NonNull View vBar) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.tvBenefit = tvBenefit;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayoutTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayoutTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView below attaches the root only when asked, and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.item_payout_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayoutTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvBenefit;
      AppCompatTextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.vBar;
      // Typed as plain View, so a view of any class under this ID is accepted.
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      return new ItemPayoutTopicBinding((LinearLayout) rootView, rootContainer, tvBenefit, vBar);
    }
    // Reached only through a break, with id set to the failed lookup, for example vBar when
    // tvBenefit was found but vBar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
