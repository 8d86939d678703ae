/*
 * Inflates or wraps the fragment_onboarding_v4 layout and gives typed access to seven of its views
 * and to its CoordinatorLayout root. Either inflate overload inflates the layout, can add it to a
 * parent, and then hands the root to bind. Only bind, through the private constructor, creates
 * instances. It resolves every view first and throws on the first id it cannot find, so a binding
 * it returns has no null field.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentOnboardingV4Binding implements ViewBinding {
  /**
   * Exposed only through getRoot as a CoordinatorLayout, which matches the cast bind applies to
   * the root it is given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final AppCompatTextView selTopic;

  @NonNull
  public final AppCompatTextView selTxt;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView submitBtn2;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so bind is the only way to get an instance. selTopic and selTxt are both
   * AppCompatTextView, so swapping them here or in bind's call still compiles but binds each field
   * to the other view.
   */
  private FragmentOnboardingV4Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView rcvCategory,
      @NonNull AppCompatTextView selTopic, @NonNull AppCompatTextView selTxt,
      @NonNull UIComponentEmptyStates states, @NonNull MaterialCardView submitBtn2,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rcvCategory = rcvCategory;
    this.selTopic = selTopic;
    this.selTxt = selTxt;
    this.states = states;
    this.submitBtn2 = submitBtn2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching. When attachToParent is true, the view
    // is added before bind runs, so a missing id throws with the root already inside parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns whatever type the assignment asks for. A view with this id but
      // of another class fails here with ClassCastException, not with the missing-view message
      // below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.selTopic;
      AppCompatTextView selTopic = ViewBindings.findChildViewById(rootView, id);
      if (selTopic == null) {
        break missingId;
      }

      id = R.id.selTxt;
      AppCompatTextView selTxt = ViewBindings.findChildViewById(rootView, id);
      if (selTxt == null) {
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

      // Looks up R.id.toolBar, with a capital B, which is a separate id from a lowercase toolbar.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; a root of another type
      // throws ClassCastException here.
      return new FragmentOnboardingV4Binding((CoordinatorLayout) rootView, appBar, rcvCategory,
          selTopic, selTxt, states, submitBtn2, toolBar);
    }
    // Runs only after a break. id still holds the failed lookup, so the message names, for
    // example, :id/selTxt when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
