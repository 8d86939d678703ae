/*
 * Holds typed references to the item_premium_creators_2_layout layout: an AutoScrollViewPager
 * paired with a WormDotsIndicator, a section title, and two ConstraintLayouts. inflate builds the
 * tree and delegates to bind, which resolves children by id and throws naming the first missing
 * one. Unlike the other item bindings here, the root is stored as premiumCreatorBg, while
 * rootContainer is a separate child found by id.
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
import com.elsator.android.views.widgets.scroller.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ItemPremiumCreators2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout premiumCreatorBg;

  /**
   * A descendant of the root found by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCreatorSecTitle;

  @NonNull
  public final AutoScrollViewPager viewPager;

  private ItemPremiumCreators2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WormDotsIndicator dotsIndicator, @NonNull ConstraintLayout premiumCreatorBg,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvCreatorSecTitle,
      @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.premiumCreatorBg = premiumCreatorBg;
    this.rootContainer = rootContainer;
    this.tvCreatorSecTitle = tvCreatorSecTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumCreators2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumCreators2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_creators_2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumCreators2LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The root doubles as premiumCreatorBg. This assignment cannot fail, except by
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout premiumCreatorBg = (ConstraintLayout) rootView;

      // An id lookup is needed here because rootContainer names a child. The lookup searches only
      // below the root, so if the layout's root carried this id instead, it would not be found and
      // bind would throw.
      id = R.id.rootContainer;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tvCreatorSecTitle;
      AppCompatTextView tvCreatorSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorSecTitle == null) {
        break missingId;
      }

      // viewPager is checked last, so it is reported only when every earlier view is present.
      id = R.id.viewPager;
      AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemPremiumCreators2LayoutBinding((ConstraintLayout) rootView, dotsIndicator,
          premiumCreatorBg, rootContainer, tvCreatorSecTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
