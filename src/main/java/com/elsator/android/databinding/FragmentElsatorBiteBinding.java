/*
 * Gives typed access to each view with an id in the fragment_elsator_bite layout, a
 * ConstraintLayout tree holding a share button, an image card, two image views, five text views
 * and three containers. Callers either inflate the layout, which builds the tree and passes it to
 * bind, or hand an existing tree straight to bind. bind looks up each required id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so an instance is only
 * ever created with every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * A view binding class representing the fragment_elsator_bite.xml layout file.
 *
 */
public final class FragmentElsatorBiteBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot; it is the same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final View left;

  @NonNull
  public final LinearLayout logoCont;

  @NonNull
  public final View right;

  /**
   * Points at the layout's root, not at a child; bind fills it by casting rootView instead of
   * searching for an id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout seriesCont;

  @NonNull
  public final AppCompatTextView tvImgTitle;

  @NonNull
  public final AppCompatTextView tvInsight;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentElsatorBiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnShare, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull View left, @NonNull LinearLayout logoCont, @NonNull View right,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout seriesCont,
      @NonNull AppCompatTextView tvImgTitle, @NonNull AppCompatTextView tvInsight,
      @NonNull AppCompatTextView tvSeriesTitle, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.left = left;
    this.logoCont = logoCont;
    this.right = right;
    this.rootContainer = rootContainer;
    this.seriesCont = seriesCont;
    this.tvImgTitle = tvImgTitle;
    this.tvInsight = tvInsight;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentElsatorBiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElsatorBiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the parent only resolves the root's layout
    // params; attaching separately below means bind always gets the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_elsator_bite, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElsatorBiteBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a failed lookup the error message names
    // exactly the missing view.
    int id;
    // Each break leaves this labeled block and skips the constructor call, landing on the throw
    // below; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.logoCont;
      LinearLayout logoCont = ViewBindings.findChildViewById(rootView, id);
      if (logoCont == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // No lookup here, because the root is itself rootContainer; a root that is not a
      // ConstraintLayout fails with a ClassCastException, not the missing-id error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seriesCont;
      ConstraintLayout seriesCont = ViewBindings.findChildViewById(rootView, id);
      if (seriesCont == null) {
        break missingId;
      }

      id = R.id.tvImgTitle;
      AppCompatTextView tvImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTitle == null) {
        break missingId;
      }

      id = R.id.tvInsight;
      AppCompatTextView tvInsight = ViewBindings.findChildViewById(rootView, id);
      if (tvInsight == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootContainer, so the two fields
      // refer to one view.
      return new FragmentElsatorBiteBinding((ConstraintLayout) rootView, btnShare, imgCard, ivImage,
          ivPremium, left, logoCont, right, rootContainer, seriesCont, tvImgTitle, tvInsight,
          tvSeriesTitle, tvSubtitle, tvTitle);
    }
    // Turns the numeric id into its full name in package:id/entry form, for example ending in
    // id/tvTitle, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned half filled, so callers can rely on every field being
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
