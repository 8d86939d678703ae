/*
 * Binds the item_premium_banner layout to typed fields, including a nested binding for an included
 * sub-layout. inflate builds the tree and calls bind, which finds logoCont, topCont and the
 * topImgCont view, then passes that last view to TopImgLayoutBinding.bind. The root view stands in
 * as rootContainer.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemPremiumBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout logoCont;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout topCont;

  /**
   * A nested binding rather than a plain view, giving access to the views inside the included
   * layout.
   */
  @NonNull
  public final TopImgLayoutBinding topImgCont;

  private ItemPremiumBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout logoCont, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout topCont, @NonNull TopImgLayoutBinding topImgCont) {
    this.rootView = rootView;
    this.logoCont = logoCont;
    this.rootContainer = rootContainer;
    this.topCont = topCont;
    this.topImgCont = topImgCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.logoCont;
      LinearLayout logoCont = ViewBindings.findChildViewById(rootView, id);
      if (logoCont == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.topImgCont;
      // Looked up first as a plain View, so its absence is reported under this layout's topImgCont
      // ID.
      View topImgCont = ViewBindings.findChildViewById(rootView, id);
      if (topImgCont == null) {
        break missingId;
      }
      // The found view becomes the root of the included layout's binding; errors raised inside
      // that nested bind are not caught here.
      TopImgLayoutBinding binding_topImgCont = TopImgLayoutBinding.bind(topImgCont);

      return new ItemPremiumBannerBinding((ConstraintLayout) rootView, logoCont, rootContainer,
          topCont, binding_topImgCont);
    }
    // Reached only through a break, so id names the first of logoCont, topCont or topImgCont that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
