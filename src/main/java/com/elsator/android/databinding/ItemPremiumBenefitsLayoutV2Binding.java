/*
 * Holds typed references to the views of the item_premium_benefits_layout_v2 layout: the root, a
 * LinearLayout, a card, a RecyclerView and a title text view. Either inflate overload builds the
 * tree and passes its root to bind. bind looks up each required child by id and throws if one is
 * absent, so a returned instance always has every field set. bind can also wrap a root that was
 * inflated elsewhere.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPremiumBenefitsLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvQuestionTitle;

  private ItemPremiumBenefitsLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cont, @NonNull MaterialCardView imgCard,
      @NonNull RecyclerView rcvOptions, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.cont = cont;
    this.imgCard = imgCard;
    this.rcvOptions = rcvOptions;
    this.rootContainer = rootContainer;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBenefitsLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBenefitsLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it.
    // Attach is forced to false so that the view is added once, below, and only when asked.
    View root = inflater.inflate(R.layout.item_premium_benefits_layout_v2, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBenefitsLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path. Because id is
    // set before every lookup, it then holds the id of the first missing view in lookup order.
    missingId: {
      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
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

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvQuestionTitle;
      AppCompatTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      return new ItemPremiumBenefitsLayoutV2Binding((ConstraintLayout) rootView, cont, imgCard,
          rcvOptions, rootContainer, tvQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
