/*
 * Wraps the activity_onboarding_v6 layout, with a ConstraintLayout root, and exposes eleven
 * required child views, among them a ViewPager2 and several text views. inflate builds the tree
 * and delegates to bind. bind fetches each child by id, stops at the first one that is absent, and
 * reports it by resource name in a NullPointerException. Only a tree containing every id can yield
 * an instance, and each field then refers to a view inside that tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityOnboardingV6Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the tree bind was given, not a separate
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCont;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView submitBtn2;

  @NonNull
  public final AppCompatTextView tvChannelCount;

  @NonNull
  public final AppCompatTextView tvChannels;

  @NonNull
  public final AppCompatTextView tvCtaContinue;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private constructor that only stores references. Validation happens entirely in bind before
   * this is called.
   */
  private ActivityOnboardingV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCont, @NonNull LinearLayout headerLayout,
      @NonNull UIComponentEmptyStates states, @NonNull MaterialCardView submitBtn2,
      @NonNull AppCompatTextView tvChannelCount, @NonNull AppCompatTextView tvChannels,
      @NonNull AppCompatTextView tvCtaContinue, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCont = btnCont;
    this.headerLayout = headerLayout;
    this.states = states;
    this.submitBtn2 = submitBtn2;
    this.tvChannelCount = tvChannelCount;
    this.tvChannels = tvChannels;
    this.tvCtaContinue = tvCtaContinue;
    this.tvCtaTitle = tvCtaTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingV6Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root itself, which the following
    // branch does instead. Calling this with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_onboarding_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id currently being looked up, which is what lets the single throw
      // below name the right view for every branch.
      id = R.id.btnCont;
      ConstraintLayout btnCont = ViewBindings.findChildViewById(rootView, id);
      if (btnCont == null) {
        // Leaves the labelled block at once, so later views are never looked up once one is
        // missing.
        break missingId;
      }
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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
      id = R.id.tvCtaContinue;
      AppCompatTextView tvCtaContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaContinue == null) {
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
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eleven children are non-null at this point. The cast requires the root passed to bind
      // to be a ConstraintLayout.
      return new ActivityOnboardingV6Binding((ConstraintLayout) rootView, btnCont, headerLayout,
          states, submitBtn2, tvChannelCount, tvChannels, tvCtaContinue, tvCtaTitle, tvDesc,
          tvTitle, viewPager);
    }
    // Example: if tvCtaTitle is missing, seven lookups from btnCont to tvCtaContinue succeed, the
    // eighth breaks, and the exception names R.id.tvCtaTitle by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
