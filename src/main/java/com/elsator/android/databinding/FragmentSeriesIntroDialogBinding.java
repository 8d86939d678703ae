/*
 * Inflates the fragment_series_intro_dialog layout and binds its views into final public fields
 * behind a ConstraintLayout root. Both inflate overloads end in bind, which looks up each child ID
 * in a fixed order inside a labeled block and passes the views to the private constructor only if
 * none is missing. The root itself is also exposed as rootContainer, taken from the view handed to
 * bind rather than looked up. A missing ID ends binding with a NullPointerException naming it, so
 * no partially filled binding exists.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Built only by bind, so every field is non-null for the binding's whole life; rootContainer and
 * getRoot return the same object.
 */
public final class FragmentSeriesIntroDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final MaterialButton askGurujiBtn;

  @NonNull
  public final ConstraintLayout bottomInfoCont;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDetail;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivImageBlur;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final MaterialButton playBtn;

  /**
   * Not a separate child: it is the root view itself, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Both seperator and supportSpace are declared as plain View, so any view class carrying these
   * IDs binds without a type mismatch.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final View supportSpace;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvNUnits;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; the only caller is bind, which passes the root twice, once as rootView and once as
   * rootContainer.
   */
  private FragmentSeriesIntroDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView,
      @NonNull MaterialButton askGurujiBtn, @NonNull ConstraintLayout bottomInfoCont,
      @NonNull ConstraintLayout constraintLayout, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDetail,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImageBlur,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivSave,
      @NonNull MaterialButton playBtn, @NonNull ConstraintLayout rootContainer,
      @NonNull View seperator, @NonNull View supportSpace, @NonNull ConstraintLayout topLayout,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvNUnits,
      @NonNull AppCompatTextView tvRating, @NonNull AppCompatTextView tvSeriesTitle1,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatTextView = appCompatTextView;
    this.askGurujiBtn = askGurujiBtn;
    this.bottomInfoCont = bottomInfoCont;
    this.constraintLayout = constraintLayout;
    this.imgCard = imgCard;
    this.ivClose = ivClose;
    this.ivDetail = ivDetail;
    this.ivImage = ivImage;
    this.ivImageBlur = ivImageBlur;
    this.ivLock = ivLock;
    this.ivSave = ivSave;
    this.playBtn = playBtn;
    this.rootContainer = rootContainer;
    this.seperator = seperator;
    this.supportSpace = supportSpace;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvNUnits = tvNUnits;
    this.tvRating = tvRating;
    this.tvSeriesTitle1 = tvSeriesTitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes from the XML are not turned into layout
   * params.
   */
  @NonNull
  public static FragmentSeriesIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which receives the root through addView;
   * otherwise the parent, if any, only supplies layout params during inflation.
   */
  @NonNull
  public static FragmentSeriesIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_series_intro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere as long as its root is a ConstraintLayout holding every
   * ID below; a view of the wrong class under a listed ID fails at its assignment with
   * ClassCastException.
   */
  @NonNull
  public static FragmentSeriesIntroDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A successful binding returns from inside the block; every break skips the constructor and
    // lands on the throw.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.askGurujiBtn;
      MaterialButton askGurujiBtn = ViewBindings.findChildViewById(rootView, id);
      if (askGurujiBtn == null) {
        break missingId;
      }

      id = R.id.bottomInfoCont;
      ConstraintLayout bottomInfoCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoCont == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      AppCompatImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageBlur;
      AppCompatImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.playBtn;
      MaterialButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // The root is not searched for by ID, because findChildViewById looks only among the root's
      // descendants, so the container is taken by casting rootView. The cast comes before the
      // remaining lookups, so a root of another type throws ClassCastException here, even if later
      // IDs are missing too.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.supportSpace;
      View supportSpace = ViewBindings.findChildViewById(rootView, id);
      if (supportSpace == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNUnits;
      AppCompatTextView tvNUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvNUnits == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle1;
      AppCompatTextView tvSeriesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the one made for rootContainer, so both arguments refer to the same root
      // object.
      return new FragmentSeriesIntroDialogBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatTextView, askGurujiBtn, bottomInfoCont, constraintLayout, imgCard, ivClose,
          ivDetail, ivImage, ivImageBlur, ivLock, ivSave, playBtn, rootContainer, seperator,
          supportSpace, topLayout, tvDescription, tvNUnits, tvRating, tvSeriesTitle1, tvTitle);
    }
    // id still holds the ID of the failed lookup, for example "Missing required view with ID:
    // com.elsator.android:id/playBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first null, only the earliest missing ID in the order above is
    // reported, and later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
