/*
 * Holds typed, non-null references to the root and sixteen child views of the
 * activity_onboarding_v7 layout, so code using the screen reaches each view through a field
 * instead of a lookup and a cast. The three-argument inflate builds the view tree and passes its
 * root to bind. bind finds each child by ID in a fixed order and hands them all to the private
 * constructor. The one-argument inflate is the same call with no parent. Every field is final and
 * set once, so a binding exists only when every view was found, and the first absent ID makes bind
 * throw rather than return a partial result.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Binding for activity_onboarding_v7: the channel list of onboarding V7 with its header, the continue button, and the thank-you animation and profile-building views shown after submitting.
 */
public final class ActivityOnboardingV7Binding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot(); bind fills it by casting the view it was given,
   * so it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvChannelCount;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvViewMore;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout btnCont;

  @NonNull
  public final MaterialCardView submitBtn2;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final ConstraintLayout progressBuildingCont;

  @NonNull
  public final LottieAnimationView ltThankyou;

  @NonNull
  public final ConstraintLayout profileCont;

  @NonNull
  public final ConstraintLayout gettingVideos;

  @NonNull
  public final ConstraintLayout bestOffers;

  @NonNull
  public final LottieAnimationView offersLoader;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the
   * constructor checks nothing and only stores the references.
   */
  private ActivityOnboardingV7Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvChannelCount,
      @NonNull RecyclerView rcvItems,
      @NonNull AppCompatTextView tvViewMore,
      @NonNull UIComponentEmptyStates states,
      @NonNull ConstraintLayout btnCont,
      @NonNull MaterialCardView submitBtn2,
      @NonNull AppCompatTextView tvCtaTitle,
      @NonNull ConstraintLayout progressBuildingCont,
      @NonNull LottieAnimationView ltThankyou,
      @NonNull ConstraintLayout profileCont,
      @NonNull ConstraintLayout gettingVideos,
      @NonNull ConstraintLayout bestOffers,
      @NonNull LottieAnimationView offersLoader) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvChannelCount = tvChannelCount;
    this.rcvItems = rcvItems;
    this.tvViewMore = tvViewMore;
    this.states = states;
    this.btnCont = btnCont;
    this.submitBtn2 = submitBtn2;
    this.tvCtaTitle = tvCtaTitle;
    this.progressBuildingCont = progressBuildingCont;
    this.ltThankyou = ltThankyou;
    this.profileCont = profileCont;
    this.gettingVideos = gettingVideos;
    this.bestOffers = bestOffers;
    this.offersLoader = offersLoader;
  }

  /**
   * Returns the view given to bind, typed as ConstraintLayout; every call returns that same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's own
   * layout_width and layout_height are not applied until it is added to some container.
   */
  @NonNull
  public static ActivityOnboardingV7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingV7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root fitting layout params. Attaching
    // is left false here and done by hand below, so bind receives the layout's own root rather
    // than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_onboarding_v7, parent, false);
    // When attachToParent is true the parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV7Binding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so after a break it names the first missing view; if
    // tvTitle and rcvItems are both absent, the search stops at tvTitle and only tvTitle is
    // reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return at its
    // end is the only way out with a result.
    missingId: {
      id = R.id.headerLayout;
      // findChildViewById searches below rootView and returns null when no view carries this ID,
      // so an absent view shows up as null rather than as an exception.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvChannelCount;
      AppCompatTextView tvChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCount == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.btnCont;
      ConstraintLayout btnCont = ViewBindings.findChildViewById(rootView, id);
      if (btnCont == null) {
        break missingId;
      }

      id = R.id.submitBtn2;
      MaterialCardView submitBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn2 == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.progressBuildingCont;
      ConstraintLayout progressBuildingCont = ViewBindings.findChildViewById(rootView, id);
      if (progressBuildingCont == null) {
        break missingId;
      }

      id = R.id.ltThankyou;
      LottieAnimationView ltThankyou = ViewBindings.findChildViewById(rootView, id);
      if (ltThankyou == null) {
        break missingId;
      }

      id = R.id.profileCont;
      ConstraintLayout profileCont = ViewBindings.findChildViewById(rootView, id);
      if (profileCont == null) {
        break missingId;
      }

      id = R.id.gettingVideos;
      ConstraintLayout gettingVideos = ViewBindings.findChildViewById(rootView, id);
      if (gettingVideos == null) {
        break missingId;
      }

      id = R.id.bestOffers;
      ConstraintLayout bestOffers = ViewBindings.findChildViewById(rootView, id);
      if (bestOffers == null) {
        break missingId;
      }

      id = R.id.offersLoader;
      LottieAnimationView offersLoader = ViewBindings.findChildViewById(rootView, id);
      if (offersLoader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all sixteen children were found.
      return new ActivityOnboardingV7Binding((ConstraintLayout) rootView, headerLayout, tvTitle, tvDesc, tvChannelCount, rcvItems, tvViewMore, states, btnCont, submitBtn2, tvCtaTitle, progressBuildingCont, ltThankyou, profileCont, gettingVideos, bestOffers, offersLoader);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing tvTitle
    // is reported with a name ending in id/tvTitle rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
