/*
 * Gives typed access to the views of the activity_onboarding_v5 layout, a ConstraintLayout root
 * with ten required children. Either inflate overload inflates the layout and passes its root to
 * bind; bind can also be called on a root inflated elsewhere. bind looks up each child by id in a
 * fixed order and builds the binding only once all ten are found, so every public field is set
 * once and is non-null. The first missing id ends the lookups with a NullPointerException naming
 * it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityOnboardingV5Binding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; unlike the other fields it is private and is not
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCont;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView submitBtn2;

  @NonNull
  public final AppCompatTextView tvChannelCount;

  @NonNull
  public final AppCompatTextView tvChannels;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to create a binding, and only after every lookup succeeded.
   */
  private ActivityOnboardingV5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCont, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView rcvItems, @NonNull UIComponentEmptyStates states,
      @NonNull MaterialCardView submitBtn2, @NonNull AppCompatTextView tvChannelCount,
      @NonNull AppCompatTextView tvChannels, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCont = btnCont;
    this.headerLayout = headerLayout;
    this.rcvItems = rcvItems;
    this.states = states;
    this.submitBtn2 = submitBtn2;
    this.tvChannelCount = tvChannelCount;
    this.tvChannels = tvChannels;
    this.tvCtaTitle = tvCtaTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not parent; parent only
    // supplies layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_onboarding_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV5Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow this order, so if both rcvItems and tvTitle are absent the break happens with
    // id set to R.id.rcvItems and the message names rcvItems.
    missingId: {
      id = R.id.btnCont;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view exception below.
      ConstraintLayout btnCont = ViewBindings.findChildViewById(rootView, id);
      if (btnCont == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.submitBtn2;
      MaterialCardView submitBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn2 == null) {
        break missingId;
      }

      id = R.id.tvChannelCount;
      AppCompatTextView tvChannelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelCount == null) {
        break missingId;
      }

      id = R.id.tvChannels;
      AppCompatTextView tvChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvChannels == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when all ten views were found.
      return new ActivityOnboardingV5Binding((ConstraintLayout) rootView, btnCont, headerLayout,
          rcvItems, states, submitBtn2, tvChannelCount, tvChannels, tvCtaTitle, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
