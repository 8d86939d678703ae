/*
 * Holds typed references to the views of the activity_series_intro_v2 layout. inflate reads the
 * layout into a view tree and hands it to bind. bind looks up each required child by id and passes
 * the results to the private constructor, which stores them in final fields. Callers get a binding
 * from inflate, or from bind on a tree already inflated, then read the public fields and show
 * getRoot(). A binding never holds a partial set of views, because bind either finds all of them
 * or throws. The detailContainer field and the root are the same ConstraintLayout object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivitySeriesIntroV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind casts the root view to ConstraintLayout, so a layout
   * whose top view is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCont;

  @NonNull
  public final MaterialButton buyNowBtn;

  @NonNull
  public final ConstraintLayout detailCont;

  /**
   * This is not a separate child. bind fills it with the root itself, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImageBlur;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final NestedScrollView mainCont;

  @NonNull
  public final MaterialButton playBtn;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final MaterialCardView rcvCard;

  @NonNull
  public final RecyclerView rcvTags;

  @NonNull
  public final AppCompatImageView seriesImageIv;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvAboutlabel;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvNTopics;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  @NonNull
  public final AppCompatImageView tvStar;

  @NonNull
  public final AppCompatTextView tvTags;

  @NonNull
  public final AppCompatTextView tvTopics;

  @NonNull
  public final View viewGradient;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each stored field is
   * non-null for the life of the binding.
   */
  private ActivitySeriesIntroV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCont, @NonNull MaterialButton buyNowBtn,
      @NonNull ConstraintLayout detailCont, @NonNull ConstraintLayout detailContainer,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivImageBlur, @NonNull AppCompatImageView ivSave,
      @NonNull AppCompatImageView ivShare, @NonNull NestedScrollView mainCont,
      @NonNull MaterialButton playBtn, @NonNull RecyclerView rcvAll,
      @NonNull MaterialCardView rcvCard, @NonNull RecyclerView rcvTags,
      @NonNull AppCompatImageView seriesImageIv, @NonNull UIComponentEmptyStates states,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvAboutlabel,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvNTopics,
      @NonNull AppCompatTextView tvRating, @NonNull AppCompatTextView tvSeriesTitle1,
      @NonNull AppCompatImageView tvStar, @NonNull AppCompatTextView tvTags,
      @NonNull AppCompatTextView tvTopics, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.btnCont = btnCont;
    this.buyNowBtn = buyNowBtn;
    this.detailCont = detailCont;
    this.detailContainer = detailContainer;
    this.imgCard = imgCard;
    this.ivBack = ivBack;
    this.ivImageBlur = ivImageBlur;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.mainCont = mainCont;
    this.playBtn = playBtn;
    this.rcvAll = rcvAll;
    this.rcvCard = rcvCard;
    this.rcvTags = rcvTags;
    this.seriesImageIv = seriesImageIv;
    this.states = states;
    this.tvAbout = tvAbout;
    this.tvAboutlabel = tvAboutlabel;
    this.tvDuration = tvDuration;
    this.tvNTopics = tvNTopics;
    this.tvRating = tvRating;
    this.tvSeriesTitle1 = tvSeriesTitle1;
    this.tvStar = tvStar;
    this.tvTags = tvTags;
    this.tvTopics = tvTopics;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which is the same object held in detailContainer.
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's LayoutParams from, so the root's
   * layout_ attributes are dropped until something adds it to a parent.
   */
  @NonNull
  public static ActivitySeriesIntroV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesIntroV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to the
    // parent's type without adding the view, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_series_intro_v2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      // This is the only place the root is attached. With attachToParent false, the caller must
      // add getRoot() itself.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesIntroV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup one exit: break leaves it with id still holding
    // the failing id. The success path returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.btnCont;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has the id. A view with this id but of another class fails with ClassCastException
      // instead of reaching the break.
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
      ConstraintLayout detailCont = ViewBindings.findChildViewById(rootView, id);
      if (detailCont == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because the root is cast and reused. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException before the lookups below
      // run.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImageBlur;
      AppCompatImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.mainCont;
      NestedScrollView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.playBtn;
      MaterialButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.rcvCard;
      MaterialCardView rcvCard = ViewBindings.findChildViewById(rootView, id);
      if (rcvCard == null) {
        break missingId;
      }

      id = R.id.rcvTags;
      RecyclerView rcvTags = ViewBindings.findChildViewById(rootView, id);
      if (rcvTags == null) {
        break missingId;
      }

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

      id = R.id.tvAbout;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAboutlabel;
      AppCompatTextView tvAboutlabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutlabel == null) {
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

      id = R.id.tvStar;
      AppCompatImageView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTags;
      AppCompatTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvTopics;
      AppCompatTextView tvTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      // Declared as plain View, so any view class with this id is accepted here.
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. rootView is cast a second time for the root field,
      // and detailContainer is passed as that same object.
      return new ActivitySeriesIntroV2Binding((ConstraintLayout) rootView, btnCont, buyNowBtn,
          detailCont, detailContainer, imgCard, ivBack, ivImageBlur, ivSave, ivShare, mainCont,
          playBtn, rcvAll, rcvCard, rcvTags, seriesImageIv, states, tvAbout, tvAboutlabel,
          tvDuration, tvNTopics, tvRating, tvSeriesTitle1, tvStar, tvTags, tvTopics, viewGradient);
    }
    // Turns the numeric id into its full resource name, such as "com.elsator.android:id/btnCont",
    // so the message names the view. Only the first missing view in lookup order is reported, even
    // if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception passes through inflate unchanged. For example, if only tvRating is absent, the
    // lookups up to tvNTopics succeed, the break leaves id at R.id.tvRating, and the message ends
    // in that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
