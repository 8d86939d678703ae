/*
 * Holds the views of a notification-consent layout under a ConstraintLayout root: two buttons, an
 * icon and two text views. inflate creates the tree and hands it to bind. bind checks each child
 * in a fixed order and builds the binding only when all are found, otherwise throwing with the
 * name of the first missing id. The public final fields are set once in the private constructor.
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
import com.elsator.android.R;

/**
 * Binding for R.layout.bs_dialog_welcome_to_elsator_plus_notification_consent, rooted at a
 * ConstraintLayout. confirm, decline, ivIcon, the consent text and tvTitle are all required.
 */
public final class BsDialogWelcomeToElsatorPlusNotificationConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final MaterialButton decline;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The field is camel case while its layout id, looked up in bind, is tv_notification_consent.
   * Renaming the id in the layout means changing that reference too.
   */
  @NonNull
  public final AppCompatTextView tvNotificationConsent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind, after every lookup has succeeded, so all five views and the root are
   * non-null here.
   */
  private BsDialogWelcomeToElsatorPlusNotificationConsentBinding(
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton confirm,
      @NonNull MaterialButton decline, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvNotificationConsent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.decline = decline;
    this.ivIcon = ivIcon;
    this.tvNotificationConsent = tvNotificationConsent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogWelcomeToElsatorPlusNotificationConsentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogWelcomeToElsatorPlusNotificationConsentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach. A non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.bs_dialog_welcome_to_elsator_plus_notification_consent, parent, false);
    // addView is the only attaching step, so attachToParent set to true with a null parent cannot
    // succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogWelcomeToElsatorPlusNotificationConsentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.decline;
      MaterialButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Unlike the other ids, this one is snake case; the lookup must use the id exactly as the
      // layout declares it.
      id = R.id.tv_notification_consent;
      AppCompatTextView tvNotificationConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationConsent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups returned views. The cast requires the root passed to bind
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new BsDialogWelcomeToElsatorPlusNotificationConsentBinding((ConstraintLayout) rootView,
          confirm, decline, ivIcon, tvNotificationConsent, tvTitle);
    }
    // The label break leaves id at the lookup that came back null, so the exception names that
    // view, for example decline if confirm was found but decline was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
