/*
 * Binds the views of the fragment_top_10_series layout to typed fields, so callers reach each one
 * without repeated lookups. inflate builds the view tree and hands its root to bind, or a caller
 * can pass a tree it already holds straight to bind. bind looks up fourteen required children in a
 * fixed order and throws at the first one that is absent. Otherwise it passes them all to the
 * private constructor, so an instance exists only when every field points to a real view.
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
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentTop10SeriesBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind requires it to be a MaterialCardView and
   * casts it without a check.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout btnCont;

  @NonNull
  public final MaterialButton buyNowBtn;

  @NonNull
  public final LinearLayout detailCont;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImageBlur;

  @NonNull
  public final View left;

  @NonNull
  public final View right;

  /**
   * Assigned in bind from the cast root rather than found by id, so it and rootView are one and
   * the same view.
   */
  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final AppCompatImageView seriesImageIv;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvNTopics;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  @NonNull
  public final View viewGradient;

  @NonNull
  public final View viewGradient1;

  /**
   * Private, so bind is the only way to build an instance, and bind passes a non-null view for
   * every parameter.
   */
  private FragmentTop10SeriesBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout btnCont, @NonNull MaterialButton buyNowBtn,
      @NonNull LinearLayout detailCont, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImageBlur, @NonNull View left, @NonNull View right,
      @NonNull MaterialCardView rootContainer, @NonNull AppCompatImageView seriesImageIv,
      @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvNTopics, @NonNull AppCompatTextView tvSeriesTitle1,
      @NonNull View viewGradient, @NonNull View viewGradient1) {
    this.rootView = rootView;
    this.btnCont = btnCont;
    this.buyNowBtn = buyNowBtn;
    this.detailCont = detailCont;
    this.imgCard = imgCard;
    this.ivImageBlur = ivImageBlur;
    this.left = left;
    this.right = right;
    this.rootContainer = rootContainer;
    this.seriesImageIv = seriesImageIv;
    this.states = states;
    this.tvDuration = tvDuration;
    this.tvNTopics = tvNTopics;
    this.tvSeriesTitle1 = tvSeriesTitle1;
    this.viewGradient = viewGradient;
    this.viewGradient1 = viewGradient1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are generated for the root, and the root is left unattached.
   */
  @NonNull
  public static FragmentTop10SeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent supply only the root's layout params; the root
   * is then added by hand. attachToParent true needs a non-null parent, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentTop10SeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_10_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTop10SeriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labelled block to the throw below, while id still holds
    // the id that failed. The lookups run in field order, so if buyNowBtn and states are both
    // absent, the message names buyNowBtn.
    missingId: {
      id = R.id.btnCont;
      ConstraintLayout btnCont = ViewBindings.findChildViewById(rootView, id);
      if (btnCont == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      MaterialButton buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.detailCont;
      LinearLayout detailCont = ViewBindings.findChildViewById(rootView, id);
      if (detailCont == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImageBlur;
      AppCompatImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }

      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root itself fills rootContainer, so no id is recorded here; a root of another type
      // fails with ClassCastException, not the missing-view error.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.seriesImageIv;
      AppCompatImageView seriesImageIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesImageIv == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvNTopics;
      AppCompatTextView tvNTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvNTopics == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle1;
      AppCompatTextView tvSeriesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1 == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = R.id.viewGradient1;
      View viewGradient1 = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient1 == null) {
        break missingId;
      }

      return new FragmentTop10SeriesBinding((MaterialCardView) rootView, btnCont, buyNowBtn,
          detailCont, imgCard, ivImageBlur, left, right, rootContainer, seriesImageIv, states,
          tvDuration, tvNTopics, tvSeriesTitle1, viewGradient, viewGradient1);
    }
    // getResourceName gives the package:type/entry form, so a missing tvDuration is reported as
    // its package followed by ":id/tvDuration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
