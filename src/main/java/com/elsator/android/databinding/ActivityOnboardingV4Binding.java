/*
 * Gives typed access to the eleven child views of the activity_onboarding_v4 layout, whose root is
 * a CoordinatorLayout. Both inflate overloads end in bind, which is also the entry point for an
 * already inflated tree. bind checks every id in declaration order and either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find. The
 * fields are final and set only by the private constructor, so a binding stays tied to one view
 * tree for its whole life.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityOnboardingV4Binding implements ViewBinding {
  /**
   * Same instance bind received, returned by getRoot with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout btnCont;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ProgressBar pb3;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView submitBtn2;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTopic;

  /**
   * Called only from bind after every argument has passed its null check, so no field of a
   * returned binding is null.
   */
  private ActivityOnboardingV4Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout btnCont,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar pb1, @NonNull ProgressBar pb3,
      @NonNull RecyclerView rcvCategory, @NonNull UIComponentEmptyStates states,
      @NonNull MaterialCardView submitBtn2, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTopic) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCont = btnCont;
    this.linearLayout = linearLayout;
    this.pb1 = pb1;
    this.pb3 = pb3;
    this.rcvCategory = rcvCategory;
    this.states = states;
    this.submitBtn2 = submitBtn2;
    this.toolBar = toolBar;
    this.tvDesc = tvDesc;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root without
    // attaching it. Attaching is done separately, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both toolBar and tvTopic were missing,
      // toolBar would be named because it is checked first.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        // Jumps past the return to the throw below, keeping id at the value of the failed lookup.
        break missingId;
      }
      id = R.id.btnCont;
      ConstraintLayout btnCont = ViewBindings.findChildViewById(rootView, id);
      if (btnCont == null) {
        break missingId;
      }
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }
      id = R.id.pb1;
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }
      id = R.id.pb3;
      ProgressBar pb3 = ViewBindings.findChildViewById(rootView, id);
      if (pb3 == null) {
        break missingId;
      }
      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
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
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tvTopic;
      AppCompatTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast. A root that is not a CoordinatorLayout
      // raises ClassCastException here after all eleven child lookups have passed.
      return new ActivityOnboardingV4Binding((CoordinatorLayout) rootView, appBar, btnCont,
          linearLayout, pb1, pb3, rcvCategory, states, submitBtn2, toolBar, tvDesc, tvTopic);
    }
    // Example: with pb3 absent, the checks for appBar, btnCont, linearLayout and pb1 pass, the
    // fifth breaks, and getResourceName turns R.id.pb3 into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
