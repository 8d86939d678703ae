/*
 * Inflates or wraps premium_plans_holder_layout_v2 and offers its LinearLayout root plus ten
 * required descendants as public final fields: separators, an icon, a card, lists of features and
 * plans, and amount, duration, original-amount and title text. Control always flows inflate to
 * bind to the private constructor. bind checks each id in turn and throws a NullPointerException
 * naming the first absent one, so any binding it returns has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class PremiumPlansHolderLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeperator;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final RecyclerView rcvFeatures;

  @NonNull
  public final RecyclerView rcvPlans;

  /**
   * Holds the root view itself, assigned in bind from a cast of rootView, so it and getRoot()
   * return one object.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final View topSeperator;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PremiumPlansHolderLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeperator, @NonNull AppCompatImageView ivIcon,
      @NonNull MaterialCardView parentMatCard, @NonNull RecyclerView rcvFeatures,
      @NonNull RecyclerView rcvPlans, @NonNull LinearLayout rootContainer,
      @NonNull View topSeperator, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvOrigAmount,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSeperator = bottomSeperator;
    this.ivIcon = ivIcon;
    this.parentMatCard = parentMatCard;
    this.rcvFeatures = rcvFeatures;
    this.rcvPlans = rcvPlans;
    this.rootContainer = rootContainer;
    this.topSeperator = topSeperator;
    this.tvAmount = tvAmount;
    this.tvDuration = tvDuration;
    this.tvOrigAmount = tvOrigAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPlansHolderLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent-derived layout params
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPlansHolderLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: an attached inflate returns parent, and bind would then
    // search parent instead of this layout's root. parent only informs layout params here. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.premium_plans_holder_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPlansHolderLayoutV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor call. Because id is reassigned just before
    // each search, it still holds the failing id when the throw below reads it.
    missingId: {
      id = R.id.bottomSeperator;
      // A null here means the layout has no view with this id beneath rootView. A view of a
      // different class would instead fail the implicit cast with ClassCastException.
      View bottomSeperator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeperator == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.rcvFeatures;
      RecyclerView rcvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rcvFeatures == null) {
        break missingId;
      }

      id = R.id.rcvPlans;
      RecyclerView rcvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlans == null) {
        break missingId;
      }

      // No lookup is needed for the root; if rootView is not a LinearLayout this cast throws
      // ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.topSeperator;
      View topSeperator = ViewBindings.findChildViewById(rootView, id);
      if (topSeperator == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PremiumPlansHolderLayoutV2Binding((LinearLayout) rootView, bottomSeperator, ivIcon,
          parentMatCard, rcvFeatures, rcvPlans, rootContainer, topSeperator, tvAmount, tvDuration,
          tvOrigAmount, tvTitle);
    }
    // Only reached after a break. If, say, every lookup succeeds up to tvDuration and that one
    // fails, the name of R.id.tvDuration ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
