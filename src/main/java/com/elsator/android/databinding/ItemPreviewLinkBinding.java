/*
 * Binds a link-preview card whose MaterialCardView root holds two parallel sets of views, one
 * named for a link and one for YouTube, each with an image card, an image, a title, a description
 * and a domain view. inflate builds the tree from the layout resource and passes the root to bind.
 * bind casts the root, resolves twelve children by ID in a fixed order, and throws with the
 * resource name of the first one absent. Both rootView and cont refer to the root card, while
 * rootContainer is a separate child found by ID.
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

public final class ItemPreviewLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; cont holds this same card.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card rather than a child, so changes made through it affect the whole item.
   */
  @NonNull
  public final MaterialCardView cont;

  @NonNull
  public final MaterialCardView imgLinkCard;

  @NonNull
  public final AppCompatImageView ivLinkImage;

  @NonNull
  public final AppCompatImageView ivYoutubeImage;

  /**
   * A descendant found by ID, not the root; bind fails if the layout lacks it.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvLinkDescription;

  @NonNull
  public final AppCompatTextView tvLinkDomain;

  @NonNull
  public final AppCompatTextView tvLinkTitle;

  @NonNull
  public final AppCompatTextView tvYoutubeDescription;

  @NonNull
  public final AppCompatTextView tvYoutubeDomain;

  @NonNull
  public final AppCompatTextView tvYoutubeTitle;

  /**
   * Child container found by ID; bind fails without it like any other looked-up view.
   */
  @NonNull
  public final ConstraintLayout youtubeContainer;

  @NonNull
  public final MaterialCardView youtubeImageCard;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ItemPreviewLinkBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cont,
      @NonNull MaterialCardView imgLinkCard, @NonNull AppCompatImageView ivLinkImage,
      @NonNull AppCompatImageView ivYoutubeImage, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvLinkDescription, @NonNull AppCompatTextView tvLinkDomain,
      @NonNull AppCompatTextView tvLinkTitle, @NonNull AppCompatTextView tvYoutubeDescription,
      @NonNull AppCompatTextView tvYoutubeDomain, @NonNull AppCompatTextView tvYoutubeTitle,
      @NonNull ConstraintLayout youtubeContainer, @NonNull MaterialCardView youtubeImageCard) {
    this.rootView = rootView;
    this.cont = cont;
    this.imgLinkCard = imgLinkCard;
    this.ivLinkImage = ivLinkImage;
    this.ivYoutubeImage = ivYoutubeImage;
    this.rootContainer = rootContainer;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkDomain = tvLinkDomain;
    this.tvLinkTitle = tvLinkTitle;
    this.tvYoutubeDescription = tvYoutubeDescription;
    this.tvYoutubeDomain = tvYoutubeDomain;
    this.tvYoutubeTitle = tvYoutubeTitle;
    this.youtubeContainer = youtubeContainer;
    this.youtubeImageCard = youtubeImageCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; with attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.item_preview_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before any missing child could be reported.
      MaterialCardView cont = (MaterialCardView) rootView;

      id = R.id.imgLinkCard;
      MaterialCardView imgLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkCard == null) {
        break missingId;
      }

      id = R.id.ivLinkImage;
      AppCompatImageView ivLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkImage == null) {
        break missingId;
      }

      id = R.id.ivYoutubeImage;
      AppCompatImageView ivYoutubeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeImage == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, so this must be a descendant; the root
      // card's own ID would not satisfy it.
      id = R.id.rootContainer;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tvLinkDescription;
      AppCompatTextView tvLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDescription == null) {
        break missingId;
      }

      id = R.id.tvLinkDomain;
      AppCompatTextView tvLinkDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDomain == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      AppCompatTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvYoutubeDescription;
      AppCompatTextView tvYoutubeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeDescription == null) {
        break missingId;
      }

      id = R.id.tvYoutubeDomain;
      AppCompatTextView tvYoutubeDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeDomain == null) {
        break missingId;
      }

      id = R.id.tvYoutubeTitle;
      AppCompatTextView tvYoutubeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeTitle == null) {
        break missingId;
      }

      id = R.id.youtubeContainer;
      ConstraintLayout youtubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeContainer == null) {
        break missingId;
      }

      // Last lookup: a layout missing only this view still fails, and the message names
      // youtubeImageCard.
      id = R.id.youtubeImageCard;
      MaterialCardView youtubeImageCard = ViewBindings.findChildViewById(rootView, id);
      if (youtubeImageCard == null) {
        break missingId;
      }

      // The root card is passed twice, once as the private root and once as cont.
      return new ItemPreviewLinkBinding((MaterialCardView) rootView, cont, imgLinkCard,
          ivLinkImage, ivYoutubeImage, rootContainer, tvLinkDescription, tvLinkDomain, tvLinkTitle,
          tvYoutubeDescription, tvYoutubeDomain, tvYoutubeTitle, youtubeContainer,
          youtubeImageCard);
    }
    // Only a break reaches here, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
