/*
 * Gives typed access to the views of one card layout so callers never look children up themselves.
 * Either inflate overload builds the view tree and passes its root to bind, which resolves twelve
 * children by ID in a fixed order. bind then either returns a fully filled instance or throws,
 * naming the first ID it could not find, so no field of a returned binding is null. Instances are
 * made only through bind and the private constructor, every field is final, and getRoot hands back
 * the card at the top of the tree.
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

public final class ItemPreviewLinkTransparentBinding implements ViewBinding {
  /**
   * The top of the inflated tree, and the same object as cont below, since bind fills both from
   * the one root view it was given.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cont;

  @NonNull
  public final MaterialCardView imgLinkCard;

  @NonNull
  public final AppCompatImageView ivLinkImage;

  @NonNull
  public final AppCompatImageView ivYoutubeImage;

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

  @NonNull
  public final ConstraintLayout youtubeContainer;

  @NonNull
  public final MaterialCardView youtubeImageCard;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded;
   * arguments are stored exactly as passed.
   */
  private ItemPreviewLinkTransparentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cont, @NonNull MaterialCardView imgLinkCard,
      @NonNull AppCompatImageView ivLinkImage, @NonNull AppCompatImageView ivYoutubeImage,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvLinkDescription,
      @NonNull AppCompatTextView tvLinkDomain, @NonNull AppCompatTextView tvLinkTitle,
      @NonNull AppCompatTextView tvYoutubeDescription, @NonNull AppCompatTextView tvYoutubeDomain,
      @NonNull AppCompatTextView tvYoutubeTitle, @NonNull ConstraintLayout youtubeContainer,
      @NonNull MaterialCardView youtubeImageCard) {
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
  public static ItemPreviewLinkTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // getRoot() to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewLinkTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent lets the inflater build layout params for the root, while
    // attachToRoot false makes inflate return the card itself rather than the parent, which is
    // what bind casts.
    View root = inflater.inflate(R.layout.item_preview_link_transparent, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewLinkTransparentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the ID that came back null; if
    // imgLinkCard is found but ivLinkImage is not, the message names ivLinkImage and the ten later
    // IDs are never searched.
    missingId: {
      // The root is taken by a cast, not a lookup, because ViewBindings.findChildViewById searches
      // only below the view it is given and skips that view; a root of another type fails here
      // with ClassCastException.
      MaterialCardView cont = (MaterialCardView) rootView;

      id = R.id.imgLinkCard;
      // The found view is cast to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException instead of counting as missing.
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

      id = R.id.youtubeImageCard;
      MaterialCardView youtubeImageCard = ViewBindings.findChildViewById(rootView, id);
      if (youtubeImageCard == null) {
        break missingId;
      }

      // rootView is cast again for the root field, which leaves rootView and cont pointing at one
      // card.
      return new ItemPreviewLinkTransparentBinding((MaterialCardView) rootView, cont, imgLinkCard,
          ivLinkImage, ivYoutubeImage, rootContainer, tvLinkDescription, tvLinkDomain, tvLinkTitle,
          tvYoutubeDescription, tvYoutubeDomain, tvYoutubeTitle, youtubeContainer, youtubeImageCard
          );
    }
    // Produces a message such as "Missing required view with ID:
    // com.elsator.android:id/tvLinkTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the gap as an exception means bind never returns an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
