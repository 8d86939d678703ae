/*
 * Holds typed references to the views of the item_paywall_scrolling_banner layout: an icon, a
 * series image and its card, a pointsCont layout and three text views. Either inflate overload
 * creates the tree and hands the root to bind. bind looks up the seven children in a fixed order
 * and stops at the first one missing. The ConstraintLayout root is stored twice, as the private
 * root behind getRoot() and as rootContainer, so both refer to one object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPaywallScrollingBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  /**
   * A nested ConstraintLayout found by ID under the root, distinct from rootContainer.
   */
  @NonNull
  public final ConstraintLayout pointsCont;

  /**
   * Assigned from the root itself in bind, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MaterialCardView seriesImageCard;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPaywallScrollingBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivSeriesImage,
      @NonNull ConstraintLayout pointsCont, @NonNull ConstraintLayout rootContainer,
      @NonNull MaterialCardView seriesImageCard, @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSeriesImage = ivSeriesImage;
    this.pointsCont = pointsCont;
    this.rootContainer = rootContainer;
    this.seriesImageCard = seriesImageCard;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallScrollingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so a caller that adds it later must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallScrollingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without adding the
    // view. The branch below then attaches the view, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_paywall_scrolling_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallScrollingBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each check reassigns id before its lookup, so a break exits here and the code after the
    // block reports that id.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.pointsCont;
      ConstraintLayout pointsCont = ViewBindings.findChildViewById(rootView, id);
      if (pointsCont == null) {
        break missingId;
      }

      // The root is taken by a cast rather than by ID, so no id is set for it, and a root of
      // another class throws ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seriesImageCard;
      MaterialCardView seriesImageCard = ViewBindings.findChildViewById(rootView, id);
      if (seriesImageCard == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPaywallScrollingBannerBinding((ConstraintLayout) rootView, ivIcon,
          ivSeriesImage, pointsCont, rootContainer, seriesImageCard, tvSeriesTitle, tvSubscribe,
          tvTitle);
    }
    // Converts the numeric ID to its resource name so the exception names the missing view, for
    // example the tvSubscribe entry when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
