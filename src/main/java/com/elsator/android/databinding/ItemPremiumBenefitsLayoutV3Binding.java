/*
 * Holds typed references to the views of the item_premium_benefits_layout_v3 layout. Compared with
 * the v2 binding above, it has a ConstraintLayout background and a tvTitle text view in place of
 * the LinearLayout and the question title. inflate creates the tree and delegates to bind. bind
 * resolves children by id, reuses the root as rootContainer, and throws naming the first id it
 * fails to find.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPremiumBenefitsLayoutV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout benefitsBg;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPremiumBenefitsLayoutV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout benefitsBg, @NonNull MaterialCardView imgCard,
      @NonNull RecyclerView rcvOptions, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.benefitsBg = benefitsBg;
    this.imgCard = imgCard;
    this.rcvOptions = rcvOptions;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object that bind received as its root, which is also stored in rootContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBenefitsLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBenefitsLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_benefits_layout_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBenefitsLayoutV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // benefitsBg is checked first, so if several views are missing, only this one is reported.
      id = R.id.benefitsBg;
      ConstraintLayout benefitsBg = ViewBindings.findChildViewById(rootView, id);
      if (benefitsBg == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      // The root is taken by cast instead of an id lookup. The cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPremiumBenefitsLayoutV3Binding((ConstraintLayout) rootView, benefitsBg,
          imgCard, rcvOptions, rootContainer, tvTitle);
    }
    // getResourceName converts the numeric id into its full resource name, such as one ending in
    // id/tvTitle when that view is absent, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
