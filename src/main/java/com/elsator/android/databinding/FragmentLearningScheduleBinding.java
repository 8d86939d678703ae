/*
 * Binds the fragment_learning_schedule layout, rooted at a ConstraintLayout, to ten typed final
 * fields covering containers, an image, an option list, an empty-state component, a submit card
 * and four text views. inflate produces the hierarchy and defers to bind. bind resolves every
 * child by id in a fixed order and calls the private constructor only after all succeed. The
 * binding holds references only; it neither reads nor changes the views it exposes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentLearningScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ctaCont;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView submitCard;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentLearningScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ctaCont, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout mainCont, @NonNull RecyclerView rcvOptions,
      @NonNull UIComponentEmptyStates states, @NonNull MaterialCardView submitCard,
      @NonNull AppCompatTextView tvCtaTitle, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvSkip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ctaCont = ctaCont;
    this.ivImage = ivImage;
    this.mainCont = mainCont;
    this.rcvOptions = rcvOptions;
    this.states = states;
    this.submitCard = submitCard;
    this.tvCtaTitle = tvCtaTitle;
    this.tvQuestion = tvQuestion;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLearningScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and the caller decides where to place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot false means the inflater
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_learning_schedule, parent, false);
    // Attaching is done manually, and requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The current id is recorded before each lookup; after a break it identifies the first
      // missing view, for example R.id.mainCont if ctaCont and ivImage were found but mainCont was
      // not.
      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mainCont;
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.submitCard;
      MaterialCardView submitCard = ViewBindings.findChildViewById(rootView, id);
      if (submitCard == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentLearningScheduleBinding((ConstraintLayout) rootView, ctaCont, ivImage,
          mainCont, rcvOptions, states, submitCard, tvCtaTitle, tvQuestion, tvSkip, tvTitle);
    }
    // Converts the recorded id to its resource name, such as the mainCont entry in the example
    // above, and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
