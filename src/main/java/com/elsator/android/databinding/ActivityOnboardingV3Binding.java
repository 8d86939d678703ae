/*
 * Binds the views of the activity_onboarding_v3 layout into one object whose public final fields
 * give typed access to eleven child views, with the root held as a ConstraintLayout. Callers
 * either inflate the layout through an inflate method, which passes the new root to bind, or call
 * bind on a view tree they already hold. bind looks up each required id in a fixed order and
 * builds the object only when all of them are found. Otherwise it throws with the name of the
 * first missing id, so a returned binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityOnboardingV3Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView feedbackRcv;

  @NonNull
  public final AppCompatImageView ivCloudBottom;

  @NonNull
  public final AppCompatImageView ivPlane;

  @NonNull
  public final ConstraintLayout preparingCont;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialButton submitBtn1;

  @NonNull
  public final MaterialButton submitBtn2;

  @NonNull
  public final AppCompatTextView tvSteps;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearProgressIndicator vProgressBar;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null. Each field is assigned once here and never changes.
   */
  private ActivityOnboardingV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView feedbackRcv, @NonNull AppCompatImageView ivCloudBottom,
      @NonNull AppCompatImageView ivPlane, @NonNull ConstraintLayout preparingCont,
      @NonNull UIComponentEmptyStates states, @NonNull MaterialButton submitBtn1,
      @NonNull MaterialButton submitBtn2, @NonNull AppCompatTextView tvSteps,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull LinearProgressIndicator vProgressBar) {
    this.rootView = rootView;
    this.feedbackRcv = feedbackRcv;
    this.ivCloudBottom = ivCloudBottom;
    this.ivPlane = ivPlane;
    this.preparingCont = preparingCont;
    this.states = states;
    this.submitBtn1 = submitBtn1;
    this.submitBtn2 = submitBtn2;
    this.tvSteps = tvSteps;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vProgressBar = vProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent fixed to false, so the parent only supplies the root's layout
   * parameters, then adds the root by hand when asked. A null parent with attachToParent true
   * fails at addView.
   */
  @NonNull
  public static ActivityOnboardingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind, so a layout that lacks any required id throws here instead of
    // returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so when a lookup returns null the break leaves
      // id naming exactly the view that failed. If several views are missing, only the first in
      // this order is reported.
      id = R.id.feedbackRcv;
      RecyclerView feedbackRcv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRcv == null) {
        break missingId;
      }
      id = R.id.ivCloudBottom;
      AppCompatImageView ivCloudBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudBottom == null) {
        break missingId;
      }
      id = R.id.ivPlane;
      AppCompatImageView ivPlane = ViewBindings.findChildViewById(rootView, id);
      if (ivPlane == null) {
        break missingId;
      }
      id = R.id.preparingCont;
      ConstraintLayout preparingCont = ViewBindings.findChildViewById(rootView, id);
      if (preparingCont == null) {
        break missingId;
      }
      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.submitBtn1;
      MaterialButton submitBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn1 == null) {
        break missingId;
      }
      id = R.id.submitBtn2;
      MaterialButton submitBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn2 == null) {
        break missingId;
      }
      id = R.id.tvSteps;
      AppCompatTextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }
      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.vProgressBar;
      LinearProgressIndicator vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new ActivityOnboardingV3Binding((ConstraintLayout) rootView, feedbackRcv,
          ivCloudBottom, ivPlane, preparingCont, states, submitBtn1, submitBtn2, tvSteps,
          tvSubTitle, tvTitle, vProgressBar);
    }
    // Example: if ivPlane is absent, the lookups for feedbackRcv and ivCloudBottom succeed and the
    // third breaks. id is then R.id.ivPlane, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
