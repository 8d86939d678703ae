/*
 * Inflates or wraps show_detail_shimmer, whose root is a ShimmerFrameLayout, and exposes the root
 * plus eleven descendants. These are a progress bar, a call-to-action container, a download card
 * and row, share and start buttons, an image card and four text views. inflate builds the tree and
 * passes its root to bind. bind resolves the ids one by one and calls the private constructor only
 * when all are present, so every public field of a returned instance is non-null.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ShowDetailShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ProgressBar certiProgressBar;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final MaterialCardView ctaDownload;

  @NonNull
  public final MaterialButton ctaShare;

  @NonNull
  public final MaterialButton ctaStart;

  @NonNull
  public final LinearLayout downloadCont;

  @NonNull
  public final MaterialCardView imgCard;

  /**
   * Holds the root view itself, the same object getRoot() returns, not a separate child.
   */
  @NonNull
  public final ShimmerFrameLayout rootShimmer;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvListTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ShowDetailShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ProgressBar certiProgressBar, @NonNull ConstraintLayout ctaCont,
      @NonNull MaterialCardView ctaDownload, @NonNull MaterialButton ctaShare,
      @NonNull MaterialButton ctaStart, @NonNull LinearLayout downloadCont,
      @NonNull MaterialCardView imgCard, @NonNull ShimmerFrameLayout rootShimmer,
      @NonNull AppCompatTextView tvDownload, @NonNull AppCompatTextView tvListTitle,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.certiProgressBar = certiProgressBar;
    this.ctaCont = ctaCont;
    this.ctaDownload = ctaDownload;
    this.ctaShare = ctaShare;
    this.ctaStart = ctaStart;
    this.downloadCont = downloadCont;
    this.imgCard = imgCard;
    this.rootShimmer = rootShimmer;
    this.tvDownload = tvDownload;
    this.tvListTitle = tvListTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation has no ViewGroup to build the root's layout params from, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDetailShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ShimmerFrameLayout root instead of
    // parent. The optional attach happens through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.show_detail_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDetailShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and read only after a break, so the thrown message names
    // the first absent view in this order. If certiProgressBar and ctaShare are both missing, only
    // certiProgressBar is reported.
    missingId: {
      id = R.id.certiProgressBar;
      // A null result means no view with that id exists under rootView. A view of another class
      // makes this assignment throw ClassCastException.
      ProgressBar certiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (certiProgressBar == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.ctaDownload;
      MaterialCardView ctaDownload = ViewBindings.findChildViewById(rootView, id);
      if (ctaDownload == null) {
        break missingId;
      }

      id = R.id.ctaShare;
      MaterialButton ctaShare = ViewBindings.findChildViewById(rootView, id);
      if (ctaShare == null) {
        break missingId;
      }

      id = R.id.ctaStart;
      MaterialButton ctaStart = ViewBindings.findChildViewById(rootView, id);
      if (ctaStart == null) {
        break missingId;
      }

      id = R.id.downloadCont;
      LinearLayout downloadCont = ViewBindings.findChildViewById(rootView, id);
      if (downloadCont == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so there is no id to check. A root of
      // another type throws ClassCastException here.
      ShimmerFrameLayout rootShimmer = (ShimmerFrameLayout) rootView;

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      AppCompatTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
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

      return new ShowDetailShimmerBinding((ShimmerFrameLayout) rootView, certiProgressBar, ctaCont,
          ctaDownload, ctaShare, ctaStart, downloadCont, imgCard, rootShimmer, tvDownload,
          tvListTitle, tvSubtitle, tvTitle);
    }
    // Reached only through a break. getResourceName expands the id to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
